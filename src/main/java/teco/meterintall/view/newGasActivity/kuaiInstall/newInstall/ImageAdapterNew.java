/*
 * Shows a list of image file paths as thumbnails in a RecyclerView, where an entry equal to "foot"
 * is drawn as an add-picture button instead of a photo. The list comes from refresh and is kept as
 * the same object, so deleting a row also removes it from the caller's list. Tapping the "foot"
 * entry calls showPicDialog on the owning activity, and until refresh is first called the adapter
 * shows no rows.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall;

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

public class ImageAdapterNew extends RecyclerView.Adapter<ImageAdapterNew.ViewHolder> {
    public KuaiInstallNewActivity jingGGDoTwoActivity;
    private Context mContext;//上下文对象
    private LayoutInflater mInflater;//布局加载器
    private ArrayList<String> mImages;//图片资源路径集合

    public ImageAdapterNew(Context context, KuaiInstallNewActivity jingGGDoTwoActivity) {
        this.mContext = context;
        this.jingGGDoTwoActivity = jingGGDoTwoActivity;
        mInflater = LayoutInflater.from(context);//实例化布局加载器
    }

    public ArrayList<String> getImages() {
        return mImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ggadapter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding only happens for positions below getItemCount, so mImages is already set here.
        final String image = mImages.get(position);//获取图片名称
        if (image.equals("foot")) {//"foot" 项显示为添加图片按钮
            holder.ivImage.setImageResource(R.mipmap.add_pic);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            // The file is decoded again on every bind, with no cache, so scrolling or
            // notifyDataSetChanged decodes each visible photo again.
            Bitmap bitmap = Utils.convertToBitmap(image, 280, 300);//按指定大小压缩图片
            holder.ivImage.setImageBitmap(bitmap);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        // The listener is attached to every row, but only the "foot" entry reacts to a tap;
        // tapping a photo does nothing.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image.equals("foot")) {//显示添加图片开启页面
                    jingGGDoTwoActivity.showPicDialog();
                }
            }
        });
        // The delete icon is hidden on the "foot" entry, so this button can only remove photo
        // entries.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the row's position at tap time. After notifyDataSetChanged() it is
                // NO_POSITION until the rows are rebound, so a quick second tap does nothing.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // The removal edits the list passed to refresh, so getImages and the caller see
                // the shorter list.
                mImages.remove(current);
                notifyDataSetChanged();
            }
        });
    }

    /*
    返回图片集合数量
     */
    @Override
    public int getItemCount() {
        // mImages stays null until refresh is called, which gives zero rows instead of a
        // NullPointerException.
        return mImages == null ? 0 : mImages.size();
    }

    /**
     * 刷新数据源
     */
    public void refresh(ArrayList<String> images) {
        // The list is stored by reference, not copied, so later changes by the caller or by a
        // delete tap affect both sides.
        this.mImages = images;
        notifyDataSetChanged();

    }

    /**
     * 自定义ViewHolder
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
