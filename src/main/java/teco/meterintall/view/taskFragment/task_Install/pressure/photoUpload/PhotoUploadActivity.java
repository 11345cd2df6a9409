/*
 * Lets the user gather photos from the gallery or the camera into a four-column grid and upload
 * them, one POST per photo, under the UID passed in the intent extra "uid". The images list holds
 * file paths followed by a "foot" marker entry, which is moved back to the end after each addition
 * and skipped when files is built. Tapping upload runs uploadPic, which fills files and posts
 * IMAGE_PICCCC to the handler. The handler calls toUpload, which starts one upload per file, and
 * countResponse tallies the callbacks so the activity closes only after the last response when
 * none failed.
 */
package teco.meterintall.view.taskFragment.task_Install.pressure.photoUpload;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import teco.meterintall.utils.NetWorkUtil;

/**
 * 打压
 */


public class PhotoUploadActivity extends AutoActivity implements View.OnClickListener {
    private static final String TAG = "uploadImage";
    private Button btn_upload;
    public static final String action = "com.";
    /**
     * Request codes for the camera and gallery results. IMAGE_PICCCC is also the handler message
     * that starts uploading and the maximum selection count passed to the gallery picker.
     */
    public static final int IMAGE_OPEN_CRAME = 2;
    public static final int IMAGE_OPEN_GALLEY = 4;
    public static final int IMAGE_PICCCC = 6;
    private Dialog dialog;
    /**
     * what codes for the handler; UPLOAD_FILE_DONE and UPLOAD_END_FAIL choose which toast it
     * shows.
     */
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 3;
    private static final int UPLOAD_END_FAIL = 5;
    private ProgressDialog mprogressDialog;
    private RxPermissions mRxPermissions;
    private ImageView iv_back;

    private TextView choosePhoto;
    private TextView takePhoto;
    private RecyclerView rvImage;
    private TextView tv_cancle;
    private TextView tv_title;
    private ImageAdapter mAdapter;
    /**
     * Rebuilt from images on every upload tap; its size is the number of responses countResponse
     * waits for.
     */
    public List<File> files;
    private View inflate;
    /**
     * Holds the camera photo's file name between openCamera_2 and onActivityResult.
     */
    private String cramePicName;

    public String getCramePicName() {
        return cramePicName;
    }

    public void setCramePicName(String cramePicName) {
        this.cramePicName = cramePicName;
    }

