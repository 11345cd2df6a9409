/*
 * Shows one user's meter installation details and lets the user edit them or open the
 * communication test. onCreate reads the user ID and a communication state from the launching
 * intent, sets the header color and test button from that state, and then calls getDetailData. On
 * success, getDetailData stores the record in meterInsBeanes and fills the address, serial number,
 * finish date and photo. The edit screens and the test screen receive data taken from
 * meterInsBeanes. The edit screens are started for a result, and each RESULT_OK reply triggers a
 * new fetch with the user ID they return. Tapping the photo switches between the details and a
 * full-screen copy of the picture.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;
import com.squareup.picasso.Picasso;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallTestActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.bean.NewInstallDetailCDD;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 新发安装  安装信息了解情况页
 */
public class NewLouInstallDetailActivity extends AutoActivity implements View.OnClickListener {

    private TextView tv_adress1, tv_serialNO, tv_big_adress, tv_top_state, tv_test, tv_cancle, tv_date;
    private ImageView iv_edit1, iv_edit2, iv_back, iv_edit_pic, iv_pic, iv_big_pic;
    private RelativeLayout rl_top_back;
    private ScrollView scrollView;
    private LinearLayout ll_top_back, ll_big_pic_buju;

    private ProgressBarDialog processDialog;

    private String userId = null;
    /**
     * Record from the latest successful fetch. It is null until the first response with res_code 1
     * arrives, and a later successful fetch after an edit replaces it.
     */
    private NewInstallDetailCDD meterInsBeanes;

    /**
     * Request codes passed to startActivityForResult. onActivityResult handles all three the same
     * way, so they only need to differ from one another.
     */
    private static final int DATA_ADDRESS = 1;
    private static final int DATA_SERIALNO = 2;
    private static final int DATA_PICTURE = 3;


