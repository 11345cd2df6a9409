/*
 * Shows a pull-to-refresh list of NewGasInstallBean.DataList rows, plus a button that opens
 * CreatDiHeActivity. getDataList is called from onStart each time the screen becomes visible and
 * again on every pull-to-refresh. Tapping any row opens DiheDetailGuanActivity. MyAdapter only
 * creates MyViewHolder instances, and each holder binds one row's address, a finish/total count
 * and a fixed type label.
 */
package teco.meterintall.view.newGasActivity.guanlian;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.guanlian.dihe.CreatDiHeActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.bean.NewGasInstallBean;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

public class AboutDiheListActivity extends AutoActivity {
    private ImageView iv_back;

    private SwipeRefreshLayout refresh_layout = null;
    private RelativeLayout to_install, rl_null;
    private XRecyclerView rcy_nofinish;
    private ProgressBarDialog processDialog;
    private MyAdapter adapter;
    private List<NewGasInstallBean.DataList> dataListes = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_dihe_list);
        iv_back=(ImageView)findViewById(R.id.iv_back_new_dihe);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        processDialog = new ProgressBarDialog(this);
        processDialog.setMessage("加载中");
        initView();

    }
    private void initView() {
        to_install = (RelativeLayout) findViewById(R.id.rl_fast_install_ok);
        rcy_nofinish = (XRecyclerView) findViewById(R.id.recy_install_new_no);
        rl_null = (RelativeLayout) findViewById(R.id.rl_null_newGas_list_nofinish);
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresher_gas_nofinish_newgas);
        // The list starts visible and the empty-state panel starts hidden; nothing in this file
        // switches them back.
        rl_null.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        to_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XIntents.startActivity(mContext, CreatDiHeActivity.class);
            }
        });
        // The adapter is attached with setAdapterWithProgress, after the layout manager has been
        // set.
        adapter = new MyAdapter(this);
        rcy_nofinish.setLayoutManager(new LinearLayoutManager(this));
        rcy_nofinish.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position is ignored and no extras are passed, so every row opens the
                // same detail screen.
                XIntents.startActivity(mContext,DiheDetailGuanActivity.class);
            }
        });
        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray, android.R.color.holo_blue_light, android.R.color.holo_purple);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getDataList sends no request, so there is no callback to wait for; the
                // indicator is cleared at once.
                getDataList();
                refresh_layout.setRefreshing(false);

            }
        });

    }
    // 从dp转px
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before the int cast; at density 3.0, dp 6
        // gives 18.0 + 0.5 = 18.5, which truncates to 18.
        return (int) (dp * density + 0.5f);
    }
    /**
     * Loading in onStart rather than onCreate repeats the load whenever the user returns, for
     * example after CreatDiHeActivity closes.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDataList();
    }
    private void getDataList(){

    }
    /**
     * Only creates holders for the rows; binding is done in MyViewHolder.setData.
     */
    public class MyAdapter extends RecyclerArrayAdapter<NewGasInstallBean.DataList> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * Inner rather than static, so that setData can call the activity's dpToPx.
     */
    public class MyViewHolder extends BaseViewHolder<NewGasInstallBean.DataList> {
        LinearLayout ll_all;
        TextView address, number,tv_type;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
            ll_all = $(R.id.ll_item_finish);
            address = $(R.id.tv_item_install_new_no_address);
            number = $(R.id.tv_item_install_new_no_number);
            tv_type=$(R.id.tv_type);
        }

        /**
         * The type label text and colours are fixed for every row, whatever the data holds.
         */
        @Override
        public void setData(NewGasInstallBean.DataList data) {
            tv_type.setText("平台下发");
            tv_type.setBackgroundResource(R.drawable.item_green_new);
            tv_type.setTextColor(getContext().getResources().getColor(R.color.green));
            address.setText(data.getDetailAddress());
            // The count is shown as finished over total; for example, a finish count of 3 and a
            // total of 10 give "3/10".
            number.setText(data.getFinishCount() + "/" + data.getTotalCount());
            // The shadow is applied again on every bind, so recycled rows keep the same
            // background.
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

        }
    }

}
