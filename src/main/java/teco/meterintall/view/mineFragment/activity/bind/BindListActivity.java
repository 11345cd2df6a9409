package teco.meterintall.view.mineFragment.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.mineFragment.activity.bean.BindCardListBean;
import teco.meterintall.view.mineFragment.adapter.BindCardListAdapter;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 提现账号列表  Lists the bound payout accounts (API.bindCardList). The String extra "isSelect" is
 * handed to BindCardListAdapter: "false" makes a row open ControlBindActivity, anything else makes
 * it call toTixainSelect. The add button opens BindDataActivity; the list reloads on every resume.
 */
public class BindListActivity extends AutoActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_add;
    private RecyclerView recyclerView;
    private RelativeLayout rl_null;
    private ProgressBarDialog dialog;
    private BindCardListAdapter adapter;
    private List<BindCardListBean.DataList> dataLists = new ArrayList<>();
    private String isSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account_list);
        iv_back = (ImageView) findViewById(R.id.iv_back_bind_list);
        tv_add = (TextView) findViewById(R.id.tv_add_bind_list);
        recyclerView = (RecyclerView) findViewById(R.id.recy_bind_list);
        rl_null = (RelativeLayout) findViewById(R.id.rl_null_bind_list);
        iv_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        rl_null.setOnClickListener(this);

        dialog = new ProgressBarDialog(mContext);
        if (yuyan.equals("zh")) {
            dialog.setMessage("加载中");
        } else {
            dialog.setMessage("loading");
        }
        // The adapter compares this with "false", so it must not be null.
        isSelect = getIntent().getStringExtra("isSelect");
        if (isSelect == null) {
            isSelect = "false";
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BindCardListAdapter(mContext, dataLists, isSelect, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also reloads after BindDataActivity adds or ControlBindActivity deletes an account.
        getBindList();
    }

    private void getBindList() {
        dialog.show();
        OkHttpUtils.get(API.bindCardList)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .execute(new FastjsonCallback<BindCardListBean>(BindCardListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BindCardListBean bean, Request request, Response response) {
                        dataLists.clear();
                        if (bean.getRes_code() == 1 && bean.getDataList() != null) {
                            XLog.d("账号 列表获取 成功");
                            dataLists.addAll(bean.getDataList());
                        } else {
                            XLog.d("账号  列表 数据 为空");
                        }
                        adapter.notifyDataSetChanged();
                        showNull(dataLists.size() == 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("账号 列表 获取失败 222");
                        showNull(dataLists.size() == 0);
                        dialog.dismiss();
                    }
                });
    }

    private void showNull(boolean isNull) {
        rl_null.setVisibility(isNull ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isNull ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by BindCardListAdapter when a row is tapped and isSelect is not "false". When the
     * screen was started for a result (TixianMoneyActivity), the account goes back as the extras
     * "number", "type" ("1" Alipay) and "bind_pic" (avatar URL, "" when none). Otherwise nobody
     * waits for a choice, so the account opens in ControlBindActivity.
     */
    public void toTixainSelect(String accountType, String accountNum, String avatar) {
        if (getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("number", accountNum);
            intent.putExtra("type", accountType);
            intent.putExtra("bind_pic", avatar == null ? "" : avatar);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, ControlBindActivity.class);
            intent.putExtra("number", accountNum);
            intent.putExtra("type", accountType);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_bind_list:
                finish();
                break;
            case R.id.tv_add_bind_list:
            case R.id.rl_null_bind_list:
                XIntents.startActivity(mContext, BindDataActivity.class);
                break;
        }
    }
}
