/*
 * Collects two photos for the installation-complete step: a new meter picture and a pressure-test
 * pass picture. Each comes from the camera or the gallery and is shown as a scaled preview. Both
 * are uploaded, and then the install is reported done. onCreateView loads the user's detail record
 * through getMeterInfo, and the save path needs that record for the upload UID and serial number.
 * picType, set when a preview is tapped, tells onActivityResult which path field and preview to
 * fill. Save starts both uploads at once, and the shared NUM counter, guarded by the fragment's
 * monitor, lets the second finished upload call toInstall.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.Utils;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.widget.TostDialog;

/**
 * Clicks from both previews, the save button and the three options of the picture sheet all arrive
 * at the one onClick below.
 */
public class JGInstallOKFragment extends Fragment implements View.OnClickListener {
    private String userIds;
    /**
     * Null until getMeterInfo gets a res_code of 1; save refuses to upload while it is null and
     * fetches it again.
     */
    private JGUserInfoDetailBean userInfoDetailBeanes;//详细用户
    private View view;
    public List<File> files;
    private Dialog dialog;
    private TextView takePhoto;
    private TextView choosePhoto;
    private TextView tv_cancle;
    private View inflate;
    public static final int IMAGE_OPEN_CRAME = 2;
    protected static final int UPLOAD_FILE_DONE = 3;
    public static final int IMAGE_OPEN_GALLEY = 4;
    public static final String action = "com.";
    /**
     * Count of uploads that have had a response in the current save round; set to 0 when save
     * starts and when the pair completes.
     */
    public int NUM = 0;
    private TextView btn_save;

