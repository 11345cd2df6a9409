/*
 * Shows one platform-sent household and lets the installer start its install. onCreate fills the
 * name and phone from the list row's extras at once, then getDetail asks GetGasBigDetailJG for the
 * address, company and progress and keeps the answer in bigDetailOneBean. The install entry works
 * only once that bean is loaded: it writes the household id into the bean and into shared
 * preferences before opening JGInstallGasActivity. onRestart repeats getDetail, so the counts and
 * the entry's visibility follow the wizard's outcome.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

import android.os.Bundle;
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
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailOneBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGInstallGasActivity;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 平台单发 详情  One household sent to this installer by the platform. The extras "UserID",
 * "InstallType", "name" and "tel" come from NoGaiFinishFragment's third list. The task detail is
 * loaded like JGBigDetailOneActivity does, with the single UserID as UserIDs. The install entry
 * opens the wizard in its single-send mode: isHaveAdres "11", JGFrom "dan" and the household's id
 * saved as JGUserids.
 */
public class JGBigDetailTwoActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_state;
    private TextView tv_big_adress;
    private TextView tv_company;
    private TextView tv_name;
    private TextView tv_tel;
    private TextView tv_number;
    private RelativeLayout rl_to_install;

    private ProgressBarDialog processDialog;
    /**
     * Null until the first successful detail load; a failed or erroneous load leaves the previous
     * value, so the install entry then uses whatever was last loaded or refuses with a loading
     * toast.
     */
    private JGBigDetailOneBean bigDetailOneBean;
    /**
     * The UserID extra, kept for every reload and for the hand-off to the wizard.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jgbig_detail_single);

        iv_back = (ImageView) findViewById(R.id.iv_back_detail_single);
        tv_state = (TextView) findViewById(R.id.tv_type_single);
        tv_big_adress = (TextView) findViewById(R.id.tv_adress_detail_single);
        tv_company = (TextView) findViewById(R.id.tv_company_single);
        tv_name = (TextView) findViewById(R.id.tv_name_single);
        tv_tel = (TextView) findViewById(R.id.tv_tel_single);
        tv_number = (TextView) findViewById(R.id.tv_install_number_single);
        rl_to_install = (RelativeLayout) findViewById(R.id.rl_to_install_single);

        iv_back.setOnClickListener(this);
        rl_to_install.setOnClickListener(this);

        processDialog = new ProgressBarDialog(mContext);
        if (yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }

        userId = getIntent().getStringExtra("UserID");
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_tel.setText(getIntent().getStringExtra("tel"));
        // The label is fixed to the single-send style; InstallType from the extras is only logged,
        // never used to choose it.
        tv_state.setText("平台单发");
        tv_state.setBackgroundResource(R.drawable.item_green_new);
        tv_state.setTextColor(getResources().getColor(R.color.green));
        XLog.d("平台单发 详情 UserID==" + userId + ",,InstallType==" + getIntent().getStringExtra("InstallType"));

        getDetail(userId);
    }

    private void getDetail(String userId) {
        processDialog.show();
        OkHttp.getInstance()
                .get(API.GetGasBigDetailJG)
                .param("UserIDs", userId)
                .enqueue(new JsonCallback<JGBigDetailOneBean>() {
                    @Override
                    public void onSuccess(JGBigDetailOneBean detailOneBean) {
                        // Dismissed first so every answer, good or bad, closes the dialog.
                        processDialog.dismiss();
                        if (detailOneBean.getRes_code() == 1) {
                            XLog.d("获取单发详情 成功");
                            bigDetailOneBean = detailOneBean;
                            tv_big_adress.setText(detailOneBean.getDetailAddress());
                            tv_company.setText(detailOneBean.getUnitName());
                            // Progress as finished over total, e.g. 2 finished of 5 shows "2/5".
                            tv_number.setText(detailOneBean.getFinishCount() + "/" + detailOneBean.getTotalCount());
                            // The list row's name and phone stay unless the detail carries its own.
                            if (detailOneBean.getUserName() != null && !detailOneBean.getUserName().equals("")) {
                                tv_name.setText(detailOneBean.getUserName());
                            }
                            if (detailOneBean.getTel() != null && !detailOneBean.getTel().equals("")) {
                                tv_tel.setText(detailOneBean.getTel());
                            }
                            // A finished household has nothing left to install.
                            if (detailOneBean.getTotalCount() != null && detailOneBean.getTotalCount().equals(detailOneBean.getFinishCount())) {
                                rl_to_install.setVisibility(View.GONE);
                            } else {
                                // Set in both branches because onRestart reloads into the same
                                // views, so each answer decides afresh, e.g. counts 1/1 hide the
                                // entry and 0/1 show it.
                                rl_to_install.setVisibility(View.VISIBLE);
                            }
                        } else {
                            XLog.d("获取单发详情 失败");
                            // On a failed code the views and bigDetailOneBean keep their earlier
                            // values; the server message is shown as a toast.
                            XToast.showShort(mContext, detailOneBean.getRes_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A network error only logs; nothing is shown to the user and earlier
                        // values stay in place.
                        processDialog.dismiss();
                        XLog.d("网络异常");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_detail_single:
                finish();
                break;
            case R.id.rl_to_install_single:
                // Guards taps made before the first answer arrives, since the wizard needs the
                // bean.
                if (bigDetailOneBean == null) {
                    XToast.showShort(mContext, "正在加载任务详情");
                    return;
                }
                // JGInstallGasActivity reads the household from the bean's UserIDs, and the verify
                // step of the "dan" flow loads it again from JGUserids.
                bigDetailOneBean.setUserIDs(userId);
                // Both values are written before startActivity so the wizard finds them when it
                // starts.
                SharePrefer.saveJGUserids(mContext, userId);
                SharePrefer.saveJGFrom(mContext, "dan");
                Bundle bundleInstall = new Bundle();
                bundleInstall.putString("isHaveAdres", "11");
                bundleInstall.putSerializable("Class", bigDetailOneBean);
                XIntents.startActivity(mContext, JGInstallGasActivity.class, bundleInstall);
                break;
        }
    }

    /**
     * onRestart runs only when the activity comes back from being stopped, not on first launch, so
     * it never doubles the load from onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the wizard shows the household's current progress.
        getDetail(userId);
    }
}
