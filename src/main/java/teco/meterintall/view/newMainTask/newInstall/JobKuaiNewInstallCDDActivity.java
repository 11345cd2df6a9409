/*
 * Builds one flat list of quick new-install households in two rounds of requests. getAdressList
 * fetches the installer's addresses, sets pending to their count and starts one getHouseholds
 * request per address; each answer appends the rows that keep() accepts to the adapter. Every
 * household callback, success or error, calls done(), and the last one closes the progress dialog
 * and shows the empty view when no row was kept. When the address request fails or returns no
 * addresses, it alone closes the dialog and shows the empty view.
 */
package teco.meterintall.view.newMainTask.newInstall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;

import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean.MainListBean;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.KuaiNewInstallDetailCddActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.bean.NewKuaiChilBeanList;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 快捷新装 户列表  Every household of this installer's quick new-install addresses: the addresses
 * come from MainList (IsNorC "0"), then each address's households from SubmittDataNew_Child. A row
 * opens KuaiNewInstallDetailCddActivity. Subclasses narrow the rows through keep().
 */
public class JobKuaiNewInstallCDDActivity extends AutoActivity {
    private ImageView iv_back;
    protected TextView tv_title;
    private XRecyclerView xRecyclerView;
    private RelativeLayout rl_null;
    /**
     * Owns the household rows; getHouseholds appends to it and the item click reads from it.
     */
    private MyAdapter adapter;
    private ProgressBarDialog processDialog;
    // Address requests still waiting for their household lists.
    private int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_household_list);
        iv_back = (ImageView) findViewById(R.id.iv_back_household);
        tv_title = (TextView) findViewById(R.id.tv_title_household);
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview_household);
        rl_null = (RelativeLayout) findViewById(R.id.rl_null_household);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");

        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The tapped household's UserId goes under the key "userId", the only value the
                // detail screen receives.
                bundle.putString("userId", adapter.getItem(position).getUserId());
                XIntents.startActivity(mContext, KuaiNewInstallDetailCddActivity.class, bundle);
            }
        });
        // Runs once per creation; getAdressList is private and called only here, so the list
        // reflects the state at opening until the activity is created again.
        getAdressList();
    }

    /**
     * Whether a household is listed; all of them here.
     */
    protected boolean keep(NewKuaiChilBeanList.DataList dataList) {
        return true;
    }

    private void getAdressList() {
        processDialog.show();
        // Cleared before the requests, so the list shows only this load's rows.
        adapter.clear();
        OkHttpUtils.get(API.MainList)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .params("IsNorC", "0")
                .execute(new FastjsonCallback<MainListBean>(MainListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, MainListBean bean, Request request, Response response) {
                        List<MainListBean.DataList> adresses = bean.getDataList();
                        // Any failure code, a missing list or zero addresses ends here, before
                        // pending is set, so done() is never reached and the dialog is closed
                        // directly.
                        if (bean.getRes_code() != 1 || adresses == null || adresses.size() == 0) {
                            XLog.d("快捷新装 地址列表为空");
                            processDialog.dismiss();
                            showNull(true);
                            return;
                        }
                        // Set before any household request is sent so every callback counts down
                        // from the full total, e.g. three addresses give 3, and the third callback
                        // to arrive, in whatever order, reaches 0.
                        pending = adresses.size();
                        for (int i = 0; i < adresses.size(); i++) {
                            getHouseholds(adresses.get(i).getId());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("网络异常");
                        processDialog.dismiss();
                        showNull(true);
                    }
                });
    }

    private void getHouseholds(String id) {
        // Rows are appended as each answer arrives, so addresses appear in response order, not in
        // the order MainList listed them.
        OkHttp.getInstance().get(API.SubmittDataNew_Child).param("id", id).enqueue(new JsonCallback<NewKuaiChilBeanList>() {
            @Override
            public void onSuccess(NewKuaiChilBeanList bean) {
                // A failure code or missing list adds nothing but still counts as answered below.
                if (bean.getRes_code() == 1 && bean.getDataList() != null) {
                    for (int i = 0; i < bean.getDataList().size(); i++) {
                        if (keep(bean.getDataList().get(i))) {
                            adapter.add(bean.getDataList().get(i));
                        }
                    }
                }
                done();
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                XLog.d("网络异常");
                // An error counts as answered too; otherwise pending would never reach zero and
                // the dialog would stay open.
                done();
            }
        });
    }

    // Called once per address; the last one closes the dialog and decides on the empty view.
    private void done() {
        pending--;
        if (pending <= 0) {
            processDialog.dismiss();
            // Counts kept rows only, so when keep() rejects every household the empty view shows
            // even though addresses exist.
            showNull(adapter.getItemCount() == 0);
        }
    }

    private void showNull(boolean isNull) {
        rl_null.setVisibility(isNull ? View.VISIBLE : View.GONE);
        xRecyclerView.setVisibility(isNull ? View.GONE : View.VISIBLE);
    }

    /**
     * Library adapter that holds the rows and builds a MyViewHolder for each.
     */
    public class MyAdapter extends RecyclerArrayAdapter<NewKuaiChilBeanList.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    public class MyViewHolder extends BaseViewHolder<NewKuaiChilBeanList.DataList> {
        TextView address;
        TextView date;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_kuai_list_new);
            address = $(R.id.tv_otem_new_kuai_chile_adress);
            date = $(R.id.tv_otem_new_kuai_chile_time);
        }

        @Override
        public void setData(NewKuaiChilBeanList.DataList dataList) {
            address.setText(dataList.getAddress());
            // The finish date is shown as given, after a fixed Chinese label.
            date.setText("安装时间：" + dataList.getFinishDate());
        }
    }
}
