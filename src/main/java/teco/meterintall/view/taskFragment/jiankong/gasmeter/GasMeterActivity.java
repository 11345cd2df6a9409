/*
 * Shows the gas-meter installation task screen. A header toggle swaps between a map panel and a
 * list panel, and the list panel holds an XRecyclerView filled through MyAdapter. onCreate binds
 * the views, then initt wires the back button, the toggle and the adapter, and only after that
 * getdata pushes the entries of stringList into the adapter. The is_map flag is the one piece of
 * state the toggle reads and flips.
 */
package teco.meterintall.view.taskFragment.jiankong.gasmeter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

/**
 * 表计安装  燃气表安装
 */

public class GasMeterActivity extends AutoActivity {

    ImageView iv_back;

    TextView tv_tv_fawei_title;

//    顶部-----选择 地图还是列表
    RelativeLayout rl_sel_popu;
    /**
     * Label and icon inside the toggle; the rl_sel_popu click handler rewrites both to match the
     * mode it has just switched to.
     */
    TextView tv_jig_title_type;
    ImageView iv_jing_type_sel;

    /*地图 控件*/
    RelativeLayout rl_map;


    // 列表形式 控件
    LinearLayout rl_list;

    /*封装的下拉刷新列表控件*/
    XRecyclerView xRecyclerView;
    /**
     * Assigned in initt, so it is null until initt has run; getdata depends on that order.
     */
    private MyAdapter adapter;


//    控制  是地图还是列表
    private boolean is_map = false;

    private ProgressBarDialog processDialog;

    /**
     * Filled by getdata and handed to the adapter in a single addAll call.
     */
    List<String> stringList = new ArrayList<>();

    public boolean isIs_map() {
        return is_map;
    }

    /**
     * Writes only the flag; the panel visibility, label and icon changes are made by the toggle
     * handler, so calling this alone leaves the screen out of step with is_map.
     */
    public void setIs_map(boolean is_map) {
        this.is_map = is_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_meter);

        iv_back = findViewById(R.id.iv_back_jian_gasmeter);
        tv_tv_fawei_title = findViewById(R.id.tv_gasmeter_list_title);

        rl_sel_popu = findViewById(R.id.rl_sel_gasmeter_map);
        tv_jig_title_type = findViewById(R.id.map_tv_type_gasmeter);
        iv_jing_type_sel = findViewById(R.id.iv_gasmater_select);

        rl_map = findViewById(R.id.rl_gasmeter_map);
        rl_list = findViewById(R.id.rl_gasmeter_listdata);
        xRecyclerView = findViewById(R.id.recyclerview_gasmeter);
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");
        //  数据初始化
        initt();

        // 拿到数据
        getdata();
    }

    /**
     * Appends four identical entries and passes the whole list to the adapter at once. Because it
     * reads adapter, it must run after initt has created it, or the call throws
     * NullPointerException.
     */
    private void getdata(){
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");

        adapter.addAll(stringList);
    }

    /**
     * Wires the back button, the map/list toggle and the recycler. The adapter is created here,
     * which is why onCreate calls this before getdata.
     */
    private void initt() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_sel_popu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_map starts false, so the first tap takes the else branch and switches to the
                // map: the list is set to GONE, the map is shown, and the label becomes 地图 with
                // the map icon. The next tap reverses all four changes.
                if (is_map) {
                    XToast.showShort(mContext, "显示 列表");
                    setIs_map(false);

                    rl_list.setVisibility(View.VISIBLE);
                    rl_map.setVisibility(View.GONE);

                    tv_jig_title_type.setText("列表");
                    iv_jing_type_sel.setImageResource(R.mipmap.task_list_icon);
                } else {
                    XToast.showShort(mContext, "显示 地图");
                    setIs_map(true);

                    rl_list.setVisibility(View.GONE);
                    rl_map.setVisibility(View.VISIBLE);

                    tv_jig_title_type.setText("地图");
                    iv_jing_type_sel.setImageResource(R.mipmap.task_map_icon);

                }
            }
        });

        // A LinearLayoutManager gives a single vertical column of rows.
        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);
        //item点击事件
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is the adapter index of the tapped row. Every row opens the same
                // GasMeterDoitActivity, and neither the position nor the row's string is passed
                // along.
                XLog.d("点击了--" + position + "阀位任务列表");
                XIntents.startActivity(mContext, GasMeterDoitActivity.class);


            }
        });

    }


    /**
     * Adapter over plain strings; each row view comes from MyViewHolder. It is an inner class,
     * which lets it construct the inner MyViewHolder without an explicit activity reference.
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
     * Converts dp to pixels with the system display density, adding 0.5 before the int cast so the
     * value rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
     * so the result is 5 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Inner class so it can call the activity's dpToPx. The $ lookups in the field initialisers
     * run after super(parent, item_day_gasmeter_list) returns, so they rely on the view that the
     * constructor sets up.
     */
    public class MyViewHolder extends BaseViewHolder<String> {
        LinearLayout ll_item = (LinearLayout) $(R.id.ll_item_gasmeter_lsit);

        TextView address = (TextView) $(R.id.tv_item_gasmeter_address);
        TextView time = (TextView) $(R.id.tv_item_gasmeter_time1);
        TextView name = (TextView) $(R.id.tv_item_gasmeter_username);
        TextView phone = (TextView) $(R.id.tv_item_gasmeter_phone);
        TextView gas_number = (TextView) $(R.id.tv_item_gasmeter_number);
        TextView state = (TextView) $(R.id.tv_item_gasmeter_state);
        TextView do_it = (TextView) $(R.id.tv_item_gasmeter_doit);


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_day_gasmeter_list);
        }

        @Override
        public void setData(String data) {
            // Reapplies the card background on every bind. It passes white, a translucent grey and
            // two sizes converted through dpToPx (8 and 6 dp) to ShadowDrawable, so the shadow
            // scales with screen density.
            ShadowDrawable.setShadowDrawable(ll_item, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));

            if (do_it.getText().toString().equals("开始处理")) {
                XIntents.startActivity(mContext, GasMeterDoitActivity.class);
            } else if (do_it.getText().toString().equals("处理")) {

            }
        }
    }
}