    /**
     * True while the full-size picture is showing. The photo click toggles it, and the cancel
     * button always sets it back to false.
     */
    private boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_install_detail2);
        iv_back = (ImageView) findViewById(R.id.iv_back_detail);
        ll_top_back = (LinearLayout) findViewById(R.id.ll_detail_back);
        tv_top_state = (TextView) findViewById(R.id.tv_detail_state);
        rl_top_back = (RelativeLayout) findViewById(R.id.top_bar_back);

        tv_big_adress = (TextView) findViewById(R.id.tv_detail_adress_big);
        iv_edit1 = (ImageView) findViewById(R.id.iv_edit1);
        tv_adress1 = (TextView) findViewById(R.id.tv_detail_adresss2);   //小地址

        iv_edit2 = (ImageView) findViewById(R.id.iv_edit2);
        tv_serialNO = (TextView) findViewById(R.id.tv_detail_serialNo);

        iv_edit_pic = (ImageView) findViewById(R.id.iv_edit_pic);
        iv_pic = (ImageView) findViewById(R.id.iv_detail_pic);

        tv_test = (TextView) findViewById(R.id.to_test);
        scrollView = (ScrollView) findViewById(R.id.scrollView_ok);

        ll_big_pic_buju = (LinearLayout) findViewById(R.id.ll_big_pic);
        iv_big_pic = (ImageView) findViewById(R.id.iv_big_pic);
        tv_cancle = (TextView) findViewById(R.id.btn_cancle);
        tv_date = (TextView) findViewById(R.id.tv_date);

        tv_cancle.setOnClickListener(this);
        iv_pic.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {   //返回前页面
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_edit1.setOnClickListener(this);
        iv_edit2.setOnClickListener(this);
        iv_edit_pic.setOnClickListener(this);
        tv_test.setOnClickListener(this);

        Intent intent = getIntent();
        userId = intent.getStringExtra("userIds");
        XLog.d("新发安装 最详情界面 获取userId==" + userId);
        processDialog = new ProgressBarDialog(NewLouInstallDetailActivity.this);
        processDialog.setMessage("加载中...");

        // Picks the header from the state extra. "通讯成功" gives a green header with the test button
        // hidden. "通讯异常" gives red with "重新测试". Any other value gives red with "去测试", including
        // "未测试", which NoTestFragment sends.
        if (getIntent().getSerializableExtra("state").equals("通讯成功")) {
            ll_top_back.setBackgroundResource(R.mipmap.back_green);
            tv_top_state.setText("通讯成功");
            tv_test.setVisibility(View.GONE);

        } else if (getIntent().getSerializableExtra("state").equals("通讯异常")) {
            ll_top_back.setBackgroundResource(R.mipmap.back_red);
            tv_top_state.setText("通讯异常");
            tv_test.setVisibility(View.VISIBLE);
            tv_test.setText("重新测试");

        } else {
            ll_top_back.setBackgroundResource(R.mipmap.back_red);
            tv_top_state.setText("未测试");
            tv_test.setVisibility(View.VISIBLE);
            tv_test.setText("去测试");
        }

        // Loads the details for the user ID taken from the intent, so the fields stay empty until
        // the request returns.
        getDetailData(userId);
    }

    /**
     * Shows the loading dialog and queries the server asynchronously by UserID. The dialog is
     * dismissed on res_code 0, on res_code 1 and on a network error. Only res_code 1 stores the
     * record and fills the views.
     */
    private void getDetailData(String userIds) {
        processDialog.show();
        OkHttp.getInstance().get(API.GetNewInstallDetailCD).param("UserID", userIds)
                .enqueue(new JsonCallback<NewInstallDetailCDD>() {
                    @Override
                    public void onSuccess(NewInstallDetailCDD cdd) {
                        switch (cdd.getRes_code()) {
                            case 0:
                                XLog.d("获取 详情 失败");
                                processDialog.dismiss();
                                break;
                            case 1:
                                XLog.d("获取 详情 成功");
                                processDialog.dismiss();

                                // Must be set before any view is filled, because onClick uses this
                                // field to decide whether the edit and test buttons respond.
                                meterInsBeanes = cdd;

                                tv_big_adress.setText(cdd.getAddr());

                                // For BuildingType "0", the short address is the subdistrict, a
                                // space, then Address. For other types it is the subdistrict
                                // alone.
                                if (cdd.getBuildingType().equals("0")) {
                                    tv_adress1.setText(cdd.getSubdistrict() + " " + cdd.getAddress());
                                } else {
                                    tv_adress1.setText(cdd.getSubdistrict());
                                }
                                tv_serialNO.setText(cdd.getSerialNo());

                                tv_date.setText(cdd.getFinishDate());

                                String path = cdd.getPath();
                                // An empty path skips both loads, so the image views keep their
                                // layout content. Otherwise the same URL loads into the thumbnail
                                // and into the full-size view, with the launcher icon as
                                // placeholder and error image.
                                if (!path.equals("")) {
                                    Picasso.with(getApplicationContext()).load(path).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).fit()
                                            .tag(getApplicationContext())
                                            .into(iv_pic);

                                    Picasso.with(getApplicationContext()).load(path).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).fit()
                                            .tag(getApplicationContext())
                                            .into(iv_big_pic);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        processDialog.dismiss();
                        XLog.d("网络异常");
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // The edit and test cases dereference meterInsBeanes, so before the first successful fetch
        // only the cancel button and the photo respond.
        if (meterInsBeanes == null && v.getId() != R.id.btn_cancle && v.getId() != R.id.iv_detail_pic) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_edit1:
                // Saves the record's user ID to shared preferences and passes the whole record
                // under the "Class" key. FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked
                // above an existing instance of the editor.
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                Intent intent1 = new Intent(mContext, EditSamllAdresActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("Class", meterInsBeanes);
                intent1.putExtras(b);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent1, DATA_ADDRESS);
                break;

            case R.id.iv_edit2:
                // Works like the address editor, but opens the serial-number screen and passes
                // DATA_SERIALNO as the request code.
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                Intent intent = new Intent(mContext, EditSerialNoActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("Class", meterInsBeanes);
                intent.putExtras(bundle1);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, DATA_SERIALNO);
                break;

            case R.id.iv_edit_pic:
                // Opens the picture editor with the same preference write and "Class" extra. Its
                // result is handled like every other code in onActivityResult.
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                Intent intent2 = new Intent(mContext, EditDetailPicActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("Class", meterInsBeanes);
                intent2.putExtras(bundle2);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent2, DATA_SERIALNO);

                break;

            // The test screen gets only the serial number and the user ID as strings. It is not
            // started for a result, so returning from it does not refetch the details.
            case R.id.to_test:
                Bundle bundle3 = new Bundle();
                bundle3.putString("SerialNo", meterInsBeanes.getSerialNo());
                bundle3.putString("userIds", meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, InstallTestActivity.class, bundle3);
                break;

            // Closes the full-size picture and shows the details and top bar again. This works
            // even before the data has loaded.
            case R.id.btn_cancle:
                ll_big_pic_buju.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                rl_top_back.setVisibility(View.VISIBLE);
                setShow(false);
                break;

            case R.id.iv_detail_pic:

                // The first tap hides the details and top bar and shows the large picture. A
                // second tap undoes it, just as cancel does.
                if (!isShow()) {
                    setShow(true);
                    ll_big_pic_buju.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    rl_top_back.setVisibility(View.GONE);
                } else {
                    setShow(false);
                    ll_big_pic_buju.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    rl_top_back.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For any of the three codes, RESULT_OK refetches using the "userId" string from the
        // returned extras, so the edit screens must send that key. Other result codes for these
        // requests change nothing. An unknown request code only shows a short toast.
        switch (requestCode) {
            case DATA_ADDRESS:
            case DATA_SERIALNO:
            case DATA_PICTURE:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    XLog.d(" 回调返回数据 ");
                    getDetailData(bundle.getString("userId"));
                }
                break;
            default:
                XToast.show(mContext, "cuola", 500);
        }
    }


}
