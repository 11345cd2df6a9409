/*
 * Shows a list of bound payout accounts, one row per BindCardListBean.DataList, with a type label
 * and icon picked from the account type code and the account number as plain text. The isSelect
 * string given to the constructor decides what a tap does: "false" opens ControlBindActivity with
 * the number and type as extras, and any other value hands type, number and avatar back to the
 * given BindListActivity through toTixainSelect. The adapter keeps a reference to the caller's
 * list rather than a copy, so the caller must call RecyclerView's notify methods after changing
 * it.
 */
package teco.meterintall.view.mineFragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import teco.meterintall.R;
import teco.meterintall.view.mineFragment.activity.bean.BindCardListBean;
import teco.meterintall.view.mineFragment.activity.bind.BindListActivity;
import teco.meterintall.view.mineFragment.activity.bind.ControlBindActivity;

public class BindCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BindCardListBean.DataList> dataLists2;
    private LayoutInflater inflater;
    private String isSelectt;
    //GroupType
    public static final int GROUP_ITEM_TYPE = 1;
    private BindListActivity bindListActivity;

    /**
     * bindListActivity is only called back when isSelect is not exactly "false"; in the other mode
     * it is never touched.
     */
    public BindCardListAdapter(Context context, List<BindCardListBean.DataList> dataLists2, String isSelect,BindListActivity bindListActivity) {
        this.context = context;
        this.dataLists2 = dataLists2;
        this.isSelectt = isSelect;
        this.bindListActivity = bindListActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving it to RecyclerView to add the view; viewType is ignored, so every
        // row uses the same layout.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_bind_list_activity, viewGroup, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final BindCardListBean.DataList dataListBean = dataLists2.get(i);
        ChildViewHolder holders = ((ChildViewHolder) viewHolder);
        // Only the exact code "1" selects the first label and icon pair; every other value,
        // including codes this adapter does not know, falls to the second pair. A null account
        // type throws NullPointerException here.
        if (dataListBean.getAccountType().equals("1")) {
            holders.tv_type.setText("支付宝");
            holders.iv_pic.setImageResource(R.mipmap.zhifubao);
        } else {
            holders.tv_type.setText("微信");
            holders.iv_pic.setImageResource(R.mipmap.weixin);
        }
        holders.tv_number.setText(dataListBean.getAccountNum());
        // A new listener is set on every bind and captures the final dataListBean, so a recycled
        // row always acts on the item it currently shows, not the one it showed before.
        holders.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is a string comparison, so only the exact text "false" opens the control
                // screen; "true", "False" or any other text takes the selection branch.
                if(isSelectt.equals("false")){
                    Intent intent = new Intent(context, ControlBindActivity.class);
                    intent.putExtra("number", dataListBean.getAccountNum());
                    intent.putExtra("type", dataListBean.getAccountType());
                    context.startActivity(intent);
                }else{
                    bindListActivity.toTixainSelect(dataListBean.getAccountType(),dataListBean.getAccountNum(),dataListBean.getAvatar());
                }
            }
        });
        // The row's view id becomes its adapter position at bind time, so ids move with recycling
        // and after list changes; for example, a row showing item 3 has id 3 until it is rebound.
        holders.itemView.setId(i);
    }

    @Override
    public int getItemCount() {
        return dataLists2.size();
    }

    /**
     * Looks up the row's child views once per inflated row so that binding only sets their
     * contents.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type, tv_number,tv_isbind;
        ImageView iv_pic;
        LinearLayout ll_item;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item_bindlist);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type_item_bindlist);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number_item_bindlist);
            tv_isbind = itemView.findViewById(R.id.tv_isBind);
            iv_pic = itemView.findViewById(R.id.iv_item_bindlist);
        }
    }
}