    /**
     * Index 2, the camera permission, is the one checked before opening the camera; the whole
     * array is requested when it is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_upload);

        mRxPermissions = new RxPermissions(this);
        mprogressDialog = new ProgressDialog(mContext);
        if (AutoActivity.yuyan.equals("zh")){
            mprogressDialog.setMessage("正在上传");
        }else {

            mprogressDialog.setMessage("Uploading");
        }
        // Both lists must exist before init runs, because init puts the marker into images.
        images = new ArrayList<>();
        files = new ArrayList<>();
        XLog.d("获取的UId===" + getIntent().getStringExtra("uid"));

        init();
    }

    private void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back_addpic);
        tv_title = (TextView) findViewById(R.id.tv_add_pic_title);
        btn_upload = (Button) findViewById(R.id.btn_upload2);
        btn_upload.setOnClickListener(this);
        rvImage = (RecyclerView) findViewById(R.id.rv_image_pressure);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ImageAdapter(mContext, this);
        rvImage.setAdapter(mAdapter);
        // The grid starts with the marker as its only entry.
        images.add("foot");
        mAdapter.refresh(images);
    }


    // 定义图片选择结果
    private ArrayList<String> images;


    /**
     * Builds a bottom sheet whose three options all route to onClick. The tv_ cases there dismiss
     * this dialog, so they rely on it having been created here first.
     */
    public void showPicDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        inflate = LayoutInflater.from(this).inflate(R.layout.item_picture_dialog, null);
        // 获取自定义布局文件的视图
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);
        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        // 将布局设置给Dialog
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the sheet 20 pixels above the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("data", "onActivityResult: " + data);
        XLog.d("相册回调数据==" + requestCode);
        // The gallery result is accepted whenever data is present, without checking resultCode;
        // the camera branch below requires RESULT_OK.
        if ((requestCode == IMAGE_OPEN_GALLEY) && (data != null)) {
            ArrayList<String> images1 = new ArrayList<>();
            if (images.size() == 0) {
                // An empty list is replaced outright by the picker's list, and the marker is
                // appended below.
                images = data.getStringArrayListExtra("select_result");
                XLog.d("相册返回的数据=" + images.get(0));
            } else {
                // The marker is removed, the new paths are appended and the marker is re-added so
                // it stays last: ["a","foot"] plus a selection of ["b","c"] becomes
                // ["a","b","c","foot"].
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).equals("foot")) {
                        images.remove(i);
                    }
                }
                images1 = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < images1.size(); i++) {
                    images.add(images1.get(i));
                }
                images1.clear();
            }
            images.add("foot");
            mAdapter.refresh(images);
        } else if (requestCode == IMAGE_OPEN_CRAME && resultCode == RESULT_OK) {
            try {
                XLog.d("拍照返回数据=="+data);
                String cramePicName = getCramePicName();
                // The camera wrote to this path because openCamera_2 passed it as EXTRA_OUTPUT, so
                // the stored name is reused instead of reading data.
                tempFile = new File(Environment.getExternalStorageDirectory(), cramePicName);
                XLog.d("拍照返回的图片是=="+tempFile.getAbsolutePath());


                String filePath = tempFile.getAbsolutePath();
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).equals("foot")) {
                        images.remove(i);
                    }
                }
                images.add(filePath);
                images.add("foot");
                mAdapter.refresh(images);
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upload2:
                //上传图片
                if (images.size() == 0) {
                    if (AutoActivity.yuyan.equals("zh")){
                        XToast.showShort(mContext, "请您添加图片");
                    }else {
                        XToast.showShort(mContext, "Please add the picture");
                    }


                } else {
                    // The count includes the marker. Six photos plus the marker make 7 and pass,
                    // while a seventh photo makes 8 and is rejected. The marker alone is size 1
                    // and reaches the handler, which then asks for a picture.
                    if (images.size() > 7) {
                        if (AutoActivity.yuyan.equals("zh")){
                            XToast.showShort(mContext, "超出图片上传数量");
                        }else {
                            XToast.showShort(mContext, "Exceeded the number of images uploaded");
                        }

                    } else {
                        uploadPic(images);
                        XToast.showShort(mContext, "执行上传图片");
                    }
                }

                break;
            case R.id.tv_takePhoto:
                //拍照
                int takePicPremission = verifyPermissions(this, PERMISSIONS_STORAGE[2]);
                // When verifyPermissions returns 0, all three permissions are requested with code
                // 3 and the camera is not opened, so the user has to tap again after granting.
                if (takePicPremission == 0) {
                    Log.e("info", "提示是否要授权");  // 没有相关权限的提示
                    ActivityCompat.requestPermissions(this,
                            PERMISSIONS_STORAGE, 3);
                } else {
                    //系统相机
                    openCamera_2();
                }

                dialog.dismiss();
                break;
            case R.id.tv_choosePhoto:
                // 打开相册
                ImageSelectorUtils.openPhoto(this, IMAGE_OPEN_GALLEY, false, IMAGE_PICCCC);
                dialog.dismiss();
                break;
            case R.id.tv_pic_cancle:
                // 关闭弹框
                dialog.dismiss();
                break;


        }
    }


    private File tempFile = null;


    private void uploadPic(ArrayList<String> images) {
        // files is cleared so a repeated tap does not upload earlier entries twice.
        if (files.size() > 0) {
            files.clear();
        }
        for (int i = 0; i < images.size(); i++) {
            if (!images.get(i).equals("foot")) {
                files.add(new File(images.get(i)));
            }
        }
        // Posting the message queues the start of the upload on the handler's thread, after this
        // click has finished.
        handler.sendEmptyMessage(IMAGE_PICCCC);
    }


    private void openCamera_2() {
        // 激活相机
        cramePicName = System.currentTimeMillis()+"fileImg.jpg";
        setCramePicName(cramePicName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri takePhotoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), getCramePicName()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
        startActivityForResult(intent, IMAGE_OPEN_CRAME);
        Log.d("info", "跳转相机成功");
    }

    /**
     * Created without a Looper argument during construction, so it runs on the main thread. Upload
     * callbacks from OkHttp threads post here to show toasts and change the title.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE_DONE:
                    if (AutoActivity.yuyan.equals("zh")){

                        Toast.makeText(mContext, "上传成功", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(mContext, "Uploaded successfully", Toast.LENGTH_LONG).show();
                    }

                    break;
                case UPLOAD_END_FAIL:
                    if (AutoActivity.yuyan.equals("zh")){

                        Toast.makeText(mContext, "上传失败", Toast.LENGTH_LONG).show();
                    }else {

                        Toast.makeText(mContext, "Upload failed", Toast.LENGTH_LONG).show();
                    }
                    tv_title.setText(R.string.complite);
                    break;
                case IMAGE_PICCCC:

                    // An upload tap with only the marker in images leaves files empty and ends
                    // here with a prompt.
                    if (files.size() > 0) {
                        for (int i = 0; i < files.size(); i++) {
                            XLog.d("第一 图片地址是==" + files.get(i).getPath());
                        }
                        toUpload();

                    } else {
                        if (AutoActivity.yuyan.equals("zh")){

                            XToast.showShort(mContext, "请添加图片");
                        }else {
                            XToast.showShort(mContext, "Please add a picture");
                        }

                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };
/**
 * Responses counted so far in the current batch; countResponse resets it to 0 after the last one.
 */
