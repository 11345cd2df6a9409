/*
 * Single-choice tag picker: the constructor turns each server entry into a SubBiaoBean with its
 * text, its ID and an unchecked flag, and the adapter shows them as tags. Tapping an unchecked tag
 * makes it the only checked one, records its index in indexx and its title in the static typeId,
 * then redraws the whole list. Because typeId and sub_strlist are static, every instance of this
 * adapter shares them, and other classes can read them.
 */
package teco.meterintall.view.taskFragment.jiankong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.view.taskFragment.jiankong.bean.JInGGBiaoQian;

public class SubBiaoQianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int GROUP_ITEM_TYPE = 0x1;
    public static final int CHILD_ITEM_TYPE = 0x2;
    private LayoutInflater inflater;
    private Context context;
    public List<SubBiaoBean> list = new ArrayList<>();
    private List<JInGGBiaoQian.DataList> dataLists2;

    public static List<String> sub_strlist = new ArrayList<>();
    public static String typeId = "";

    /**
     * Stays at 100 until a tag is tapped.
     */
    public int indexx = 100;//点击的标签的索引

    public SubBiaoQianAdapter(Context context, List<JInGGBiaoQian.DataList> dataLists2) {
        this.context= context;
        this.dataLists2 = dataLists2;
        inflater = LayoutInflater.from(context);

        // 初始化数据集
        for (int i = 0; i < this.dataLists2.size(); i++) {
            // This copy is taken once, so entries added to dataLists2 later never reach list,
            // while getItemCount reads dataLists2.
            list.add((new SubBiaoBean(this.dataLists2.get(i).getText(), this.dataLists2.get(i).getID(), false)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biaoqian_activity, parent, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ChildViewHolder childHolder = ((ChildViewHolder) holder);

        final int id= position;
        // The row's view ID is set to its adapter position.
        childHolder.itemView.setId(id);
        childHolder.tv_one.setText(list.get(position).getTitle());
        if (list.get(position).isCheck){
            childHolder.tv_one.setBackground(context.getResources().getDrawable(R.drawable.item_bg_blue_sel));
            childHolder.tv_one.setTextColor(context.getResources().getColor(R.color.text_bluee));
            // typeId is also set while binding, so a redraw keeps it equal to the title of the
            // checked tag.
            typeId = list.get(position).getTitle();
        }else {
            childHolder.tv_one.setBackground(context.getResources().getDrawable(R.drawable.item_bg_huise));
            childHolder.tv_one.setTextColor(context.getResources().getColor(R.color.bg_48));
        }

        childHolder.tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tag that is already checked does nothing, so a tag cannot be
                // unchecked by tapping it again.
                if (!list.get(position).isCheck){
                    indexx = position;
                    typeId = list.get(position).getTitle();
                    // Clears every other flag so that at most one tag is checked. For example,
                    // tapping position 2 of four tags leaves flags false, false, true, false.
                    for (int i = 0; i < list.size(); i++) {
                        if (position==i){
                            list.get(i).setCheck(true);
                        }else {
                            list.get(i).setCheck(false);
                        }
                    }
                    // A full refresh is used because the previously checked row also has to be
                    // redrawn in gray.
                    notifyDataSetChanged();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Binding reads list, so this count only matches it while both lists have the same size.
        return dataLists2.size();
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tv_one;
        public ChildViewHolder(View childView) {
            super(childView);
            tv_one = (TextView) childView.findViewById(R.id.item_biaoqian);
        }
    }


}
