/*
 * Lets an installer attach one photo of a meter installation, upload it for the user named in the
 * launching intent, and then report the installation as finished. A tap on the empty picture opens
 * a bottom sheet offering camera, gallery or cancel. Both sources come back through
 * onActivityResult, which records the image path in fileName and shows a rotated, scaled preview.
 * The upload button posts that file, and only a successful HTTP response schedules submitInstall.
 * That call hits the install-complete endpoint and, on a result code of 1, closes this screen
 * together with the earlier install screens.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;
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

public class NewInstallUploadPicActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;
    private ImageView iv_pic;
    private TextView takePhoto;
    private TextView choosePhoto;
    private TextView tv_cancle;
    private View inflate;
    private Dialog dialog;
    /**
     * Request codes passed to the camera intent and the image selector; onActivityResult uses them
     * to tell the two sources apart.
     */
    public static final int IMAGE_OPEN_CRAME = 2;
    public static final int IMAGE_OPEN_GALLEY = 4;
    private TextView btn_upload;
    private ProgressDialog mprogressDialog;
    public final static String action = "com.";

    private ArrayList<String> images;
    private String userIds;
    /**
     * Absolute path of the chosen or captured image. It stays "" until one arrives, and both the
     * picture tap and the upload button test for that.
     */
    private String fileName = "";
    /**
     * Requested together as one group when the camera permission is found missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA" };
    private static final MediaType MEDIA_TYPE_PNG =MediaType.parse("image/jpg");
    private RelativeLayout rl_ok_back;
    private ImageView iv_edit_pic;
    private RelativeLayout rl_editPic;
    private TextView btn_re_uploadPic;
    /**
     * True while the enlarged view rl_editPic is shown in place of rl_ok_back. Taps on iv_pic
     * toggle it, and a tap on iv_edit_pic resets it.
     */
    private boolean isFlag=false;
    /**
     * Set in the camera branch of onActivityResult to the same fixed path that openCamera hands to
     * the camera.
     */
    private File tempFile = null;//用户获取相机的图片的地址

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        this.isFlag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_install_upload_pic);
        iv_back = findViewById(R.id.iv_back_addpic);
        iv_pic = findViewById(R.id.iv_pic);
        btn_upload = findViewById(R.id.btn_upload2);
        rl_ok_back=findViewById(R.id.rl_ok_back);
        rl_editPic=findViewById(R.id.ll_edit_big_pic);
        iv_edit_pic=findViewById(R.id.iv_edie_picture);
        btn_re_uploadPic=findViewById(R.id.btn_re_pic11);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_pic.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
        btn_re_uploadPic.setOnClickListener(this);
        iv_edit_pic.setOnClickListener(this);
        images = new ArrayList<>();
        // userIds goes into both the upload URL and the install call; the serialNO extra becomes
        // serialNo, which is sent as DTUNo.
        userIds=getIntent().getStringExtra("userIds");
        serialNo=getIntent().getStringExtra("serialNO");
        XLog.d("获取的userIds=="+userIds+",,燃气表号=="+serialNo);
        //实例化
        mprogressDialog = new ProgressDialog(mContext);

        // yuyan comes from outside this class: "zh" selects the Chinese message, and any other
        // value selects English.
        if (yuyan.equals("zh")) {
            mprogressDialog.setMessage("正在上传");
        } else {
            mprogressDialog.setMessage("Uploading");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:

                // Before any picture exists, a tap opens the source chooser. After that, taps
                // toggle between the normal layout and the enlarged view, and isFlag records which
                // one is showing.
                if (fileName.equals("")) {
                    showPicDialog();
                }else {
                    if (isFlag==true){
                        setFlag(false);
                        rl_ok_back.setVisibility(View.VISIBLE);
                        rl_editPic.setVisibility(View.GONE);
                    }else {
                        setFlag(true);
                        rl_ok_back.setVisibility(View.GONE);
                        rl_editPic.setVisibility(View.VISIBLE);
                    }

                }
                break;
            // These three ids belong to the chooser's views, so they are only reachable after
            // showPicDialog has assigned dialog; each branch dismisses it.
            case R.id.tv_takePhoto:

                //相机
                int permission = verifyPermissions(this,
                        Manifest.permission.CAMERA);//权限状态
                // A result of 0 means not granted: all three permissions are requested with code
                // 3, and this tap does not open the camera. The dialog is dismissed in either
                // case.
                if (permission == 0) {//未授权
                    Log.e("info", "提示是否要授权");
                    //授权回调结果在onRequestPermissionsResult中
                    ActivityCompat.requestPermissions(this,
                            PERMISSIONS_STORAGE,
                            3);
                } else {
                    openCamera();
                }
                dialog.dismiss();
                break;
            case R.id.tv_choosePhoto:

                //选择相册
                ImageSelectorUtils.openPhoto(this, IMAGE_OPEN_GALLEY, false, 1);
                dialog.dismiss();
                break;
            case R.id.tv_pic_cancle:

                dialog.dismiss();
                break;
            case R.id.btn_upload2:

                // Upload is refused with a toast until a picture has set fileName.
                if (fileName.equals("")) {
                    XToast.showShort(mContext, "请重新添加图片");
                } else {
                    upload(fileName);
                }
                break;
            case R.id.btn_re_pic11:
                showPicDialog();
                break;
            // Tapping the enlarged image returns to the normal layout and clears isFlag, so the
            // next picture tap enlarges it again.
            case R.id.iv_edie_picture:
                rl_editPic.setVisibility(View.GONE);
                rl_ok_back.setVisibility(View.VISIBLE);
                setFlag(false);
                break;
        }
    }

    /**
     * Sends the file's raw bytes as the POST body, not multipart, using a fresh client with 30
     * second connect, read and write timeouts. The progress dialog shown here is dismissed on the
     * failure path, on a non-success response and after success.
     */
    private void upload(String picture) {
        mprogressDialog.show();

        // The UID pair is appended directly after API.UPLOADIMAGE; no separator is added here.
        String url=API.UPLOADIMAGE+"UID="+userIds;
        File file=new File(picture);
        RequestBody body=RequestBody.create(MEDIA_TYPE_PNG,file);
        Request request=new Request.Builder().url(url).post(body).build();

        OkHttpClient ohclient=new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS)
                .build();

        ohclient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ff", "uploadMultiFile() e=" + e);
                XLog.d("上传失败");
                mprogressDialog.dismiss();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response first still allows the status check, because isSuccessful
                // reads only the status code (200 to 299). For example, 201 proceeds and 404 stops
                // here. The body is never read.
                response.close();
                if (!response.isSuccessful()) {
                    XLog.d("上传失败");
                    mprogressDialog.dismiss();
                    return;
                }
                XLog.d("图片上传成功了乐乐乐乐乐来");
                // submitInstall runs only after a successful upload, delayed by 2000 through the
                // library's delivery. The progress dialog is dismissed right away, not after that
                // delay.
                OkHttp.getDelivery().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            submitInstall();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }

                    }
                },2000);
                mprogressDialog.dismiss();
            }
        });
    }

    /**
     * 走安装完成的接口
     */
