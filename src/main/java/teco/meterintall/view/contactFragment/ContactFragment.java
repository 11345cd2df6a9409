/*
 * Shows a contact list screen. onCreateView inflates the layout, then initView builds the adapter
 * and wires the recycler, row-click logging and swipe refresh, and then loadData fills that
 * adapter with fixed rows. initView must run before loadData, because loadData calls addAll on the
 * adapter that initView creates. A swipe only shows a toast and stops the spinner, and no data is
 * reloaded.
 */
package teco.meterintall.view.contactFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;

public class ContactFragment extends XBaseFragment {
    private View mContentView;
    private MyAdapter adapter;
    private SwipeRefreshLayout refresh_layout=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is assigned before initView because the adapter and the LinearLayoutManager are
        // both built from it.
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_contact, container, false);
        initView();
        // This call must stay after initView: until initView runs, adapter is null and addAll
        // would throw a NullPointerException.
        loadData();
        return mContentView;
    }


    /**
     * 添加数据（此处数据是记录）
     */
    List<String> stringList = new ArrayList<>();
    /**
     * stringList is a field that is cleared here. Each new view of the same fragment instance
     * gets a fresh adapter with the same 21 rows.
     */
    private void loadData() {
        stringList.clear();
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        // With the 21 rows above, the adapter holds positions 0 to 20, which is the range the
        // click listener can log.
        adapter.addAll(stringList);
    }

    XRecyclerView xRecyclerView;

    private void initView() {
        adapter = new MyAdapter(mContext);
        refresh_layout= (SwipeRefreshLayout) mContentView.findViewById( R.id.refresher_contact );
        xRecyclerView = (XRecyclerView) mContentView.findViewById(R.id.recyclerview_contact);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // position is the adapter index of the tapped row, so a tap on the third row logs
                // 2.
                XLog.d("点击了--" + position + "列通讯录数据");
            }
        });

        // The four ids are color resources for the refresh spinner, not color values.
        refresh_layout.setColorScheme( android.R.color.holo_green_light,
                android.R.color.darker_gray, android.R.color.holo_blue_light,
                android.R.color.holo_purple );

        refresh_layout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                XToast.showShort(mContext,"刷新数据");
                // 刷新完成，隐藏刷新进度条
                refresh_layout.setRefreshing(false);

            }
        } );
    }

    /**
     * OnCreateViewHolder ignores viewType, so every row gets the same MyViewHolder layout.
     */
    public class MyAdapter extends RecyclerArrayAdapter<String> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }
    /**
     * As a non-static inner class, each holder keeps a reference to the enclosing fragment; it
     * inflates item_list_contact for each row.
     */
    public class MyViewHolder extends BaseViewHolder<String>{
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_list_contact);
        }

        /**
         * Nothing is bound here, so the item string never reaches the row and each row shows the
         * layout exactly as inflated.
         */
        @Override public void setData(String item) {
        }
    }
}
