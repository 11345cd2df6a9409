/*
 * Lists installation red packets from MyRedListBean.DataList1, one row each, showing address, a
 * date line with a language-chosen prefix, and an amount. It inflates item_redlist_acitivity, the
 * same row layout and view ids that MyRedPacketAcapterTui uses for DataList2, so a change to that
 * layout affects both lists.
 */
package teco.meterintall.view.mineFragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.mineFragment.activity.bean.MyRedListBean;

public class MyRedPacketAcapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MyRedListBean.DataList1> dataLists2;
    private LayoutInflater inflater;
    private String striType;
    //GroupType
    public static final int GROUP_ITEM_TYPE= 1;

    /**
     * The caller's list is kept by reference rather than copied, so row count and contents follow
     * it once the adapter is notified.
     */
    public MyRedPacketAcapter(Context context,List<MyRedListBean.DataList1> dataLists2,String striType) {
        this.context = context;
        this.dataLists2 = dataLists2;
        this.striType = striType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row is inflated with the parent for layout params but not attached, since
        // RecyclerView adds it itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_redlist_acitivity, viewGroup, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final MyRedListBean.DataList1 dataListBean = dataLists2.get(i);
        ChildViewHolder holders = ((ChildViewHolder)viewHolder);
        holders.tv_address.setText(dataListBean.getAddress());
        // The language flag is static and read on every bind, so only rows bound after a change
        // pick up the new prefix; a null flag throws NullPointerException.
        if(AutoActivity.yuyan.equals("zh")){
            holders.tv_time.setText("安装日期："+dataListBean.getRedTime());
        }else{
            holders.tv_time.setText("The installation date："+dataListBean.getRedTime());
        }
        holders.tv_money.setText(dataListBean.getRedMoney());
        // The view id becomes the adapter position at bind time, so the same view can carry
        // different ids over its life.
        holders.itemView.setId(i);
    }

    @Override
    public int getItemCount() {
        return dataLists2.size();
    }
    /**
     * Caches the row views found once per inflated row; the prefix and address are written into
     * them on each bind.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address,tv_time;
        TextView tv_money;
        RelativeLayout ll_redlist;
        public ChildViewHolder(View itemView) {
            super(itemView);
            ll_redlist = itemView.findViewById(R.id.ll_item_list);
            tv_address = (TextView) itemView.findViewById(R.id.tv_item_redlist_address);
            tv_time = (TextView) itemView.findViewById(R.id.tv_item_redlist_time);
            tv_money = (TextView) itemView.findViewById(R.id.item_tv_red_money);
        }
    }
}
