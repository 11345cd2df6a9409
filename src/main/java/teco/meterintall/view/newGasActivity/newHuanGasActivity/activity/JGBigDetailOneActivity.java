/*
 * Shows the summary of one batch of gas meter installation tasks and routes the user to that
 * batch's delete, edit, install, detail-list and wait-list screens. onCreate reads the ids from
 * the intent and calls getIbgDetail. getIbgDetail saves those ids in SharePrefer and fetches the
 * detail asynchronously. Its success callback fills the counters and stores the response in
 * bigDetailOneBean, which every click handler in onClick reads. The saved ids let onRestart reload
 * the same batch after a child screen closes, while both back paths clear them to "".
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailOneBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.JGInstallDetailListActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGInstallGasActivity;
import teco.meterintall.widget.ExitDialog;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * One onClick serves five views, dispatched by view id; the back arrow has its own anonymous
 * listener instead.
 */
public class JGBigDetailOneActivity extends AutoActivity implements View.OnClickListener {

    private TextView tv_delete;
    private ImageView iv_back;
    private TextView tv_number;
    private TextView btn_detail;
    private TextView tv_press_ok;
    private TextView tv_press_failer;
    private TextView tv_press_no;
    private ImageView iv_edit;
    private RelativeLayout rl_to_install;
    private LinearLayout ll_wait_install;

    private ProgressBarDialog processDialog;

