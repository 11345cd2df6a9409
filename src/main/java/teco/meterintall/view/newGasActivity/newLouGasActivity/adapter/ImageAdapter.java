/*
 * Shows a list of image paths in a RecyclerView, where an entry equal to "foot" is drawn as an
 * add-picture tile and any other entry is turned into a bitmap by Utils.convertToBitmap and shown
 * with a delete button. The list is supplied through refresh and kept by reference, so the
 * activity and the adapter share it. Tapping the add tile calls back into
 * InstallNewGasActivity.showPicDialog, and tapping delete removes the entry and rebinds the rows.
 * Until refresh is first called the list is null and the adapter reports zero rows.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.adapter;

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
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallNewGasActivity;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<String> mImages;
    /**
     * Public and set only in the constructor; it receives the add-picture callback.
     */
    public InstallNewGasActivity jingGGDoTwoActivity;

    public ImageAdapter (Context context,InstallNewGasActivity activity) {
        mContext = context;
        jingGGDoTwoActivity = activity;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the list itself, not a copy, including the "foot" entry if the caller put one there.
     */
    public ArrayList<String> getImages(){
        return mImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.ggadapter_image, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Read once per bind and captured by both click listeners, so they act on the entry this
        // row showed when it was bound.
        final String image = mImages.get(position);
        // "foot" marks the trailing add-picture slot
        if (image.equals("foot")) {
            holder.ivImage.setImageResource(R.mipmap.add_pic);
            // Hiding the delete button on the add tile keeps the delete listener below from
            // removing the "foot" entry.
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            // Runs on every bind, so a row that scrolls back into view converts its image again at
            // 280 by 300.
            Bitmap bitmap = Utils.convertToBitmap(image, 280, 300);
            holder.ivImage.setImageBitmap(bitmap);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        holder.ivImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps on a real image do nothing; only the add tile opens the picture dialog.
                if (image.equals("foot")) {
                    jingGGDoTwoActivity.showPicDialog();
                }
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row's position is read at tap time. After notifyDataSetChanged it is
                // NO_POSITION until the rows are rebound, so a quick second tap does nothing. This
                // removes from the caller's own list.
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
        // The null check lets the RecyclerView lay out before refresh has been called.
        return mImages == null ? 0 : mImages.size();
    }

    public void refresh(ArrayList<String> images) {
        // Stores the caller's list as is; later changes the caller makes need another refresh or
        // notify call before they appear.
        mImages = images;
        notifyDataSetChanged();
    }

    /**
     * Static, so holders keep no reference to the adapter; each one caches its two image views so
     * that binding does not need to call findViewById again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        ImageView iv_delete;

        public ViewHolder(View view) {

            super(view);
            ivImage = (ImageView) view.findViewById(R.id.iv_image2);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete_pic2);
        }
    }
}
