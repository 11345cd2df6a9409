/*
 * Shows a scrolling list of unfinished inspection rows. onCreateView inflates the layout once,
 * then initView wires a new MyAdapter and click handler to the XRecyclerView, and getData fills
 * that adapter. initView must run before getData, because getData writes into the adapter that
 * initView creates. MyViewHolder styles each card.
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
import teco.meterintall.view.taskFragment.task_jian.XunjianDetailActivity;
import teco.meterintall.widget.ShadowDrawable;

/**
 * 未完成的巡检列表
 */
public class XunjianNoFragment extends XBaseFragment {

    private XRecyclerView xRecyclerView;
    private MyAdapter adapter;
    /**
     * Shared buffer for the rows; getData clears it before refilling it, so repeated calls never
     * add duplicate entries.
     */
    List<String> stringList = new ArrayList<>();

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.d(" 获取的类型是==");
        // The inflated view is cached, but initView and getData still run on every call, so each
        // call builds a fresh adapter holding exactly five rows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_jian_finish_no,null);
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
        // Five identical strings, so the list always shows five rows.
        stringList.add("示例公司");


        adapter.addAll(stringList);
    }

    private void initView(View view) {

        adapter = new MyAdapter(mContext);
        xRecyclerView = (XRecyclerView)view.findViewById(R.id.recyclerview_finish_no_jian);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--"+position+"未完成任务列表");
                // Every row opens the same detail screen; the clicked position is only logged and
                // is not passed on.
                XIntents.startActivity(mContext, XunjianDetailActivity.class);
            }
        });

    }


    private int dpToPx(int dp) {
        // Uses the system display density, and adding 0.5 makes the int cast round to nearest: 6dp
        // at density 1.75 gives 10.5 + 0.5 = 11px.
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
         * Field initializers run after the super constructor returns, so these lookups happen on
         * the holder built with item_jian_activity.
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

            // Only the card shadow is set; #99dddddd carries alpha 0x99 (about 60%), and the sizes
            // come from the enclosing fragment's dpToPx, which this inner class can call.
            ShadowDrawable.setShadowDrawable(ll_item, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));



        }
    }
}
