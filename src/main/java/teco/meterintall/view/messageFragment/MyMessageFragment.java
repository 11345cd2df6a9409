/*
 * Shows a scrollable list of message rows with pull-to-refresh. onCreateView inflates the layout,
 * then initView builds the adapter and wires the recycler and refresh views, and only after that
 * getData fills the shared stringList with fixed entries and hands them to the adapter. A swipe
 * clears the adapter and repeats getData, so the same rows come back after each refresh.
 */
package teco.meterintall.view.messageFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;

/**
 * Forward: 消息界面
 */

public class MyMessageFragment extends XBaseFragment {

    XRecyclerView xRecyclerView;
    private MyAdapter adapter;
    private View mContentView;
    private SwipeRefreshLayout refresh_layout = null;
    /**
     * Holds the rows for one load; getData clears it first, so each call refills it rather than
     * adding to what is already there.
     */
    List<String> stringList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_message, container, false);
        // initView must run before getData, because getData calls adapter.addAll and adapter is
        // only created inside initView; reversing the two calls would throw a
        // NullPointerException.
        initView();
        getData();
        return mContentView;
    }

    private void getData() {
        // Clearing first keeps the list at 21 entries on every call (one add, then twenty more);
        // without it, each refresh would grow the list by 21 and pass all of them to the adapter
        // again.
        stringList.clear();
        stringList.add("示例公司");


        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        adapter.addAll(stringList);
    }

    private void initView() {

        adapter = new MyAdapter(mContext);
        refresh_layout = (SwipeRefreshLayout) mContentView.findViewById(R.id.refresher_message);
        xRecyclerView = (XRecyclerView) mContentView.findViewById(R.id.recyclerview_message);


        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);

        /**
         * item的点击事件
         */
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is the adapter index of the tapped row; the handler only logs it and
                // opens nothing.
                XLog.d("点击了--" + position + "列消息数据");
            }
        });

        refresh_layout.setColorScheme(android.R.color.holo_green_light, android.R.color.darker_gray,
                android.R.color.holo_blue_light, android.R.color.holo_purple);//刷新颜色参数
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                XToast.showShort(mContext, "刷新数据");
                // The adapter is emptied before getData so the reload replaces the old rows
                // instead of stacking a second copy of all 21 after them.
                adapter.clear();
                getData();
                // getData fills the list synchronously on this thread, so the spinner can be
                // stopped right away; without this call it would keep spinning after the swipe.
                refresh_layout.setRefreshing(false);
            }
        });

    }

    /**
     * One holder per row: $ looks up the title, content and time views inside the inflated item
     * layout once, when the holder is created.
     */
    public class MyViewHolder extends BaseViewHolder<String> {

        TextView title, content, time;


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_list_message);
            title = $(R.id.tv_item_message_title);
            content = $(R.id.tv_item_message_content);
            time = $(R.id.tv_item_message_time);

        }

        @Override
        public void setData(String data) {

        }
    }

    public class MyAdapter extends RecyclerArrayAdapter<String> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }


    }


}
