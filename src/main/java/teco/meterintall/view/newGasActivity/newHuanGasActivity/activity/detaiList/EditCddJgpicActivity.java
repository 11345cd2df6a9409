/*
 * Lets the user replace up to three images of a record whose user id is read from SharePrefer.
 * onCreate calls getDetail, which shows the last three entries of the returned data list and keeps
 * their server image names. Tapping an image opens a bottom action sheet and records the target
 * slot in picType. onActivityResult then stores the chosen file path for that slot and shows a
 * scaled preview. Save sends each changed slot through upload, whose callbacks share NUM and
 * uploadFailed under the activity lock to spot the last reply, then either report failure or close
 * the screen.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;
import com.squareup.picasso.Picasso;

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
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.Utils;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * Activity for Edit Huangas Image
 */

public class EditCddJgpicActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back,iv_edit_pic1,iv_edit_pic2,iv_edit_pic3;
    private TextView btn_save;
    private ProgressDialog mprogressDialog;
    private String  userIds;
    private ProgressBarDialog dialog_process;
    /**
     * Detail response from getDetail; stays null until the request succeeds with code 1, and
     * upload refuses to run while it is null.
     */
    private JGUserInfoDetailBean meterInsBeanes;

    /**
     * Per-slot pairs: strPicN is the local path of a newly picked image, where empty means the
     * slot is unchanged, and fileNmaeN is the server name of the image that slot currently shows.
     */
    private String strPic1="",fileNmae1="",strPic2="",fileNmae2="",strPic3="",fileNmae3="";

    private View inflate;
    private TextView takePhoto,choosePhoto,tv_cancle;//相机  相册 取消
    private Dialog dialog;

    /**
     * Content type attached to every upload body built in upload.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public static final String action = "com.";
    /**
     * Number of upload callbacks already finished in the current save round; read and changed only
     * inside blocks synchronized on the activity.
     */
    public int NUM=0;
    /**
     * Set when any non-final upload of the round fails, so the last callback can report failure
     * even if its own upload succeeded.
     */
    private boolean uploadFailed = false;
    /**
     * Slot the next picked image goes to: "one", "two" or "threen", set by onClick and compared in
     * onActivityResult.
     */
    private String picType="";
    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getPicType() {
        return picType;
    }
    /**
     * File the camera branch of onActivityResult reads the photo from; it is the same fixed path
     * openCamera passes as EXTRA_OUTPUT.
     */
    private File tempFile = null;
    public static final int IMAGE_OPEN_CRAME = 2;//打开相机
    public static final int IMAGE_OPEN_GALLEY = 4;//打开相册


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cdd_jgpic);

        //返回
        iv_back = (ImageView) findViewById(R.id.iv_back_edit_pices_JG);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //照片
        iv_edit_pic1 = (ImageView) findViewById(R.id.iv_edit_pic1);
        iv_edit_pic2 = (ImageView) findViewById(R.id.iv_edit_pic2);
        iv_edit_pic3 = (ImageView) findViewById(R.id.iv_edit_pic3);
        //保存
        btn_save = (TextView) findViewById(R.id.btn_save_JGpices_detail);
        //加载弹框
        dialog_process = new ProgressBarDialog(this);
        dialog_process.setMessage("加载中...");

        //正在上传 弹框
        mprogressDialog = new ProgressDialog(mContext);
        // Chinese upload message when yuyan is "zh", English otherwise.
        if (yuyan.equals("zh")){
            mprogressDialog.setMessage("正在上传");
        }else {
            mprogressDialog.setMessage("Uploading");
        }

        //获取 详情数据
        userIds = SharePrefer.readJGUserids(mContext);
        XLog.d("技改修改 最详情 图片修改 界面=="+userIds);
        // The loading dialog shown by getDetail stays up until its callback dismisses it.
        getDetail(userIds);


        iv_edit_pic1.setOnClickListener(this);
        iv_edit_pic2.setOnClickListener(this);
        iv_edit_pic3.setOnClickListener(this);
        btn_save.setOnClickListener(this);

    }

    /**
     * Fetches the record for userIds and fills the three image views. On code 1 it uses the last
     * three list entries: with 5 entries, indices 2, 3 and 4 go to pictures 1, 2 and 3. This
     * assumes the list holds at least three entries. Code 0 only logs and dismisses the dialog.
     */
    private void getDetail(String userIds) {
        dialog_process.show();

        OkHttp.getInstance()
                .get(API.GetGasCddDetails)
                .param("UserID", userIds)
                .enqueue(new JsonCallback<JGUserInfoDetailBean>() {
                    @Override
                    public void onSuccess(JGUserInfoDetailBean response) {
                        switch (response.getRes_code()){
                            case 0:
                                XLog.d("获取 详情 失败");
                                dialog_process.dismiss();
                                break;
                            case 1:

                                XLog.d("获取 详情 成功");
                                dialog_process.dismiss();
                                // Kept for upload, which reads the user id from it.
                                meterInsBeanes = response;

                                int siezp= meterInsBeanes.getDataList().size();
                                Picasso.with(getApplicationContext())
                                        .load(meterInsBeanes.getDataList().get(siezp-3).getPath())
                                        .placeholder(R.mipmap.ic_launcher)
                                        .error(R.mipmap.ic_launcher)
                                        .fit()
                                        .tag(getApplicationContext())
                                        .into(iv_edit_pic1);
                                // The name is kept so a later upload can identify which server
                                // image this slot replaces.
                                fileNmae1= meterInsBeanes.getDataList().get(siezp-3).getImageName();


                                Picasso.with(getApplicationContext())
                                        .load(meterInsBeanes.getDataList().get(siezp-2).getPath())
                                        .placeholder(R.mipmap.ic_launcher)
                                        .error(R.mipmap.ic_launcher)
                                        .fit()
                                        .tag(getApplicationContext())
                                        .into(iv_edit_pic2);
                                fileNmae2= meterInsBeanes.getDataList().get(siezp-2).getImageName();


                                Picasso.with(getApplicationContext())
                                        .load(meterInsBeanes.getDataList().get(siezp-1).getPath())
                                        .placeholder(R.mipmap.ic_launcher)
                                        .error(R.mipmap.ic_launcher)
                                        .fit()
                                        .tag(getApplicationContext())
                                        .into(iv_edit_pic3);
                                fileNmae3= meterInsBeanes.getDataList().get(siezp-1).getImageName();


                                break;
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        dialog_process.dismiss();
                        XLog.d("网络异常");
                    }
                });




    }

    /**
     * One listener serves the three image views, the save button and the three action-sheet items
     * created in showPicDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_edit_pic1:
                // The dialog does not block, so setting picType right after it is shown still
                // happens before the user can pick an image.
                showPicDialog();
                setPicType("one");
                break;
            case R.id.iv_edit_pic2:
                showPicDialog();
                setPicType("two");
                break;
            case R.id.iv_edit_pic3:
                showPicDialog();
                setPicType("threen");

                break;

            case R.id.btn_save_JGpices_detail:



                Log.d("info","提交的图片地址是=="+strPic1+",,"+strPic2+",,"+strPic3);


                // Two parallel lists keep each new path at the same index as its old server name.
                // For example, if only slots 1 and 3 changed, they become [strPic1, strPic3] and
                // [fileNmae1, fileNmae3].
                List<String> stringStrPic = new ArrayList<>();
                List<String> stringfile = new ArrayList<>();
                //保存图片-- 图片的地址
                if (!strPic1.equals("")){
                    stringStrPic.add(strPic1);
                    stringfile.add(fileNmae1);
                }
                if (!strPic2.equals("")){
                    stringStrPic.add(strPic2);
                    stringfile.add(fileNmae2);
                }
                if (!strPic3.equals("")){
                    stringStrPic.add(strPic3);
                    stringfile.add(fileNmae3);
                }


                    // All uploads start at once, and each one receives the total count so its
                    // callback can tell when the round is finished. If no slot changed, the loop
                    // does not run and nothing is sent.
                    for (int i=0;i<stringStrPic.size();i++){
                        upload(stringStrPic.get(i), stringfile.get(i), stringStrPic.size());
                    }


                break;

            case R.id.tv_takePhoto: //照相机
                XToast.showShort(mContext,"后期需要调整");
                dialog.dismiss();
                break;
            case R.id.tv_choosePhoto: //相册
                XLog.d("打开 相册 ");
                Intent intent =new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, IMAGE_OPEN_GALLEY);
                dialog.dismiss();
                break;

            case R.id.tv_pic_cancle://取消
                dialog.dismiss();
                break;
        }

    }
    /**
     * Posts the raw bytes of filePath, with the user id and the old server name in the query
     * string. Callbacks arrive on OkHttp worker threads, so NUM and uploadFailed are changed under
     * the activity lock. For example, with count 3, the first two callbacks raise NUM to 2, and
     * the third sees NUM + 1 == 3 and ends the round.
     */
    private void upload(String filePath, String oldFileName, final int count) {


        Log.d("info","技改 编辑图片=="+filePath+",,"+oldFileName+",,"+count);
        // Without the detail there is no user id to build the URL from.
        if (meterInsBeanes == null) {
            XToast.showShort(mContext, "网络异常");
            return;
        }
        mprogressDialog.show();

        String url = API.NewInstallUploadPic+"UID="+meterInsBeanes.getUserId()+"&oldFileName="+oldFileName;



        File file =new File(filePath);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, file);




        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();




        // Each call builds its own client with 30-second connect, read and write timeouts.
        OkHttpClient okHttpClient= new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                Log.d("编辑图片界面", "uploadMultiFile() e=" + e);
                Log.d("编辑图片界面", "上传失败");
                synchronized (EditCddJgpicActivity.this) {
                    // On the last callback a failure always ends the round as failed. The counters
                    // are reset first so the next save starts from zero.
                    if (NUM + 1 == count) {
                        NUM = 0;
                        uploadFailed = false;
                        showUploadFailed();
                    } else {
                        // This is not the last reply, so the failure is only recorded for the
                        // final callback.
                        uploadFailed = true;
                        NUM++;
                    }
                }

            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // Only the success flag is needed, so the body is closed right away to free the
                // connection.
                final boolean ok = response.isSuccessful();
                response.body().close();

                Log.d("编辑图片界面","上传成功111"+"顺序==,,"+NUM);
                synchronized (EditCddJgpicActivity.this) {
                // 最后一张上传完成后关闭界面
                if (NUM + 1 == count) {
                    Log.d("编辑图片界面", "图片上传成功了乐乐乐乐乐来");
                    NUM=0;
                    // A failure in any earlier upload, or in this one, reports failure and keeps
                    // the screen open.
                    if (uploadFailed || !ok) {
                        uploadFailed = false;
                        showUploadFailed();
                        return;
                    }


                    // On full success the progress dialog stays two more seconds, then the toast
                    // shows and the activity closes.
                    OkHttp.getDelivery().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mprogressDialog.dismiss();
                            XToast.showShort(mContext, "编辑图片成功");
                            finish();
                        }
                    },2000);


                }else {
                    // A non-2xx reply counts as a failure for the final check, just as an
                    // IOException does.
                    if (!ok) {
                        uploadFailed = true;
                    }
                    NUM++;
                }
                }
            }
        });


    }

    /*打开相机*/
    private void openCamera() {
        XLog.d("打开相机");
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                .fromFile(new File(Environment
                        .getExternalStorageDirectory(), "fileImg.jpg")));
        startActivityForResult(openCameraIntent, IMAGE_OPEN_CRAME);
        Log.d("info","跳转相机成功");


    }

    /**
     * Builds a new bottom action sheet on each call and keeps it in dialog so onClick can dismiss
     * it. Its three items call back into this activity's onClick.
     */
    public void showPicDialog() {
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_picture_dialog, null);
        //初始化控件
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);
        //监听
        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y is the offset from the bottom edge of the window.
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Gallery results are turned into a file path through the MediaStore DATA column. Camera
     * results are read from the fixed file. Either way the path goes into the strPic slot named by
     * picType, and the view shows a 165x105 preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("data", "onActivityResult: " + data);
        XLog.d("相册回调数据=="+requestCode);
        // A cancelled gallery pick returns null data and is ignored.
        if (requestCode == IMAGE_OPEN_GALLEY && data != null) {
            XLog.d("相册返回数据=="+data);

            ArrayList<String> photos = new ArrayList<>();
            Cursor cursor = this.managedQuery(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read, since a single picked image gives one row.
            cursor.moveToFirst();

            Log.d("info","相册返回的文件名=="+cursor.getString(idx));

            if (getPicType().equals("one")){
                // The path is stored before decoding, so it stays set even when decoding returns
                // null and the method returns early.
                strPic1=cursor.getString(idx);
                FileInputStream fis=null;
                try {
                    fis = new FileInputStream(new File(strPic1));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                Utils.closeQuietly(fis);
                if (bitmap == null) {
                    return;
                }



                // Integer division: a 1080x1920 portrait gives 0 and is turned 90 degrees, while
                // 1920x1080 gives 1 and stays as it is.
                if (bitmap.getWidth()/bitmap.getHeight() < 1){
                    XLog.d("获取图片的 方向  小于1");
                    bitmap = rotateImage(90,bitmap);
                }else {
                    XLog.d("获取图片的 方向  大 于1");
                }
                // Only the preview is rotated and scaled; upload still sends the original file at
                // strPic1.
                Bitmap newBitmap = zoomImg(bitmap, 165, 105);
                iv_edit_pic1.setImageBitmap(newBitmap);
            }else if(getPicType().equals("two")){
                strPic2=cursor.getString(idx);
                FileInputStream fis=null;
                try {
                    fis = new FileInputStream(new File(strPic2));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                Utils.closeQuietly(fis);
                if (bitmap == null) {
                    return;
                }

                if (bitmap.getWidth()/bitmap.getHeight() < 1){
                    XLog.d("获取图片的 方向  小于1");
                    bitmap = rotateImage(90,bitmap);
                }else {
                    XLog.d("获取图片的 方向  大 于1");
                }

                Bitmap newBitmap = zoomImg(bitmap, 165, 105);
                iv_edit_pic2.setImageBitmap(newBitmap);
            }else if(getPicType().equals("threen")){
                strPic3=cursor.getString(idx);
                FileInputStream fis=null;
                try {
                    fis = new FileInputStream(new File(strPic3));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                Utils.closeQuietly(fis);
                if (bitmap == null) {
                    return;
                }

                if (bitmap.getWidth()/bitmap.getHeight() < 1){
                    XLog.d("获取图片的 方向  小于1");
                    bitmap = rotateImage(90,bitmap);
                }else {
                    XLog.d("获取图片的 方向  大 于1");
                }
                Bitmap newBitmap = zoomImg(bitmap, 165, 105);
                iv_edit_pic3.setImageBitmap(newBitmap);
            }




        }else if(requestCode==IMAGE_OPEN_CRAME){
            // On cancel the slot keeps its current path and preview.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            try {
                XLog.d("拍照返回数据=="+data);
                tempFile = new File(Environment
                        .getExternalStorageDirectory(), "fileImg.jpg");

                String path=tempFile.getAbsolutePath();
                XLog.d("拍照返回的图片是=="+path);

                Uri mUri = Uri.fromFile(tempFile);
                Bitmap bm = null;
                // 外界的程序访问ContentProvider所提供数据 可以通过ContentResolver接口
                ContentResolver resolver = getContentResolver();
                try {
                    // 获得图片
                    InputStream in = resolver.openInputStream(mUri);
                    bm = BitmapFactory.decodeStream(in);
                    Utils.closeQuietly(in);

                    // Same integer-division test as the gallery branch: width below height rotates
                    // the preview 90 degrees.
                    if (bm.getWidth()/bm.getHeight() < 1){
                        XLog.d("获取图片的 方向  小于1");
                        bm = rotateImage(90,bm);
                    }else {
                        XLog.d("获取图片的 方向  大 于1");
                    }

                    Bitmap photo =zoomImg(bm,165,105);
                    if (getPicType().equals("one")){
                        strPic1=path;
                        iv_edit_pic1.setImageBitmap(photo);
                    }else if(getPicType().equals("two")){
                        strPic2=path;
                        iv_edit_pic2.setImageBitmap(photo);
                    }else{
                        strPic3=path;
                        iv_edit_pic3.setImageBitmap(photo);
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /*
 * 旋转图片
 *
 * @param angle
 * @param bitmap
 * @return Bitmap
 */
    public static Bitmap rotateImage(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBitmap;
    }
    /**
     * Scales width and height separately to exactly newWidth by newHeight, so the aspect ratio is
     * not kept. For example, 1920x1080 to 165x105 uses factors of about 0.0859 and 0.0972.
     */
    public  Bitmap zoomImg(Bitmap bm, int newWidth ,int newHeight){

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
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Hides the upload progress and shows the failure toast through OkHttp's delivery with no
     * delay, off the worker thread that detected the failure.
     */
    private void showUploadFailed() {
        OkHttp.getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                mprogressDialog.dismiss();
                XToast.showShort(mContext, "上传失败");
            }
        }, 0);
    }

}
