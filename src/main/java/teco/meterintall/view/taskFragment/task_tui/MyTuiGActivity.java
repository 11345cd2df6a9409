/*
 * Shows a list of promotion entries in a recycler view and links out to a detail screen and a
 * red-packet screen. onCreate looks up the header views and the recycler. It then calls initt,
 * which wires the listeners and creates the adapter, and getData, which fills the adapter with
 * five identical placeholder strings. MyAdapter and MyViewHolder are inner classes, so each holder
 * can call the activity's dpToPx. The holder only styles its card and does not display the string
 * it is bound to.
 */
package teco.meterintall.view.taskFragment.task_tui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.mineFragment.activity.redPacket.MyRedpacketActivity;
import teco.meterintall.widget.ShadowDrawable;

public class MyTuiGActivity extends AutoActivity {
    ImageView iv_back;
    TextView tv_red_packet, tv_today_num, tv_all_num;
    XRecyclerView xrcy_tuigg;
    /**
     * Backing list handed to the adapter in getData. It is never cleared, so each extra getData
     * call would add five more entries and pass the whole, longer list to addAll again.
     */
    List<String> stringList = new ArrayList<>();
    private MyAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tui_g);
        iv_back = findViewById(R.id.iv_back_tuigg);
        tv_red_packet = findViewById(R.id.tv_tui_red_packet);
        tv_today_num = findViewById(R.id.tv_tui_today);
        tv_all_num = findViewById(R.id.tv_tui_all);
        xrcy_tuigg = findViewById(R.id.recyclerview_tuigg);
        // initt must run before getData, because getData uses the adapter that initt creates; in
        // the other order adapter would still be null when addAll is called.
        initt();
        getData();
    }

    private void initt() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTuiGActivity.this.finish();
            }
        });
        adapter = new MyAdapter(mContext);
        xrcy_tuigg.setLayoutManager(new LinearLayoutManager(mContext));
        xrcy_tuigg.setAdapterWithProgress(adapter);
        // The position is only logged; every row opens the same detail screen with no extras, so
        // that screen cannot tell which entry was tapped.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "未完成任务列表");
                XIntents.startActivity(mContext, TuiGuDetailActivity.class);
            }
        });

        // The red-packet text acts as a link to MyRedpacketActivity; no data is passed along.
        tv_red_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XIntents.startActivity(mContext, MyRedpacketActivity.class);
            }
        });
    }

    /**
     * The five strings are placeholders. The adapter shows one row per element, but setData
     * ignores the value.
     */
    private void getData() {
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        stringList.add("示例科技");
        adapter.addAll(stringList);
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

    public class MyViewHolder extends BaseViewHolder<String> {
        LinearLayout ll_item;
        TextView address, username, phone, tv_state, time;

        /**
         * Each view is looked up once per holder inside the row layout, so ids must exist in
         * item_tuigg_activity or the casts get null.
         */
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuigg_activity);
            ll_item = (LinearLayout) $(R.id.ll_item_tui);
            address = (TextView) $(R.id.tv_item_tui_address);
            username = (TextView) $(R.id.tv_item_tuigg_userName);
            phone = (TextView) $(R.id.tv_item_tui_phone);
            time = (TextView) $(R.id.tv_item_tui_time2);
            tv_state = (TextView) $(R.id.tv_item_tuigg_state);
        }

        @Override
        public void setData(String data) {

            // setData ignores its string; each bind only redraws the card background, passing a
            // white fill, a grey with alpha 0x99, and sizes of 8 dp, 6 dp, 0 and 0 dp converted by
            // dpToPx.
            ShadowDrawable.setShadowDrawable(ll_item, Color.parseColor("#ffffff"), dpToPx(8),
                    Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));

        }
    }

    /**
     * Converts dp to pixels with the system display density and rounds to nearest by adding 0.5
     * before truncating: at density 2.0, 8 dp gives 16.5 and so 16 px; at density 1.5, 6 dp gives
     * 9.5 and so 9 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
