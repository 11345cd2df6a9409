/*
 * Collects three photos for the user given in the "uid" extra: a new meter photo, an old meter
 * photo and a pressure screenshot. The save button checks the three paths in order and shows a
 * message for the first one that is null or empty.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

/**
 * 上传图片
 */

public class JGUploadPicActivity extends AutoActivity {

    private ImageView iv_back;
    private ImageView iv_edit_pic1;
    private ImageView iv_edit_pic2;
    private ImageView iv_edit_pic3;

    private TextView btn_save;

    /**
     * Read from the "uid" extra in onCreate and only logged.
     */
    private String userIds;
    private String strPic1, strPic2, strPic3;//改造拍照的返回路径。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jgupload_pic);

        iv_back = (ImageView) findViewById(R.id.iv_back_JG_pic);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userIds = getIntent().getStringExtra("uid");
        XLog.d("技改上传图片界面 获取的UserId==" + userIds);
        iv_edit_pic1 = (ImageView) findViewById(R.id.iv_edit_pic1_JG);
        iv_edit_pic2 = (ImageView) findViewById(R.id.iv_edit_pic2_JG);
        iv_edit_pic3 = (ImageView) findViewById(R.id.iv_edit_pic3_JG);

        btn_save = (TextView) findViewById(R.id.btn_save_pice_JG);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first missing photo, so if both the first and third are
                // missing, only the new-meter message appears.
                if (strPic1 == null || strPic1.equals("")) {
                    XToast.showShort(mContext,"请添加新表清晰图片");
                }else if (strPic2 == null || strPic2.equals("")){
                    XToast.showShort(mContext,"请添加旧表清晰图片");
                }else if (strPic3 == null || strPic3.equals("")){
                    XToast.showShort(mContext,"请添加压力截图清晰图片");
                }
            }
        });
    }//end of onCreate.

}//end of class.
