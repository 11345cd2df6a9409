/*
 * Shows red packet records, one row per MyRedRecordBean.DataList, with a title, a dated line and
 * an amount. The display language is read from the static AutoActivity.yuyan at each bind: "zh"
 * shows the server title unchanged with a Chinese date prefix, and anything else uses an English
 * prefix and translates two known titles. Because the setting is read when a row is bound, rows
 * already on screen keep their old text after a language change until they are bound again.
 */
package teco.meterintall.view.mineFragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.mineFragment.activity.bean.MyRedRecordBean;

public class MyRedPackRecoderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MyRedRecordBean.DataList> dataLists2;
    private LayoutInflater inflater;
    private String striType;
    //GroupType
    public static final int GROUP_ITEM_TYPE = 1;

    /**
     * The list is held by reference, so later changes to it show only after the caller notifies
     * the adapter.
     */
    public MyRedPackRecoderAdapter(Context context, List<MyRedRecordBean.DataList> dataLists2, String striType) {
        this.context = context;
        this.dataLists2 = dataLists2;
        this.striType = striType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_red_record_activity, viewGroup, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final MyRedRecordBean.DataList dataListBean = dataLists2.get(i);
        ChildViewHolder holders = ((ChildViewHolder) viewHolder);
        // A null AutoActivity.yuyan throws here; any value other than "zh", such as "en" or an
        // empty string, takes the English branch.
        if (AutoActivity.yuyan.equals("zh")) {
            holders.tv_time.setText("安装日期：" + dataListBean.getRedTime());
            holders.tv_type.setText(dataListBean.getTitle());
        } else {
            holders.tv_time.setText("The installation date：" + dataListBean.getRedTime());
            // Only the exact titles "安装" and "推广" are mapped, to "Install" and "Generalize"; any
            // other title, for example a new category, is shown untranslated in the English
            // branch.
            if (dataListBean.getTitle().equals("安装")) {
                holders.tv_type.setText("Install");
            } else if (dataListBean.getTitle().equals("推广")) {
                holders.tv_type.setText("Generalize");
            } else {
                holders.tv_type.setText(dataListBean.getTitle());
            }
        };
        // The amount goes straight to setText, and no formatting or currency sign is added in this
        // adapter.
        holders.tv_money.setText(dataListBean.getRedMoney());
        // Sets the row's view id to its bind-time position, which changes as rows are recycled.
        holders.itemView.setId(i);
    }

    @Override
    public int getItemCount() {
        return dataLists2.size();
    }

    /**
     * Holds the three text views found once per inflated row.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type, tv_time;
        TextView tv_money;

        public ChildViewHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_item_redlist_record);
            tv_time = (TextView) itemView.findViewById(R.id.tv_item_redrecord_time);
            tv_money = (TextView) itemView.findViewById(R.id.item_tv_redRecord_money);
        }
    }
}
