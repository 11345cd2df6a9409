package teco.meterintall.view.taskFragment.jiankong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import teco.meterintall.MyApplication;
import teco.meterintall.R;
import teco.meterintall.utils.Utils;
import teco.meterintall.view.taskFragment.jiankong.jinggai.JingGGDoTwoActivity;

/**
 * Picture grid of JingGGDoTwoActivity's first step (现场记录). The add tile marks the first step as the
 * one picking, then opens the owner's picture sheet.
 */
public class GGImageAdapterOne extends RecyclerView.Adapter<GGImageAdapterOne.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<String> mImages;
    public JingGGDoTwoActivity activity;
    private final String step;

    public GGImageAdapterOne(Context context, JingGGDoTwoActivity activity) {
        this(context, activity, "one");
    }

    /** step: the value of MyApplication.isOne_two_pic that marks this grid as the one picking */
    protected GGImageAdapterOne(Context context, JingGGDoTwoActivity activity, String step) {
        mContext = context;
        this.activity = activity;
        this.step = step;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ggadapter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String image = mImages.get(position);
        // "foot" is the trailing add-picture tile, every other entry a file path
        if (image.equals("foot")) {
            holder.ivImage.setImageResource(R.mipmap.add_pic);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            Bitmap bitmap = Utils.convertToBitmap(image, 280, 300);
            holder.ivImage.setImageBitmap(bitmap);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image.equals("foot")) {
                    // JingGGDoTwoActivity routes the picked pictures by this flag
                    MyApplication.isOne_two_pic = step;
                    activity.showPicDialog();
                }
            }
        });

        //删除图片
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the caller's own list, which refresh() keeps.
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
        return mImages == null ? 0 : mImages.size();
    }

    //刷新
    public void refresh(ArrayList<String> images) {
        mImages = images;
        notifyDataSetChanged();
    }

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
