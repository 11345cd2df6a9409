/*
 * Lists withdrawal records from TixianBean.DataList, one row each, with title, time and amount. It
 * reuses item_red_record_activity and the same view ids as MyRedPackRecoderAdapter, but shows
 * title and time exactly as the bean returns them, with no language check or date prefix.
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
import teco.meterintall.view.mineFragment.activity.bean.TixianBean;

public class MyTixianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TixianBean.DataList> dataLists2;
    private LayoutInflater inflater;
    private String striType;
    //GroupType
    public static final int GROUP_ITEM_TYPE= 1;

    /**
     * Stores the caller's list itself, so changes to it appear once the caller notifies the
     * adapter.
     */
    public MyTixianAdapter(Context context, List<TixianBean.DataList> dataLists2, String striType) {
        this.context = context;
        this.dataLists2 = dataLists2;
        this.striType = striType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // All rows share one layout; attachToRoot is false because RecyclerView attaches the row
        // itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_red_record_activity, viewGroup, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final TixianBean.DataList dataListBean = dataLists2.get(i);
        ChildViewHolder holders = ((ChildViewHolder)viewHolder);
        // Title, time and amount go to setText unchanged, so any wording, date format or
        // translation has to come from the data.
        holders.tv_type.setText(dataListBean.getTitle());
        holders.tv_time.setText(dataListBean.getRedTime());
        holders.tv_money.setText(dataListBean.getRedMoney());
        // The row's view id becomes the bind-time position, which changes on recycling.
        holders.itemView.setId(i);
    }

    @Override
    public int getItemCount() {
        return dataLists2.size();
    }
    /**
     * Caches the three text views found once per inflated row.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type,tv_time;
        TextView tv_money;
        public ChildViewHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_item_redlist_record);
            tv_time = (TextView) itemView.findViewById(R.id.tv_item_redrecord_time);
            tv_money = (TextView) itemView.findViewById(R.id.item_tv_redRecord_money);
        }
    }
}
