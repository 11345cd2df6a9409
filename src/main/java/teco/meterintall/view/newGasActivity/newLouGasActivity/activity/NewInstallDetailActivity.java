/*
 * Shows the summary of one finished gas-meter installation task and lets the user open its
 * per-user list. In onCreate, the "isFinish" extra decides which bean type the "Class" extra is
 * cast to. The user-ID string taken from that bean is stored through SharePrefer and sent to
 * API.GetNewGasDetailBeanNew, and the response fills the labels and is kept in detailBean for the
 * click handler. onRestart reads the stored string back and repeats the request, while the back
 * arrow and back key clear it first. The static instance points at the live screen until
 * onDestroy.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.NewGasDetailBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.bean.NewGasInstallOkBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.NewInstallListCdActivity;

public class NewInstallDetailActivity extends AutoActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_number;
    private TextView tv_look_detail;
    private NewGasDetailBean detailBean;
    private NewGasInstallOkBean.DataList dataListBean2;
    private NewGasInstallOkBean.DataList1 dataListBean3;
    private TextView tv_no_test;
    private TextView tv_tognxun_ok;
    private TextView tv_tongxun_failer;
    private TextView tv_adress;
    private TextView tv_type;
    private TextView tv_gongsi;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this object, so other
     * code can reach the running screen or see null.
     */
    public static NewInstallDetailActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_install_detail);
        iv_back = (ImageView) findViewById(R.id.iv_back_new_detail);
        tv_number = (TextView) findViewById(R.id.tv_install_number_finish);
        tv_look_detail = (TextView) findViewById(R.id.tv_detail_list_finish);
        tv_no_test = (TextView) findViewById(R.id.tv_tongxun_notest);
        tv_tognxun_ok = (TextView) findViewById(R.id.tv_tongxun_ok);
        tv_tongxun_failer = (TextView) findViewById(R.id.tv_tongxun_failer);
        tv_adress = (TextView) findViewById(R.id.tv_adress_detail_one_finish);
        tv_type = (TextView) findViewById(R.id.tv_type_finish);
        tv_gongsi = (TextView) findViewById(R.id.tv_comapny_finish);
        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the stored IDs makes a later onRestart skip the reload, because it only
                // refetches when the stored string is non-empty.
                SharePrefer.saveUserids(mContext, "");
                finish();
            }
        });
        //查看详情
        tv_look_detail.setOnClickListener(this);
        instance=NewInstallDetailActivity.this;

        // The extra must be present, since a missing one gives null and equals then throws; "1"
        // selects the DataList cast and any other value selects DataList1.
        String data = getIntent().getStringExtra("isFinish");
        if (data.equals("1")) {
            //传来的是已完成的 fragment里面的数据
            dataListBean2 = (NewGasInstallOkBean.DataList) getIntent().getSerializableExtra("Class");
            XLog.d("传递的UserID==" + dataListBean2.getUserIDs());
            getDataListBean(dataListBean2.getUserIDs());
        } else {
            dataListBean3 = (NewGasInstallOkBean.DataList1) getIntent().getSerializableExtra("Class");
            XLog.d("传递的UserID==" + dataListBean3.getUserIDs());
            SharePrefer.saveUserids(mContext,dataListBean3.getUserIDs());
            getDataListBean(dataListBean3.getUserIDs());
        }
    }

    // 已完成大详情界面 接口
    private void getDataListBean(String userId) {
        XLog.d("新装 已完成 大详情界面 获取的 userId==" + userId);
        // Stored before the request so that onRestart, after returning from the list screen, can
        // repeat the same query.
        SharePrefer.saveUserids(mContext,userId);
        OkHttp.getInstance().get(API.GetNewGasDetailBeanNew)
                .param("UserIDs", userId)
                .enqueue(new JsonCallback<NewGasDetailBean>() {
                    @Override
                    public void onSuccess(NewGasDetailBean bean) {
                        // Any code other than 1 is only logged, so the labels keep their layout
                        // defaults and detailBean stays as before, null on the first load.
                        if (bean.getRes_code() != 1) {
                            XLog.d("获取大的详情 失败");
                        } else {
                            // Kept only on success; onClick ignores taps until this is set.
                            detailBean = bean;
                            XLog.d("获取大的详情 成功");
                            // 1/3
                            tv_number.setText(detailBean.getFinishCount() + "/" + detailBean.getTotalCount());
                            tv_gongsi.setText(detailBean.getUnitName());
                            // 成功 3
                            tv_tognxun_ok.setText(detailBean.getCommunicationNormalCount());
                            //异常 1
                            tv_tongxun_failer.setText(detailBean.getCommunicationAbnormalCount());
                            //未检测
                            tv_no_test.setText(detailBean.getCommunicationNot());
                            // Only "1" gets the blue self-created label; every other value,
                            // including empty, gets the green platform-issued label.
                            if (detailBean.getInstallType().equals("1")) {
                                tv_type.setText("自主创建");
                                tv_type.setBackgroundResource(R.drawable.item_blue_new);
                                tv_type.setTextColor(getApplicationContext().getResources().getColor(R.color.blue));
                            } else {
                                tv_type.setText("平台下发");
                                tv_type.setBackgroundResource(R.drawable.item_green_new);
                                tv_type.setTextColor(getApplicationContext().getResources().getColor(R.color.green));
                            }
                            tv_adress.setText(detailBean.getDetailAddress());
                            //userIds 是空
                            if (detailBean.getUserIDs().equals("") && detailBean.getFinishUserIDs().equals("")) {
                                tv_look_detail.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException error) {
                        XLog.d("网络异常");
                    }
                });
    }

    //查看详情
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail_list_finish:
                //查看详情
                if (detailBean == null) {
                    break;
                }
                Bundle bundle2 = new Bundle();
                //拼接字符串传递过去
                if (detailBean.getUserIDs().equals("")) {
                    if (!detailBean.getFinishUserIDs().equals("")) {
                        bundle2.putString("userIds", detailBean.getFinishUserIDs());
                        XIntents.startActivity(mContext, NewInstallListCdActivity.class, bundle2);
                    }
                } else {
                    if (detailBean.getFinishUserIDs().equals("")) {
                        bundle2.putString("userIds", detailBean.getUserIDs());
                        XIntents.startActivity(mContext, NewInstallListCdActivity.class, bundle2);
                    } else {
                        bundle2.putString("userIds", detailBean.getUserIDs() + "," + detailBean.getFinishUserIDs());
                        XIntents.startActivity(mContext, NewInstallListCdActivity.class, bundle2);
                    }
                }
                break;
        }
    }
    @Override
    protected void onRestart() {
        XLog.d("返回界面调用接口===");
        // Reloads only when an ID string is still stored, i.e. the user did not leave through the
        // back arrow or key.
        if (!SharePrefer.readUserids(mContext).equals("")){
            XLog.d("返回界面调用接口===已完成 数据 ，  有数据");
            getDataListBean(SharePrefer.readUserids(mContext));
        }else {
            XLog.d("返回界面调用接口===已完成 数据 ，  没数据");
        }
        super.onRestart();
    }
    @Override
    protected void onDestroy() {
        // Leaves the field alone if a newer instance has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the stored IDs and finishes, and super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //Back Key
            SharePrefer.saveUserids(mContext,"");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