private String serialNo;//安装燃气表的序列号
    /**
     * Sends a GET to the install-complete endpoint with UID, DTUNo and the stored LoginID, tagged
     * with this activity. Only a res_code of 1 counts as success; any other code, or a request
     * error, shows the retry toast and leaves the screen open.
     */
    private void submitInstall() {
      XLog.d("走安装完成接口");
        OkHttp.getInstance().get(API.toInstallOk)
                .param("UID",userIds)
                .param("DTUNo","")
                .param("DTUNo",serialNo)
             .param("LoginID",SharePrefer.readLoginId(getApplicationContext()))
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if(baseBean.getRes_code()!=1){
                            XLog.d("安装完成  失败");
                            XToast.showShort(mContext,"安装失败请重试");
                        }else{
                            XLog.d("安装完成  成功");
                            XToast.showShort(mContext,"安装完成");
                            // "yes" means the flow passed through InstallTestActivity, so that
                            // screen's static instance is closed too. Otherwise only
                            // InstallNewGasActivity and this screen close, and both branches rely
                            // on those static instance fields.
                            String fromTest=getIntent().getStringExtra("fromTest");
                if(fromTest.equals("yes")){
                    InstallNewGasActivity.instance.finish();
                    InstallTestActivity.instance.finish();
                    NewInstallUploadPicActivity.this.finish();
                }else {
                    InstallNewGasActivity.instance.finish();
                    NewInstallUploadPicActivity.this.finish();
                }
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XToast.showShort(mContext,"安装失败请重试");
                        XLog.d("安装失败，111");
                    }
                });
    }
    /**
     * 选择图片来源
     */
    public void showPicDialog() {
        // Each call builds a new Dialog and replaces the dialog field that the onClick branches
        // dismiss. The sheet's three clicks route back into onClick.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(
                R.layout.item_picture_dialog, null);// 得到dialog加载视图
        takePhoto = inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = inflate.findViewById(R.id.tv_pic_cancle);
        takePhoto.setOnClickListener(this);// 设置监听事件
        choosePhoto.setOnClickListener(this);// 设置监听事件
        tv_cancle.setOnClickListener(this);// 设置监听事件
        dialog.setContentView(inflate); // 设置布局
        Window dialogWindow = dialog.getWindow(); // 获得window窗口

        // 设置dialog加载的位置
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // With bottom gravity, y lifts the sheet 20 above the window's bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);

        dialog.show(); // 显示dialog
    }
    /**
     * 打开相机
     */
    private void openCamera() {
        // EXTRA_OUTPUT makes the camera write the full-size image to fileImg.jpg in the external
        // storage root. Every capture overwrites that one file, and onActivityResult reads it back
        // by rebuilding the same path.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), "fileImg.jpg");
        Uri imageUri = Uri.fromFile(file);
        //指定存储路径，这样就可以保存原图了
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_OPEN_CRAME);
        Log.d("info", "跳转相机成功");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Log.e("data", "onActivityResult: "+data);
        XLog.d("相册回调数据=="+requestCode);
        // The gallery branch checks only that data is present. The camera branch checks RESULT_OK
        // instead, because its image is read from the known file path.
        if (requestCode == IMAGE_OPEN_GALLEY && data != null) {//相册
            images.clear();
            images = new ArrayList<>();
            // The list is replaced by the selector's "select_result" list, and only its first
            // entry becomes fileName.
            images = data.getStringArrayListExtra("select_result");
            fileName = images.get(0);
            XLog.d("相册返回的数据=" + images.get(0));
            Bitmap bit1 = BitmapFactory.decodeFile(fileName);
            int widght=bit1.getWidth();
            int height=bit1.getHeight();
            // Integer division of positive sizes is below 1 only when width is less than height.
            // For example, 3000x4000 gives 0 and is rotated to 4000x3000, while 4000x3000 gives 1
            // and stays as it is.
            if (widght/height<1){
                XLog.d("获取图片的 方向  小于1");
                bit1=rotateImage(90,bit1);

            }else {
                XLog.d("获取图片的 方向  大 于1");
            }
            // The preview is forced to exactly 165x105 for both image views. fileName still points
            // at the original file, so the upload sends the unrotated, unscaled image.
            bit1 = zoomImg(bit1, 165, 105);
            iv_pic.setImageBitmap(bit1);
            iv_edit_pic.setImageBitmap(bit1);
        }else if (requestCode==IMAGE_OPEN_CRAME && resultCode==RESULT_OK){//相机
            Log.d("info","相机 回调");
            try {
                images.clear();
                 // This must match the path openCamera passed as EXTRA_OUTPUT.
                 tempFile = new File(Environment.getExternalStorageDirectory(), "fileImg.jpg");
                String path=tempFile.getAbsolutePath();
                Log.d("info","相机回调获取的路径是=="+path);
                fileName=path;
                //通过拍照获取的原图
                final Uri uri = Uri.fromFile(tempFile);

                // fileName is already set before this decode. If openInputStream throws, the
                // exception is only logged, so the path stays recorded while the preview keeps its
                // previous image.
                Bitmap bit2 =BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                int widght=bit2.getWidth();
                int height=bit2.getHeight();
                if (widght/height<1){
                    XLog.d("获取图片的 方向  小于1");
                    bit2=rotateImage(90,bit2);

                }else {
                    XLog.d("获取图片的 方向  大 于1");
                }
                bit2 = zoomImg(bit2, 165, 105);
                iv_pic.setImageBitmap(bit2);
                iv_edit_pic.setImageBitmap(bit2);
               } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
    //编辑框下的图片按比例缩小或放大
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        float scaleW = (float) newWidth / (float) width;
        float scaleH = (float) newHeight / (float) height;
        matrix.postScale(scaleW, scaleH);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }
    //按给定角度旋转图片
    public static Bitmap rotateImage(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        return resizedBitmap;
    }
}
