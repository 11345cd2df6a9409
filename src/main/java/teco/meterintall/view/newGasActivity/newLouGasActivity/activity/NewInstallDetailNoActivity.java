/*
 * Shows the summary of an unfinished installation task and offers edit, install, delete and
 * per-user list actions. The "noFinish" extra decides where the user-ID string comes from: a
 * self-created bean, a platform-issued bean, or a ready "userIds" string. That string is stored
 * with saveUseridsNO and sent to API.GetNewGasDetailBeanNew, and the response sets the counts and
 * which actions are visible and is kept in detailBean for the click handlers. Delete confirms
 * through ExitDialog, then calls API.DeleteTaskID and closes the screen on success. onRestart
 * refetches from the stored string, and leaving through back clears it.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.NewGasInstallNoBIgBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.bean.NewGasInstallBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.NewInstallListCdActivity;
import teco.meterintall.widget.ExitDialog;

/**
 * 未完成大详情界面
 */
public class NewInstallDetailNoActivity extends AutoActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_adress;
    private TextView tv_install_number;
    private TextView tv_tongxun_success;
    private TextView tv_tongxun_failers;
    private TextView tv_tongxun_no;
    private NewGasInstallNoBIgBean detailBean;
    private TextView tv_delete;
    private TextView tv_detail_list;
    private RelativeLayout rl_toInstall;
    /**
     * Built once in onCreate and used for both the first request and delete; onRestart refetches
     * from the stored copy without changing it.
     */
    private String userIds;
    private TextView tv_comapny_name;
    private TextView tv_type;
    private NewGasInstallBean.DataList dataListBean1;//自主创建集合
    private NewGasInstallBean.DataList1 dataListBean11;//平台下发集合
    private ImageView iv_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_install_detail_no);
        iv_back = (ImageView) findViewById(R.id.iv_back_new_detail_nofinish);
        tv_adress = (TextView) findViewById(R.id.tv_adress_detail_one_nofinish);
        tv_tongxun_success = (TextView) findViewById(R.id.tv_now_number_nofinish);
        tv_tongxun_failers = (TextView) findViewById(R.id.tv_need_number_nofinish);
        tv_tongxun_no = (TextView) findViewById(R.id.tv_tongxun_no);
        //删除
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        //查看详情小区列表
        tv_detail_list = (TextView) findViewById(R.id.tv_detail_list);
        //去安装
        rl_toInstall = (RelativeLayout) findViewById(R.id.rl_to_install_nofinish);
        //1/3
        tv_install_number = (TextView) findViewById(R.id.tv_install_number);
        tv_comapny_name = (TextView) findViewById(R.id.tv_comapny);
        //自主创建 平台下发
        tv_type = (TextView) findViewById(R.id.tv_type);
        //编辑按钮
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        //返回
        iv_back.setOnClickListener(this);
        //查看详情
        tv_detail_list.setOnClickListener(this);
        //安装
        rl_toInstall.setOnClickListener(this);
        //编辑小区
        iv_edit.setOnClickListener(this);
        // 删除
        tv_delete.setOnClickListener(this);
        //获取传递过来的集合
        String isFinish = getIntent().getStringExtra("noFinish");
        if (isFinish.equals("0")) {
            dataListBean1 = (NewGasInstallBean.DataList) getIntent().getSerializableExtra("Class");
            XLog.d("传入的数据 自主创建 是==" + dataListBean1.getUserIDs() + "," + dataListBean1.getFinishUserIDs());
            // Pending and finished IDs are joined, e.g. "5,6" with "" gives "5,6" and with "7"
            // gives "5,6,7".
            if (dataListBean1.getFinishUserIDs().equals("")) {
                userIds = dataListBean1.getUserIDs();

            } else {
                userIds = dataListBean1.getUserIDs() + "," + dataListBean1.getFinishUserIDs();
            }
        } else if (isFinish.equals("00")) {
            dataListBean11 = (NewGasInstallBean.DataList1) getIntent().getSerializableExtra("Class");
            XLog.d("传入的数据 平台下发 是==" + dataListBean11.getUserIDs() + "," + dataListBean11.getFinishUserIDs());
            if (dataListBean11.getFinishUserIDs().equals("")) {
                userIds = dataListBean11.getUserIDs();
            } else {
                userIds = dataListBean11.getUserIDs() + "," + dataListBean11.getFinishUserIDs();
            }
        } else {
            // Any other value, including "000" which the back handlers check, expects a ready
            // joined string in "userIds".
            userIds = getIntent().getStringExtra("userIds");
        }
        XLog.d("大详情界面 传递的UserID==" + userIds);
        getDataListBeanNew(userIds);
    }

    //新装界面  未完成大详情界面
    private void getDataListBeanNew(String userId) {
        // Stored before the request so onRestart can repeat it after a child screen closes.
        SharePrefer.saveUseridsNO(mContext, userId);
        OkHttp.getInstance().get(API.GetNewGasDetailBeanNew)
                .param("UserIDs", userId)
                .enqueue(new JsonCallback<NewGasInstallNoBIgBean>() {
                    @Override
                    public void onSuccess(NewGasInstallNoBIgBean bean) {
                        // Failures and network errors are only logged, so detailBean stays null
                        // and the edit, install and list taps do nothing.
                        if (bean.getRes_code() != 1) {
                            XLog.d("获取大的详情 失败");
                        } else {
                            detailBean = bean;
                            XLog.d("获取大的详情 成功");
                            //0/2

                            if (detailBean.getFinishCount().equals("") || detailBean.getFinishCount().equals("0")) {
                                tv_delete.setVisibility(View.VISIBLE);
                            } else {
                                tv_delete.setVisibility(View.GONE);
                            }
                            tv_install_number.setText(detailBean.getFinishCount() + "/" + detailBean.getTotalCount());
                            // Counts are compared as strings, so "2" and "2" hide the install
                            // entry; no branch shows it again.
                            if (detailBean.getFinishCount().equals(detailBean.getTotalCount())) {
                                rl_toInstall.setVisibility(View.GONE);
                            }
                            tv_comapny_name.setText(detailBean.getUnitName());
                            //3
                            tv_tongxun_success.setText(detailBean.getCommunicationNormalCount());
                            //0
                            tv_tongxun_failers.setText(detailBean.getCommunicationAbnormalCount());
                            tv_tongxun_no.setText(detailBean.getCommunicationNot());
                            //自主创建
                            if (detailBean.getInstallType().equals("1")) {
                                if (detailBean.getFinishCount().equals("") || detailBean.getFinishCount().equals("0")) {
                                    tv_delete.setVisibility(View.VISIBLE);
                                }
                                tv_type.setText("自主创建");
                                tv_type.setBackgroundResource(R.drawable.item_blue_new);
                                tv_type.setTextColor(getApplicationContext().getResources().getColor(R.color.blue));
                            } else {// 平台下发
                                tv_delete.setVisibility(View.GONE);
                                iv_edit.setVisibility(View.GONE);
                                tv_type.setText("平台下发");
                                tv_type.setBackgroundResource(R.drawable.item_green_new);
                                tv_type.setTextColor(getApplicationContext().getResources().getColor(R.color.green));
                            }
                            //详细地址
                            tv_adress.setText(detailBean.getDetailAddress());
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException error) {
                        XLog.d("网络异常");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_new_detail_nofinish:
                //返回
                if (getIntent().getStringExtra("noFinish").equals("000")) {
                    SharePrefer.saveUseridsNO(mContext, "");
                    finish();
                } else {
                    SharePrefer.saveUseridsNO(mContext, "");
                    finish();
                }
                break;
            case R.id.iv_edit:
                if (detailBean == null) {
                    break;
                }
                //编辑
                Bundle bundle1 = new Bundle();
                // "1" marks an edit of an existing address, while the install path passes "0";
                // both hand over the whole detailBean.
                bundle1.putString("isHaveAdres", "1");
                bundle1.putSerializable("Class", detailBean);
                XIntents.startActivity(mContext, EditBigAdresActivity.class, bundle1);
                break;
            case R.id.rl_to_install_nofinish:
                //去安装
                if (detailBean == null) {
                    break;
                }
                // When finished equals total as strings, the user gets a toast instead of the
                // install screen.
                if (detailBean.getFinishCount().equals(detailBean.getTotalCount())) {
                    //是否安装完数目一样
                    XToast.showShort(mContext, "已安装完成全部");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("isHaveAdres", "0");
                    bundle.putSerializable("Class", detailBean);
                    XIntents.startActivity(mContext, InstallNewGasActivity.class, bundle);
                }
                break;
            case R.id.tv_delete:
                //删除
                ExitDialog customDialog = new ExitDialog(mContext, "确定删除该任务吗？");
                customDialog.show();
                customDialog.setOnItemClickListener(new ExitDialog.OnItemClickListener() {
                    @Override
                    public void onCancel() {
                        customDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        //删除当前任务
                        toDelete(userIds);
                        customDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_detail_list:
                //查看详情
                if (detailBean == null) {
                    break;
                }
                Bundle bundle2 = new Bundle();
                //拼接字符串传递过去
                if (detailBean.getFinishUserIDs().equals("")) {
                    bundle2.putString("userIds", detailBean.getUserIDs());
                    Log.d("info", "提交的用户Id==" + detailBean.getUserIDs());
                    XIntents.startActivity(mContext, NewInstallListCdActivity.class, bundle2);
                } else {
                    bundle2.putString("userIds", detailBean.getUserIDs() + "," + detailBean.getFinishUserIDs());
                    Log.d("info", "提交的用户Id==" + detailBean.getUserIDs() + "," + detailBean.getFinishUserIDs());
                    XIntents.startActivity(mContext, NewInstallListCdActivity.class, bundle2);
                }
                break;
        }
    }

    /**
     * Requests deletion of every ID in the joined string; only res_code 1 closes the screen, and
     * other outcomes are only logged.
     */
    private void toDelete(String userIds) {
        OkHttp.getInstance().get(API.DeleteTaskID)
                .param("UserIDs", userIds)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getRes_code() != 1) {
                            XLog.d("删除任务 失败");
                        } else {
                            XLog.d("删除任务 成功");
                            NewInstallDetailNoActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException error) {
                        XLog.d("删除任务 异常");
                    }
                });
    }

    @Override
    protected void onRestart() {
        // Reloads only while an ID string is stored; the back handlers empty it before closing.
        if (!SharePrefer.readUseridsNO(mContext).equals("")) {
            XLog.d("返回界面调用接口===未完成 数据  有UserID");
            getDataListBeanNew(SharePrefer.readUseridsNO(mContext));
        } else {
            XLog.d("返回界面调用接口===未完成 数据  ,  没有UserID");
        }
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same clearing as the back arrow, after which super still receives the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //Back Key
            if (getIntent().getStringExtra("noFinish").equals("000")) {
                SharePrefer.saveUseridsNO(mContext, "");
                finish();
            } else {
                SharePrefer.saveUseridsNO(mContext, "");
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