    /**
     * An empty string means no picture has been chosen yet; otherwise it holds an absolute file
     * path from the gallery query or the camera file.
     */
    private String fileNameNew = "";
    private String fileNameHege = "";
    private ProgressDialog mprogressDialog;
    /**
     * Only index 2, the camera permission, is checked before taking a photo, but the whole array
     * is requested when it is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private static final int UPLOAD_END_FAIL = 5;


    /**
     * Holds "new" or "hege"; any value other than "new" sends a picked or taken picture to the
     * pass slot.
     */
    private String picType="new";

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picTpye) {
        this.picType = picTpye;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.jg_installok_fragment, null);
        XLog.d("技改换装 安装完成 界面 Fragment");

        initView(view);
        mprogressDialog = new ProgressDialog(getContext());
        if(AutoActivity.yuyan.equals("zh")){
            mprogressDialog.setMessage("正在上传");
        }else{
            mprogressDialog.setMessage("Uploading");
        }
        SharePrefer.saveJGFragment(getContext(),"four");
        files = new ArrayList<>();

        userIds = SharePrefer.readJGUserids(getContext());
        // An empty stored id skips the fetch, so the detail record stays null and save keeps
        // reporting that user info is missing.
        if (userIds.equals("")) {
            XToast.showShort(getContext(), "UserIds==为空了  ");
        } else {
            getMeterInfo(userIds);
        }

        return view;
    }

    private void getMeterInfo(String userIds) {

        OkHttp.getInstance().get(API.GetGasCddDetails)
                .param("UserID", userIds)
                .tag(this)
                .enqueue(new JsonCallback<JGUserInfoDetailBean>() {
                    @Override
                    public void onSuccess(JGUserInfoDetailBean baseBean) {
                        // Only a res_code of 1 stores the record; any other code shows the server
                        // message and leaves the field as it was.
                        if (baseBean.getRes_code() == 1) {
                            userInfoDetailBeanes = baseBean;
                        } else {
                            XToast.showShort(getContext(), baseBean.getRes_msg());
                        }

                    }

                    // Network errors leave the record null without a message; the save button
                    // retries the fetch in that case.
                    @Override
                    public void onError(Call call, OkHttpException e) {
                    }
                });
    }

    private void initView(View view) {
        iv_pic1 = view.findViewById(R.id.iv_edit_pic_new_gas);
        iv_pic2 = view.findViewById(R.id.iv_edit_pic3_hege);
        btn_save = view.findViewById(R.id.btn_save_pic_JG);

        iv_pic1.setOnClickListener(this);
        iv_pic2.setOnClickListener(this);
        btn_save.setOnClickListener(this);

    }

    private ImageView iv_pic1;
    private ImageView iv_pic2;

    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_pic_new_gas://新表图片
                showPicDialog();
                // The sheet is shown first, but picType is set in the same click, before any
                // option in it can be tapped, so the result still lands in the right slot.
                setPicType("new");
                break;
            case R.id.iv_edit_pic3_hege://合格图片
                showPicDialog();
                setPicType("hege");
                break;

            case R.id.btn_save_pic_JG://保存技改图片

                // Checks run in order: new picture, then pass picture, then user record; the first
                // missing one is reported and nothing is uploaded.
                if (fileNameNew.equals("")) {
                    XToast.showShort(getContext(), "请添加新表图片");
                } else if (fileNameHege.equals("")) {
                    XToast.showShort(getContext(), "请添加 打压合格图片");
                } else if (userInfoDetailBeanes == null) {
                    XToast.showShort(getContext(), "用户信息获取失败");
                    // Retries the fetch only when an id was stored, so a later tap on save may
                    // find the record loaded.
                    if (!userIds.equals("")) {
                        getMeterInfo(userIds);
                    }
                } else {
                    XLog.d("提交的图片地址是==" + fileNameNew + ",," + fileNameHege);
                    Log.d("info", "保持的图片是==" + fileNameNew + ",,"+fileNameHege);
                    // This local list hides the files field; it keeps the new picture first and
                    // the pass picture second.
                    List<String> files = new ArrayList<>();
                    files.add(fileNameNew);
                    files.add(fileNameHege);
                    // Reset so that a count left by an earlier round where one upload failed can't
                    // make this round's first response look like the second.
                    NUM = 0;
                    // Both uploads start back to back without waiting, so their responses may
                    // arrive in either order.
                    for (int i = 0; i < files.size(); i++) {
                        upload(files.get(i),i);
                    }
                }

                break;

            case R.id.tv_takePhoto://拍照
                // A result of 0 means the camera permission is missing; it is then requested with
                // code 3, and the camera is not opened on this tap.
                if (((JGInstallGasActivity)getActivity()).verifyPermissions(getActivity(), PERMISSIONS_STORAGE[2]) == 0) {
                    Log.e("info", "提示是否要授权");
                    ActivityCompat.requestPermissions((JGInstallGasActivity)getActivity(), PERMISSIONS_STORAGE,
                            3);
                } else {
                    openCamera();
                }
                dialog.dismiss();
                break;

            case R.id.tv_choosePhoto://相册
                XLog.d("打开 相册 ");

                Intent inte = new Intent(Intent.ACTION_PICK);
                inte.setType("image/*");
                // The picked image comes back under IMAGE_OPEN_GALLEY and is turned into a file
                // path in onActivityResult.
                startActivityForResult(inte, IMAGE_OPEN_GALLEY);

                dialog.dismiss();
                break;

            case R.id.tv_pic_cancle:
                dialog.dismiss();
                break;
        }
    }


    /**
     * Content type sent with each upload; the file's raw bytes form the whole request body, not a
     * multipart form.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
    public static final int IMAGE_PICCCC = 6;

    private void upload(String pathImage,int position) {

        mprogressDialog.show();

        // The UID comes from the fetched detail record, which is why save insists that it is
        // loaded first.
        String url = API.UPLOADIMAGE + "UID=" + userInfoDetailBeanes.getUserId();

        File file = new File(pathImage);
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
        Request request = new Request.Builder()
                .url(url)
                .post(fileBody)
                .build();

        // A new client with 30-second connect, write and read timeouts is built for every upload.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.d("安装完成界面", "uploadMultiFile() e=" + e);
                Log.d("安装完成界面", "上传失败");
                // A failed upload does not raise NUM, so toInstall is not reached in this round
                // and the user must press save again.
                mprogressDialog.dismiss();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any response counts as a finished upload whatever its HTTP status; the body is
                // closed without being read.
                response.body().close();
                Log.d("安装完成界面", "上传成功111"+"顺序==,,"+NUM+",,"+files.size());

                // both pictures uploaded: finish the installation after a short delay
                synchronized (JGInstallOKFragment.this) {
                // Example: the first response sees NUM 0, and since 0+1 is not 2, NUM becomes 1;
                // the second sees 1, 1+1 equals 2, so the count resets and completion is
                // scheduled.
                if (NUM+1 == 2) {
                    Log.d("安装完成界面", "图片上传成功了乐乐乐乐乐来");
                    NUM = 0;

                    // The task runs 2000 ms later through the OkHttp library's delivery handler;
                    // it hides the progress dialog and then reports completion.
                    OkHttp.getDelivery().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mprogressDialog.dismiss();
                            toInstall(userIds);
                        }
                    }, 2000);
                }else{
                    NUM++;
                }
                }
            }
        });
    }
    /**
     * Reports the install as complete using the stored user id, an empty DTUNo, the record's
     * serial number and the login id. A res_code of 1 shows the done dialog, -1 asks for photos,
     * and any other code shows the server message.
     */
    private void toInstall(String userIds) {
        OkHttp.getInstance().get(API.toInstallOk)
                .param("UID",userIds)
                .param("DTUNo","")
                .param("SerialNo",userInfoDetailBeanes.getSerialNo())
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getRes_code() == 1) {
                            showOKDialog();

                        }else if(baseBean.getRes_code() == -1){
                            XToast.showShort(getContext(), "请上传照片");
                        } else {
                            XToast.showShort(getContext(), baseBean.getRes_msg());
                        }
                    }
                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XToast.showShort(getContext(), "提交失败，请重试");
                    }
                });
    }


    private void showOKDialog() {
        // Confirming finishes the host activity through its static instance, which also tears down
        // this fragment; cancelling only closes the dialog.
        TostDialog customDialog = new TostDialog(getContext(), getString(R.string.meter_over));
        customDialog.show();
        customDialog.setOnItemClickListener(new TostDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                customDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                JGInstallGasActivity.instance.finish();
                customDialog.dismiss();
            }
        });
    }

    /**
     * Set by openCamera and read back in the camera branch of onActivityResult; it is null until a
     * photo is first requested.
     */
    private File tempFile = null;

    /**
     * The camera writes its full-size shot to a new file in external storage, named by the time
     * and kept in tempFile; onActivityResult reads that path back rather than anything in the
     * returned intent.
     */
    private void openCamera() {
        XLog.d("打开相机");
        /*******
         * 打开相机。回调到onActivityResult（）
         */
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径

        tempFile = new File(Environment
                .getExternalStorageDirectory(), System.currentTimeMillis() + "fileImg.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(tempFile));
        startActivityForResult(intent, IMAGE_OPEN_CRAME);

        Log.d("info", "跳转相机成功");


    }

    /**
     * Builds a new bottom sheet on every call and replaces the dialog field, so the handlers in
     * onClick always dismiss the latest sheet.
     */
    public void showPicDialog() {
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_picture_dialog, null);
        //初始化视图
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);

        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // With bottom gravity, this lifts the sheet 20 pixels above the screen's bottom edge.
        lp.y = 20;

        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("data", "onActivityResult: "+data );
        XLog.d("相册回调数据=="+requestCode);

        // The gallery branch needs non-null data to reach the picked uri; a cancelled pick returns
        // none and is skipped.
        if (requestCode == IMAGE_OPEN_GALLEY && data != null) {
            List<File> files = new ArrayList<>();
            Uri uri = data.getData();
            String[] proj = {
                    MediaStore.Images.Media.DATA
            };
            // Looks up the picked uri's DATA column and reads the file path from its first row.
            Cursor cursor = getActivity().managedQuery(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            if(getPicType().equals("new")){
                fileNameNew = cursor.getString(column_index);//获取到图片路径
                XLog.d("相册返回的数据="+fileNameNew);
                FileInputStream is = null;
                try {
                    is = new FileInputStream(new File(fileNameNew));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                Utils.closeQuietly(is);
                // Integer division: 3000x4000 gives 0, so a portrait picture is turned 90 degrees
                // into 4000x3000; 4000x3000 or a square gives 1 and is kept as it is.
                int width = bitmap.getWidth() / bitmap.getHeight();
                if (width < 1) {
                    XLog.d("获取图片的 方向  小于1");
                    bitmap = rotateImage(90, bitmap);
                } else {
                    XLog.d("获取图片的 方向  大 于1");
                }
                // Only the preview is shrunk to 165x105; the stored path still points at the
                // full-size file that save uploads.
                bitmap = zoomImg(bitmap, 165, 105);
                iv_pic1.setImageBitmap(bitmap);
            }else{
                // Same steps as the branch above, for the pass picture and the second preview.
                fileNameHege = cursor.getString(column_index);//获取到图片路径
                FileInputStream is = null;
                try {
                    is = new FileInputStream(new File(fileNameHege));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                Utils.closeQuietly(is);
                int width = bitmap.getWidth() / bitmap.getHeight();
                if (width < 1) {
                    XLog.d("获取图片的 方向  小于1");
                    bitmap = rotateImage(90, bitmap);
                } else {
                    XLog.d("获取图片的 方向  大 于1");
                }
                bitmap = zoomImg(bitmap, 165, 105);
                iv_pic2.setImageBitmap(bitmap);
            }
        } else if (requestCode == IMAGE_OPEN_CRAME) {

            try {
                XLog.d("拍照返回数据=="+data);
                // The path is taken from tempFile rather than from data, because with EXTRA_OUTPUT
                // the camera writes into that file.
                String fileNameNew2 =  tempFile.getAbsolutePath();//拍照获取到图片路径
                XLog.d("拍照返回的图片是=="+fileNameNew2);

                Uri uri = Uri.fromFile(tempFile);
                InputStream inputStream = ((JGInstallGasActivity) getActivity()).getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                Utils.closeQuietly(inputStream);
                int width = bitmap.getWidth() / bitmap.getHeight();
                if (width < 1) {
                    XLog.d("获取图片的 方向  小于1");
                    bitmap = rotateImage(90, bitmap);
                } else {
                    XLog.d("获取图片的 方向  大 于1");
                }
                bitmap = zoomImg(bitmap, 165, 105);

                // The path fields change only after decoding and scaling succeed. Any exception,
                // such as a missing file when no shot was taken, leaves the earlier choice in
                // place.
                if(getPicType().equals("new")){
                    fileNameNew = fileNameNew2;
                    iv_pic1.setImageBitmap(bitmap);
                }else{
                    fileNameHege = fileNameNew2;
                    iv_pic2.setImageBitmap(bitmap);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Returns a new, filtered bitmap rotated clockwise by angle degrees; at 90 degrees the width
     * and height swap.
     */
    public static Bitmap rotateImage(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales each axis separately to reach the target size, so the aspect ratio is not kept.
     * Example: 4000x3000 gives factors 165/4000 = 0.04125 and 105/3000 = 0.035, which yields about
     * 165x105.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
// 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
// 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
// 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
// 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);

        return newbm;
    }

}