public int NUM = 0;
    /**
     * Set by any failed response in the batch and reset together with NUM.
     */
    private boolean uploadFailed = false;

    /**
     * Counts one finished response. Returns true when it was the last one and none failed.
     */
    private synchronized boolean countResponse(boolean ok) {
        // synchronized because callbacks for different files arrive on separate OkHttp threads.
        // Example with three files answering ok, failed, ok: NUM goes from 0 to 1, the failure
        // sets the flag and NUM goes to 2, and the third response sees 2+1 == 3, resets both and
        // returns false.
        if (!ok) {
            uploadFailed = true;
        }
        if (NUM + 1 == files.size()) {
            NUM = 0;
            boolean allOk = !uploadFailed;
            uploadFailed = false;
            return allOk;
        }
        NUM++;
        return false;
    }
    private void toUpload() {
        try {
            // An absent extra makes getStringExtra return null, so equals throws and the catch
            // below ends the method with nothing uploaded.
            if (getIntent().getStringExtra("uid").equals("")) {
                XToast.showShort(mContext, "请重新进入该页面");
            } else {
                for (int i = 0; i < files.size(); i++) {
                    // Network state is checked before each file. When it is missing the loop
                    // stops, and uploads already started keep running.
                    if (NetWorkUtil.getNetState(this) != null) {
                        upload(files.get(i).getPath(),i);
                    } else {
                        XToast.showShort(mContext, "请检查网络状态");
                        return;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upload(String fileName,final int start) {

        // Every call shows the same progress dialog, so showing it again for later files has no
        // extra effect.
        mprogressDialog.show();
        // The UID is appended directly after API.UPLOADIMAGE; no separator is added here.
        String url = API.UPLOADIMAGE+"UID="+getIntent().getStringExtra("uid");  // 上传图片地址
        File file = null;
        file = new File(fileName);
        // The body is the raw file bytes with type image/jpg, not a multipart form.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        Request request = new Request.Builder()
                .url(url).post(body).build();
        // Each file gets its own client, so these 5-second limits apply per photo.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // The dialog closes and the failure is shown. NUM advances, but the page stays open.
                Log.e("ff", "uploadMultiFile() e=" + e);
                XLog.d("上传失败");
                // Counting the failure keeps the tally aligned, so the batch's last response still
                // resets NUM and uploadFailed.
                countResponse(false);
                mprogressDialog.dismiss();
                handler.sendEmptyMessage(UPLOAD_END_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response)throws IOException {
                try {
              XLog.d("上传成功111顺序=="+start+",,"+NUM+",,"+files.size());
                // isSuccessful means an HTTP 2xx status; anything else counts as a failure.
                boolean ok = response.isSuccessful();
                // 最后一张图片上传完成后关闭页面
                if (countResponse(ok)){
                    XLog.d("图片上传成功了乐乐乐乐乐来");
                    mprogressDialog.dismiss();
                    finish();
                }else {
                    mprogressDialog.dismiss();
                    // A non-final response also dismisses the dialog, and only a failed one posts
                    // the failure toast.
                    if (!ok) {
                        handler.sendEmptyMessage(UPLOAD_END_FAIL);
                    }
                }
                } finally {
                    // The body is closed whatever happens above, which releases the connection.
                    response.body().close();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        files.clear();
        images.clear();
    }
}
