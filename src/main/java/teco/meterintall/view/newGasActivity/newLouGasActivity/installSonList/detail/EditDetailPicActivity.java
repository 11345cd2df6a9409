/*
 * Shows a four-column grid of pictures fetched from the server for a user id read from shared
 * preferences. The user can add a picture by camera or gallery, or delete one by its file name.
 * Each change follows the same loop: a ProgressDialog is shown, a request is sent, and after
 * success getPic clears the adapter and reloads the list, so the grid is refreshed from the server
 * rather than edited locally. Uploads compress the chosen file first and send it as the raw POST
 * body. The camera path relies on the cramePicName field, which is set before the camera is
 * launched and read again when its result returns.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XToast;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import teco.meterintall.utils.BitmapUtil;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.taskFragment.task_Install.pressure.PressPicListBean;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.BigImageDialog;

public class EditDetailPicActivity extends AutoActivity implements View.OnClickListener {
    /**
     * These are request codes for startActivityForResult and openPhoto; onActivityResult tells
     * camera replies (2) from gallery replies (4) by these values.
     */
    public static final int IMAGE_OPEN_CRAME = 2;
    public static final int IMAGE_OPEN_GALLEY = 4;
    public static final int IMAGE_PICCCC = 6;
    private TextView takePhoto;
    private TextView choosePhoto;
    private ImageView iv_back;
    private MyAdapter adapter;
    /**
     * userIds is read once in onCreate and reused for listing, uploading and deleting, and as the
     * result returned on exit.
     */
    private String userIds;
    private boolean isInfo = true;

    public boolean isInfo() {
        return isInfo;
    }

    public void setInfo(boolean info) {
        isInfo = info;
    }

    private Dialog dialog;
    private View inflate;
    /**
     * This is the name of the file the camera writes into. openCamera_2 sets it and
     * onActivityResult reads it back, so it must be set before the camera reply arrives.
     */
    private String cramePicName;
    private File tempFile = null;

    public String getCramePicName() {
        return cramePicName;
    }

    public void setCramePicName(String cramePicName) {
        this.cramePicName = cramePicName;
    }

    private View view_line;
    private TextView tv_cancle;
    public List<File> files;
    private TextView btn_upload_pic;// 提交图片
    public int NUM = 0;
    private ProgressDialog mprogressDialog;
    private RxPermissions mRxPermissions;
    private XRecyclerView recyclerView;

    /**
     * 存储与相机权限
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_detail_pic);
        iv_back = (ImageView) findViewById(R.id.iv_back_edit_pic);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the user id to the caller under the key "userId", the same result the
                // Back key produces in onKeyDown.
                setResult(RESULT_OK, new Intent().putExtra("userId", userIds));
                finish();
            }
        });
        mprogressDialog = new ProgressDialog(mContext);
        mprogressDialog.setMessage("提交中...");
        // This must run before getPic below, because the list request sends this value as UID.
        userIds = SharePrefer.readJGUserids(mContext);
        if (Build.VERSION.SDK_INT >= 23) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        mRxPermissions = new RxPermissions(this);
        //压力检测

        recyclerView = (XRecyclerView) findViewById(R.id.xrecycle_pres_pic);

        adapter = new MyAdapter(mContext);

        // Lays out four pictures per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapterWithProgress(adapter);

        btn_upload_pic = (TextView) findViewById(R.id.bt_upload33);
        btn_upload_pic.setOnClickListener(this);
        // Loads the initial grid; after that, the upload button opens the source picker through
        // onClick.
        getPic(userIds);
    }

    /**
     * Fetches all pictures for userId. The adapter is cleared before the request, so the grid is
     * empty while loading. It is cleared again right before addAll, so two reloads that finish
     * close together still leave only one copy of the list. On a res_code other than 1, or on a
     * network error, the dialog is dismissed and the grid stays empty.
     */
    private void getPic(String userId) {
        mprogressDialog.show();
        adapter.clear();
        OkHttp.getInstance().get(API.getPressPic)
                .param("UID", userId)
                .tag(this)
                .enqueue(new JsonCallback<PressPicListBean>() {
                    @Override
                    public void onSuccess(PressPicListBean pressPicListBean) {
                        if (pressPicListBean.getRes_code() == 1) {
                            mprogressDialog.dismiss();
                            adapter.clear();
                            adapter.addAll(pressPicListBean.getDataList());
                        } else {
                            mprogressDialog.dismiss();
                        }

                    }


                    @Override
                    public void onError(Call call, OkHttpException e) {
                        mprogressDialog.dismiss();
                    }
                });
    }

    /**
     * Compresses the file with BitmapUtil.compressImage, then posts the resulting file as the
     * whole request body, typed image/jpg. The target is API.UPLOADIMAGE with "UID=" and the user
     * id appended. A new OkHttpClient with 30-second connect, read and write timeouts is built for
     * each upload instead of using the shared OkHttp instance.
     */
    private void upload(String filePath) {
        //上传单张表图片
        Log.d("info", "上传图片是==" + filePath);
        mprogressDialog.show();

        String UploadURL = API.UPLOADIMAGE + "UID";
        String mPath = UploadURL + "=" + userIds;
        // The compressed copy at the returned path is what gets sent, not the original file.
        String lastFliep = BitmapUtil.compressImage(filePath);
        File file = new File(lastFliep);


        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, file);
        //构建请求
        Request request = new Request.Builder()
                .url(mPath)//地址
                .post(requestBody)//添加请求体
                .build();
        //设置超时时间
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // OkHttp calls this callback off the main thread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("安装完成界面", "uploadMultiFile() e=" + e);
                Log.d("安装完成界面", "上传失败");
                XToast.showShort(mContext, "图片上传失败 ，请重试");
                mprogressDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("info", "图片上传成功 返回结果了 " + response.toString());
                String responseStr = response.toString();
                // The body is closed at once because only the status, taken from the Response's
                // toString text, is used.
                response.body().close();
                // Reads the HTTP status from Response.toString, which looks like
                // Response{protocol=http/1.1, code=200, message=OK, url=...}. substring(9,
                // length-1) drops the leading "Response{" and the trailing "}". Splitting on ","
                // puts " code=200" at index 1, and splitting that on "=" yields "200". If no comma
                // or "=" is found, Code stays "0" and the upload is reported as failed.
                String mCode = responseStr.substring(9, responseStr.length() - 1);
                Log.d("info", "截取的长度数据===" + mCode);

                String Code = "0";
                if (mCode.contains(",")) {
                    String[] mSp = mCode.split(",");
                    Log.d("info", "拆分的一个==" + mSp[1]);//code=200
                    if (mSp[1].contains("=")) {
                        String[] mCodeSp = mSp[1].split("=");
                        Code = mCodeSp[1];
                        Log.d("info", "拆分的二个==" + mCodeSp[1]);//code的值
                    }
                }
                Log.d("info", "图片成功==" + Code);//code的值
                // Only status 200 counts as success. The progress dialog then stays up for 3000 ms
                // before it is dismissed and getPic reloads the grid.
                if (Code.equals("200")) {
                    Log.d("info", "图片成功了");
                    OkHttp.getDelivery().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mprogressDialog.dismiss();
                            getPic(userIds);
                        }
                    }, 3000);//3秒后刷新
                } else {
                    mprogressDialog.dismiss();
                    XToast.showShort(mContext, "图片上传失败 ，请重试");
                }


            }
        });
    }

    /**
     * Builds a new bottom-anchored dialog on each call, with the activity itself as click listener
     * for the three options. The dialog is stored in the field that onClick later dismisses.
     */
    public void showPicDialog() {
        // 底部 弹窗
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.item_picture_dialog, null);
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);
        view_line = inflate.findViewById(R.id.view_line);
        takePhoto.setOnClickListener(EditDetailPicActivity.this);
        choosePhoto.setOnClickListener(EditDetailPicActivity.this);
        tv_cancle.setOnClickListener(EditDetailPicActivity.this);
        // 将布局设置给Dialog
        dialog.setContentView(inflate);
        // 获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;// 设置Dialog距离底部的距离
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();


    }


    @Override
    public void onClick(View v) {
        // One handler serves the upload button and the three dialog options. The option branches
        // call dialog.dismiss(), so they rely on showPicDialog having already set dialog.
        switch (v.getId()) {
            case R.id.bt_upload33:
                showPicDialog();
                break;
            case R.id.tv_takePhoto:
                // 打开相机
                Log.d("info", "拍照");
                // Checks the CAMERA entry of PERMISSIONS_STORAGE. A result of 0 asks for all three
                // permissions with request code 3, and onRequestPermissionsResult opens the camera
                // if the first grant comes back.
                int permission1 = verifyPermissions(this, PERMISSIONS_STORAGE[2]);
                if (permission1 == 0) {
                    //提示是否要授权
                    Log.e("info", "提示是否要授权");
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
                } else {
                    openCamera_2();
                }

                // The picker is dismissed right away, before the permission or camera result is
                // known.
                dialog.dismiss();
                break;
            case R.id.tv_choosePhoto: {
                // 相册
                Log.d("info", "打开 相册 ");
                // The reply comes back to onActivityResult with request code IMAGE_OPEN_GALLEY,
                // with the chosen paths under "select_result".
                try {
                    // Only the first returned path is uploaded.
                    ImageSelectorUtils.openPhoto(this, IMAGE_OPEN_GALLEY, false, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
            break;
            case R.id.tv_pic_cancle:
                // 取消
                dialog.dismiss();
                break;
        }
    }

    /**
     * Checks CAMERA again on its own. If it is missing, this requests camera and storage with code
     * 0, which reaches the default branch of onRequestPermissionsResult, so nothing opens until
     * the option is chosen again. If it is granted, the output file is named from the current
     * milliseconds, e.g. 12345fileImg.jpg, in the external storage root, and the camera app is
     * asked to write there.
     */
    private void openCamera_2() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            String fileName = System.currentTimeMillis() + "fileImg.jpg";
            setCramePicName(fileName);
            this.cramePicName = fileName;

            Log.d("info", "存储图片路径是==" + cramePicName);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The full image goes to this file. onActivityResult rebuilds the same path from
            // cramePicName instead of reading the picture from the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    getCramePicName())));
            startActivityForResult(intent, IMAGE_OPEN_CRAME);
            Log.d("info", "跳转相机成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("info", "回调 - 数据==" + resultCode + ",,," + requestCode + "，，，" + data);
        // Gallery replies are handled only when data is present, and only the first path in
        // "select_result" is uploaded.
        if (requestCode == IMAGE_OPEN_GALLEY && data != null) {
            //选择的图片返回
            Log.d("info", "编辑图片 相册返回成功");

            ArrayList<String> images = null;
            if (data == null) {
                return;
            }
            images = data.getStringArrayListExtra("select_result");

            Log.d("info", "相册返回的图片文件名是==" + images.get(0));
            File file = new File(images.get(0));
            try {
                upload(file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
                mprogressDialog.dismiss();
                XToast.showShort(mContext, "图片上传失败 ，请重试");
            }

        } else if (requestCode == IMAGE_OPEN_CRAME) {
            Log.d("info", "拍照返回数据111==" + data);
            // No photo was taken, so nothing is uploaded.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            // The camera reply carries no path, so the file is found again from cramePicName in
            // the external storage root and uploaded. Exceptions thrown synchronously by upload
            // are caught here and shown as the same upload-failed toast.
            try {
                Log.d("info", "拍照返回数据222==" + data);
                //拍照取值返回 直接
                String cramePicName = getCramePicName();
                tempFile = new File(Environment.getExternalStorageDirectory(), cramePicName);
                String path = tempFile.getAbsolutePath();
                Log.d("info", "拍照返回的图片是==" + path);
                File file = new File(path);
                try {
                    upload(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    mprogressDialog.dismiss();
                    XToast.showShort(mContext, "图片上传失败 ，请重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("info", "授权的Code==" + requestCode + "   " + Arrays.toString(grantResults) + "  PackageManager.PERMISSION_GRANTED==" + PackageManager.PERMISSION_GRANTED);
        // Request code 1 opens the CaptureActivity scanner, and code 3 comes from the Take photo
        // option. Both check only grantResults[0], which for code 3 is READ_EXTERNAL_STORAGE.
        // openCamera_2 still checks CAMERA separately. Code 0, sent by openCamera_2, falls through
        // to default.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, CaptureActivity.class), 0);
                } else {
                    Toast.makeText(this, "权限不允许", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera_2();
                } else {
                    Toast.makeText(this, "权限不允许", Toast.LENGTH_SHORT).show();
                }
                break;
            default:

                break;

        }
    }

    /**
     * Binds one PressPicListBean.DataList. The image is loaded from its URL, with the launcher
     * icon as placeholder and error image. The delete icon removes the picture on the server by
     * FileName. Tapping the image opens it in a BigImageDialog in "net" mode, and both of that
     * dialog's buttons just close it.
     */
    public class MyViewHolder extends BaseViewHolder<PressPicListBean.DataList> {
        ImageView iv_pic;
        ImageView iv_delete;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.ggadapter_image);
            iv_pic = $(R.id.iv_image2);
            iv_delete = $(R.id.iv_delete_pic2);
        }

        @Override
        public void setData(final PressPicListBean.DataList data) {
            XLog.d("加载图片是==" + data.getURL());
            // Every row is tagged with the application context, so all loads share one Picasso
            // tag.
            Picasso.with(getApplicationContext())
                    .load(data.getURL())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .fit()
                    .tag(getApplicationContext())
                    .into(iv_pic);

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("info", "删除图片");
                    // Deletion sends the activity's userIds, not an id taken from the row.
                    toDeletePic(userIds, data.getFileName());
                }
            });

            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BigImageDialog bigPic = new BigImageDialog(mContext, data.getURL(), "net");
                    bigPic.show();
                    // 取 消按钮 点击 事件监听
                    bigPic.setOnItemClickListener(new BigImageDialog.OnItemClickListener() {
                        @Override
                        public void onCancel() {
                            bigPic.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            bigPic.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Every position gets the same view holder type; the position argument is only logged.
     */
    public class MyAdapter extends RecyclerArrayAdapter<PressPicListBean.DataList> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int position) {
            XLog.d("返回的位置==" + position);
            return new MyViewHolder(parent);
        }
    }

    /**
     * Sends UserID and FileName. On res_code 1 it shows a toast and reloads the grid with getPic;
     * on any other code it shows a toast and only dismisses the dialog. A network error dismisses
     * the dialog without a message.
     */
    private void toDeletePic(final String userId, String fileName) {
        mprogressDialog.show();
        OkHttp.getInstance().get(API.New_install_Delete_PIC)
                .param("UserID", userId)
                .param("FileName", fileName)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getRes_code() != 1) {
                            XToast.showShort(mContext, "删除失败");
                            XLog.d("修改 燃气表 失败");
                            mprogressDialog.dismiss();
                        } else {
                            XLog.d("修改燃气表 成功");
                            mprogressDialog.dismiss();
                            XToast.showShort(mContext, "删除成功");
                            getPic(userId);
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("修改 燃气表 失败22");
                        mprogressDialog.dismiss();
                    }
                });
    }

    // 监听Back键的时间
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Puts userIds under "userId" and finishes before super.onKeyDown runs, so the caller gets
        // the same result as from the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();  //新建Intent 放入数据
            Bundle mBundle = new Bundle();
            mBundle.putString("userId", userIds);  //用户ID
            mIntent.putExtras(mBundle);
            setResult(RESULT_OK, mIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
