/*
 * A RecyclerView adapter that shows a list of image file paths with one tile per entry. The
 * special entry "foot" is drawn as an add-picture tile, and tapping it opens the picture dialog of
 * the owning JobKuaiInstallActivity. Every other entry is decoded from its path and shown with a
 * delete button. The list comes in through refresh, which keeps the caller's list object itself,
 * so a deletion here also removes the item from the caller's list.
 */
package teco.meterintall.view.newMainTask.newInstall;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import teco.meterintall.R;
import teco.meterintall.utils.Utils;

public class ImageAdapterNewKuai extends RecyclerView.Adapter<ImageAdapterNewKuai.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<String> mImages;//展示的图片
    public JobKuaiInstallActivity jingGGDoTwoActivity;


    /**
     * The activity reference is kept only so the "foot" tile can call showPicDialog on it.
     */
    public ImageAdapterNewKuai(Context context, JobKuaiInstallActivity jingGGDoActivity) {
        this.mContext = context;
        this.jingGGDoTwoActivity = jingGGDoActivity;
        mInflater = LayoutInflater.from(context);
    }


    //当前的图片数据集合
    public ArrayList<String> getImages() {

        // Returns the same list object given to refresh, or null if refresh has not been called
        // yet.
        return mImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.ggadapter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final String image = mImages.get(position);

        // "foot" is a marker value compared with equals, so any entry that equals "foot" is drawn
        // as the add tile and has no delete button.
        if (image.equals("foot")) {//显示的是加号
            holder.ivImage.setImageResource(R.mipmap.add_pic);
            holder.iv_delete.setVisibility(View.GONE);

        } else {
            // Utils.convertToBitmap is called with 280 and 300 for each real path, and the result
            // is set on the image view.
            Bitmap bit = Utils.convertToBitmap(image, 280, 300);
            holder.ivImage.setImageBitmap(bit);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        // For non-"foot" entries this listener is still attached but does nothing when tapped.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (image.equals("foot")) {

                    jingGGDoTwoActivity.showPicDialog();
                }
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the captured position,
                // because earlier deletions shift rows. NO_POSITION means the holder is no longer
                // bound, so nothing is removed.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                mImages.remove(current);    //删除数据源,移除集合中当前下标的数据
                // A full refresh rebinds every row, so each listener captures its current entry
                // again after the removal.
                notifyDataSetChanged();  //刷新列表
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before refresh is first called mImages is null, and the list shows no rows.
        return mImages == null ? 0 : mImages.size();
    }

    /**
     * Replaces the whole data set. Passing null empties the list, because getItemCount then
     * returns 0.
     */
    public void refresh(ArrayList<String> data) {
        this.mImages = data;
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage, iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image2);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete_pic2);
        }
    }

}
