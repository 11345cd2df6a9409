/*
 * Adapter for an image grid: each string in list is one content row with a picture and a delete
 * icon, and one extra footer row with an add-picture icon always comes after them. The footer's
 * position equals list.size(), which getItemViewType, isFoot and getItemCount all depend on, so
 * the list must not change without notifying the adapter.
 */
package teco.meterintall.view.taskFragment.jiankong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import teco.meterintall.R;
import teco.meterintall.view.taskFragment.task_jian.XunJianActivity;

public class RecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    ArrayList<String> list;
    private XunJianActivity activity;
    private static final int TYPE_CONTENT=1;
    private static final int TYPE_FOOTER=2;
    /**
     * The number of footer rows added after the content rows; getItemCount adds it to list.size().
     */
    private static final int FOOT_COUNT=1;


    public RecyclerAdapter(Context context, ArrayList<String> list, XunJianActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    public  int getContentSize(){
        return list.size();
    }
    public boolean isFoot(int position) {
        // Uses the same test as getItemViewType, so callers can find the footer without checking
        // the view type.
        return position ==getContentSize();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 3 strings, positions 0 to 2 are content and position 3 is the footer. With
        // an empty list, position 0 is the footer.
        if (position==getContentSize()){
            return TYPE_FOOTER;
        }else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type chosen in getItemViewType picks both the layout and the holder class,
        // which is how onBindViewHolder can later tell rows apart with instanceof.
        if (viewType==TYPE_CONTENT){
            view=LayoutInflater.from(context).inflate(R.layout.ggadapter_image,parent,false);
            return new ContentHolder(view);
        }else {
            view=LayoutInflater.from(context).inflate(R.layout.ggadapter_addpic_image,parent,false);
            return new FootHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof  ContentHolder){
            ((ContentHolder) holder).iv_deletepic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }else {
            //添加照片图片的点击事件
            ((FootHolder) holder).iv_addpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Always at least 1, because the footer is counted even when list is empty.
        return list.size()+FOOT_COUNT;
    }


    private class ContentHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        ImageView iv_deletepic;

        public ContentHolder(View itemView) {
            super(itemView);

            iv_pic=(ImageView)itemView.findViewById(R.id.iv_image2);
            iv_deletepic=(ImageView)itemView.findViewById(R.id.iv_delete_pic2);
        }
    }

    private class FootHolder extends RecyclerView.ViewHolder{
        ImageView iv_addpic;
        public FootHolder(View itemView) {
            super(itemView);
            iv_addpic=(ImageView)itemView.findViewById(R.id.iv_image3);

        }
    }





}