    /**
     * Stays null until the first response with res_code 1, so taps before data arrives are ignored
     * by the guard in onClick.
     */
    private JGBigDetailOneBean bigDetailOneBean;
    private String userIds;
    private String installType;
    private TextView tv_big_adress;
    private TextView tv_state;
    private TextView tv_company;
    private TextView tv_wait_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jgbig_detail_one);

        iv_back = findViewById(R.id.iv_back_new_detail);
        tv_delete = findViewById(R.id.tv_delete);
        tv_number = findViewById(R.id.tv_install_number_JG);
        btn_detail = findViewById(R.id.tv_detail_list_JG);
        tv_press_ok = findViewById(R.id.tv_now_number_nofinish_JG);
        tv_press_failer = findViewById(R.id.tv_need_number_nofinish_JG);
        tv_press_no = findViewById(R.id.tv_press_no);
        tv_wait_number = findViewById(R.id.tv_wait_number);
        iv_edit = findViewById(R.id.iv_edit_JG);
        ll_wait_install = findViewById(R.id.ll_installBIgJG_detail);
        tv_big_adress = findViewById(R.id.tv_adress_detail_one_nofinish_JG);
        tv_state = findViewById(R.id.tv_type_JG);
        tv_company = findViewById(R.id.tv_comapny_JG);
        rl_to_install = findViewById(R.id.rl_to_install_nofinish_JG);

        processDialog = new ProgressBarDialog(mContext);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the ids that getIbgDetail saved, the same step onKeyDown takes for the
                // hardware back key.
                SharePrefer.saveUserids(mContext, "");
                finish();
            }
        });
        // The dialog text follows whether yuyan equals "zh"; yuyan must be non-null here or equals
        // throws.
        if (yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }
        tv_delete.setOnClickListener(this);
        btn_detail.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        rl_to_install.setOnClickListener(this);
        ll_wait_install.setOnClickListener(this);


        // The "noFinish" extra must be present or this call throws. Both branches read the same
        // extras and load the same way, but the else branch hides the install entry first, and
        // nothing later makes it visible again.
        if (getIntent().getStringExtra("noFinish").equals("1")) {
            userIds = getIntent().getStringExtra("UserIDs");
            installType = getIntent().getStringExtra("InstallType");
            isPing = getIntent().getStringExtra("isPing");
            XLog.d("是否平台下发==" + isPing);
            getIbgDetail(userIds);
        } else {
            rl_to_install.setVisibility(View.GONE);
            userIds = getIntent().getStringExtra("UserIDs");
            installType = getIntent().getStringExtra("InstallType");

            isPing = getIntent().getStringExtra("isPing");

            XLog.d("是否平台下发==" + isPing);
            getIbgDetail(userIds);
        }
    }

    private void getIbgDetail(String userIds) {
        // Saved before the request so onRestart can reload the same batch, even if this request
        // fails.
        SharePrefer.saveUserids(mContext, userIds);

        // The request is asynchronous, so the fields and views below change only when the callback
        // runs, after onCreate has returned.
        OkHttp.getInstance()
                .get(API.GetGasBigDetailJG)
                .param("UserIDs", userIds)
                .enqueue(new JsonCallback<JGBigDetailOneBean>() {
                    @Override
                    public void onSuccess(JGBigDetailOneBean detailOneBean) {
                        // Only res_code 1 counts as success; any other code is just logged,
                        // leaving the previous views and bean unchanged.
                        if (detailOneBean.getRes_code() == 1) {
                            XLog.d("获取大的详情 成功");
                            bigDetailOneBean = detailOneBean;

                            // Shows finished over total, e.g. a finish count of 3 and a total of
                            // 10 display as "3/10".
                            tv_number.setText(detailOneBean.getFinishCount() + "/" + detailOneBean.getTotalCount());
                            tv_press_ok.setText(detailOneBean.getPressNormalCount());
                            tv_press_failer.setText(detailOneBean.getPressAbnormalCount());
                            tv_press_no.setText(detailOneBean.getPressNot());
                            tv_big_adress.setText(detailOneBean.getDetailAddress());
                            // Only install type "1" gets the edit and delete controls and blue
                            // styling; any other value hides them and uses green.
                            if (detailOneBean.getInstallType().equals("1")) {
                                tv_state.setText("自主创建");
                                iv_edit.setVisibility(View.VISIBLE);
                                tv_delete.setVisibility(View.VISIBLE);
                                tv_state.setBackgroundResource(R.drawable.item_blue_new);
                                tv_state.setTextColor(getApplicationContext().getResources().getColor(R.color.blue));
                            } else {
                                tv_delete.setVisibility(View.GONE);
                                iv_edit.setVisibility(View.GONE);
                                tv_state.setText("平台下发");
                                tv_state.setBackgroundResource(R.drawable.item_green_new);
                                tv_state.setTextColor(getApplicationContext().getResources().getColor(R.color.green));
                            }

                            tv_wait_number.setText(detailOneBean.getWaitCount());


                            // The comparison is on text, so the wait row hides only for exactly ""
                            // or "0"; a null wait count would throw here.
                            if (detailOneBean.getWaitCount().equals("") || detailOneBean.getWaitCount().equals("0")) {
                                ll_wait_install.setVisibility(View.GONE);
                            } else {
                                ll_wait_install.setVisibility(View.VISIBLE);
                            }

                            // When total and wait counts match as strings, e.g. "5" and "5", the
                            // install entry is hidden. It is never shown again here, so a later
                            // reload with different counts leaves it hidden.
                            if (detailOneBean.getTotalCount().equals(detailOneBean.getWaitCount())) {
                                rl_to_install.setVisibility(View.GONE);

                            }
                            tv_company.setText(detailOneBean.getUnitName());

                        } else {
                            XLog.d("获取大的详情 失败");
                        }


                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("网络异常");
                        XToast.showShort(mContext, "网络异常");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Every handler below needs the loaded bean, so all taps are dropped until the first
        // successful load.
        if (bigDetailOneBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_delete:
                //展示提示框
                ExitDialog customDialog = new ExitDialog(mContext, "确定删除该任务吗？");
                customDialog.show();
                customDialog.setOnItemClickListener(new ExitDialog.OnItemClickListener() {
                    @Override
                    public void onCancel() {
                        customDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Deletes by the ids in the response, not the intent ids, then closes the
                        // dialog; the screen itself closes only when the delete succeeds.
                        toDelete(bigDetailOneBean.getUserIDs());
                        customDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_detail_list_JG:
                //传入所有的个人id  跳转下一界面
                Bundle bundleDetailList = new Bundle();

                // The list gets pending ids, finished ids, or both joined with a comma. For
                // example, UserIDs "7" with FinishUserIDs "9" passes "7,9"; an empty finished
                // value passes "7" alone.
                if (bigDetailOneBean.getFinishUserIDs().equals("")) {

                    bundleDetailList.putString("userIds", bigDetailOneBean.getUserIDs());
                    XIntents.startActivity(mContext, JGInstallDetailListActivity.class, bundleDetailList);
                } else {

                    if (bigDetailOneBean.getUserIDs().equals("")) {

                        bundleDetailList.putString("userIds", bigDetailOneBean.getFinishUserIDs());//已完成
                        XIntents.startActivity(mContext, JGInstallDetailListActivity.class, bundleDetailList);
                    } else {
                        bundleDetailList.putString("userIds", bigDetailOneBean.getUserIDs() + "," + bigDetailOneBean.getFinishUserIDs());
                        XIntents.startActivity(mContext, JGInstallDetailListActivity.class, bundleDetailList);
                    }
                }
                break;
            case R.id.iv_edit_JG:
                //跳转到修改界面

                Bundle bundle = new Bundle();
                // The edit screen receives the whole response bean as a Serializable extra plus
                // the "isHaveAdres" flag set to "1".
                bundle.putString("isHaveAdres", "1");
                bundle.putSerializable("Class", bigDetailOneBean);

                XIntents.startActivity(mContext, EditBigAdressJGActivity.class, bundle);

                break;

            case R.id.rl_to_install_nofinish_JG:
                //跳转安装界面
                SharePrefer.saveJGUserids(mContext,"");
                SharePrefer.saveJGFrom(mContext,"new");
                Bundle bundleInstall = new Bundle();
                bundleInstall.putString("isHaveAdres", "000");
                bundleInstall.putSerializable("Class", bigDetailOneBean);
                XIntents.startActivity(mContext, JGInstallGasActivity.class, bundleInstall);

                break;
            case R.id.ll_installBIgJG_detail:
                //跳转到待装列表
                if (tv_wait_number.getText().toString().equals("0")) {
                    XToast.showShort(mContext, "待完列表为空");
                } else {
                    Bundle bundleWaitInstall = new Bundle();
                    bundleWaitInstall.putString("userIds", bigDetailOneBean.getWaitUserIDs());
                    XIntents.startActivity(mContext, WaitInstallJGListActivity.class, bundleWaitInstall);
                }
                break;
        }
    }

    /**
     * On res_code 1 the screen finishes. Other codes and network errors are only logged, and the
     * screen stays open.
     */
    private void toDelete(String userIDs) {
        OkHttp.getInstance()
                .get(API.DeleteTaskID)
                .param("UserIDs", userIDs)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                        if (baseBean.getRes_code() == 1) {
                            XLog.d("删除任务 成功");
                            finish();
                        } else {
                            XLog.d("删除任务 失败");
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("删除任务 异常");

                    }
                });
    }

    @Override
    protected void onRestart() {
        XLog.d("返回界面调用接口===");

        // Reloads only when the key read by readUserids holds ids. Both back paths clear that key
        // to "" before finishing.
        if (!SharePrefer.readUserids(mContext).equals("")) {
            XLog.d("返回界面调用接口===已完成 数据 ，  有数据");

            // getIbgDetail saves these ids again and refreshes the counters and bean with whatever
            // changed in the child screen.
            getIbgDetail(SharePrefer.readUserids(mContext));
        } else {
            XLog.d("返回界面调用接口===已完成 数据 ，  没数据");
        }

        super.onRestart();
    }

    /**
     * Holds the "isPing" intent extra, read and logged in both branches of onCreate.
     */
    private String isPing;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the saved ids like the back arrow does. The event still goes to
        // super, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//是否触发按键为back键

            SharePrefer.saveUserids(mContext, "");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
