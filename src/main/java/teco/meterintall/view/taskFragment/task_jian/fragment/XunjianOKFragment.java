/*
 * Shows a scrolling list of finished inspection rows. onCreateView inflates the layout once, then
 * initView attaches a new MyAdapter and a click handler, and getData fills the adapter with five
 * identical strings. Each row is bound by MyViewHolder, which draws a shadowed card and marks its
 * state label as finished. A tap on any row opens XunjianDetailOkActivity. Because getData writes
 * into the adapter made by initView, the two must keep that order.
 */
package teco.meterintall.view.taskFragment.task_jian.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.view.taskFragment.task_jian.XunjianDetailOkActivity;
import teco.meterintall.widget.ShadowDrawable;

/**
 * 已完成的巡检列表
 */
public class XunjianOKFragment extends XBaseFragment {


    private XRecyclerView xRecyclerView;
    private MyAdapter adapter;
    /**
     * Reused row buffer; getData clears it first so each fill yields exactly five entries.
     */
    List<String> stringList = new ArrayList<>();

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.d(" 获取的类型是==");
        // The view is kept across calls, yet the adapter is recreated and refilled every time
        // onCreateView runs.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_jian_finish_ok,null);
        }
        initView(view);
        getData();
        return view;
    }

    private void getData() {
        stringList.clear();
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");


        adapter.addAll(stringList);
    }

    private void initView(View view) {

        adapter = new MyAdapter(mContext);
        xRecyclerView = (XRecyclerView)view.findViewById(R.id.recyclerview_finish_ok_jian);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached before getData adds items, so the list shows whatever is added
        // afterward.
        xRecyclerView.setAdapterWithProgress(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--"+position+"未完成任务列表");
                // No row data is handed to the detail screen; every position leads to the same
                // activity.
                XIntents.startActivity(mContext, XunjianDetailOkActivity.class);
            }
        });
    }

    private int dpToPx(int dp) {
        // Rounds to nearest pixel using system density: 8dp at density 1.5 gives 12 + 0.5 = 12.5,
        // cast to 12px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Adapter !
     */
    public class MyAdapter extends RecyclerArrayAdapter<String> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     *
     * Holder !
     */
    public class MyViewHolder extends BaseViewHolder<String>{

        /**
         * These initializers run after super(parent, R.layout.item_jian_activity) returns, so the
         * lookups use the holder built with that row layout.
         */
        LinearLayout ll_item = $(R.id.ll_item_jian);

        TextView address = $(R.id.tv_item_jian_address);
        TextView username = $(R.id.tv_item_jian_userName);
        TextView phone = $(R.id.tv_item_jian_phone);
        TextView time = $(R.id.tv_item_jian_time2);
        TextView state = $(R.id.tv_item_jian_state);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_jian_activity);
        }

        @Override
        public void setData(String data) {

            // Shadow color #99dddddd has alpha 0x99 (about 60%); sizes pass through dpToPx so they
            // scale with screen density.
            ShadowDrawable.setShadowDrawable(ll_item, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
            state.setBackground(mContext.getResources().getDrawable(R.drawable.item_bg_finish_huise));
            // Every row gets the same finished label and grey background, whatever string is
            // bound.
            state.setText("已完成");


        }
    }







}
