/*
 * Feeds a RecyclerView of picked images from a list of strings, where an entry equal to "foot" is
 * drawn as an add-picture tile and every other entry is passed to Utils.convertToBitmap. refresh
 * installs the list and redraws. Tapping the "foot" tile calls showPicDialog on the
 * InstallGasActivity given to the constructor, and tapping a delete icon removes that entry.
 * getImages returns that same list object, so it reflects deletions and still holds the "foot"
 * entry if the caller put one in.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.adapter;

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
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.InstallGasActivity;

/**
 *selectpic  duotu  中图片Adapter
 */

public class ImageAdapterJG extends RecyclerView.Adapter<ImageAdapterJG.ViewHolder> {

    /**
     * Null until refresh is called. getItemCount reports 0 in the meantime, so no row is bound.
     * refresh stores the caller's list itself, not a copy.
     */
    private ArrayList<String> mImages;
    private Context mContext;
    private LayoutInflater mInflater;

    public ArrayList<String> getImages() {
        return mImages;
    }

    /**
     * Set in the constructor and used only when the "foot" tile is tapped.
     */
    public InstallGasActivity jingGGDoTwoActivity;


    public ImageAdapterJG(Context context, InstallGasActivity ggDoTwoActivity){
        mContext=context;
        jingGGDoTwoActivity=ggDoTwoActivity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ImageAdapterJG.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ggadapter_image,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final String image = mImages.get(position);
        // equals is called on each entry, so list entries must be non-null.
        if (image.equals("foot")){
            holder.ivImage.setImageResource(R.mipmap.add_pic);
            // The delete icon is hidden on the add tile, so that tile cannot be removed from the
            // UI. Visibility is set in both branches because a reused holder may come from the
            // other kind of row.
            holder.iv_delete.setVisibility(View.GONE);
        }
        else {
            Bitmap bitmap = Utils.convertToBitmap(image, 280, 300);
            holder.ivImage.setImageBitmap(bitmap);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        // Set on every bind, but only the "foot" tile reacts; tapping a real picture does nothing.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (image.equals("foot")){
                    jingGGDoTwoActivity.showPicDialog();

                }

            }
        });


        //删除图片
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes from the same list handed to refresh(), so the caller's list
                // shrinks too. The row's position is read at tap time: after the full notify it is
                // NO_POSITION until the rows are rebound, so a quick second tap does nothing.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                mImages.remove(current);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return mImages==null?0:mImages.size();
    }


    //刷新
    public void refresh(ArrayList<String> images) {
        // Replaces the whole list and redraws every row. Later deletions change the list the
        // caller passed in.
        this.mImages = images;
        notifyDataSetChanged();
    }


    /**
     * A static nested class, so it keeps no reference to the adapter. It finds the picture and
     * delete views once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image2);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete_pic2);
        }
    }


}
