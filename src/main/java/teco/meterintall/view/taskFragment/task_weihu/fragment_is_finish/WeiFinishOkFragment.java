/*
 * Lists placeholder maintenance entries in an XRecyclerView, where tapping any row opens
 * WeiDetailOkActivity. onCreateView inflates fragment_weihu_okfinish only the first time and keeps
 * it in a field. On every call it then attaches a new adapter through initView and loads five
 * identical strings through getData. The row holder ignores its string: it draws a shadow on the
 * row container and sets a fixed address whose final character becomes a resized launcher icon.
 */
package teco.meterintall.view.taskFragment.task_weihu.fragment_is_finish;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;
import teco.meterintall.view.taskFragment.task_weihu.WeiDetailOkActivity;
import teco.meterintall.widget.ShadowDrawable;

public class WeiFinishOkFragment extends XBaseFragment {

    /**
     * Cleared at the start of each getData, so it only ever carries the five entries added there.
     */
    List<String> stringList = new ArrayList<>();
    private XRecyclerView xRecyclerView;
    private MyAdapter adapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.d(" 获取的类型是==");
        // The cached view is returned again on later calls. Because initView still installs a
        // fresh adapter each time, the list is rebuilt rather than appended to. The null parent
        // drops the root's layout_ attributes.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_weihu_okfinish, null);
        }
        initView(view);
        // getData depends on the adapter that initView just created, so this order must stay.
        getData();

        return view;
    }

    private void getData() {
        stringList.clear();
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        stringList.add("示例公司");
        // The adapter is new on every onCreateView, so after this it holds exactly five items.
        adapter.addAll(stringList);
    }

    private void initView(View view) {

        adapter = new MyAdapter(mContext);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview_finish_ok_weihu);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Logs the position, but the target activity is the same for every row.
                XLog.d("点击了--" + position + "未完成任务列表");
                XIntents.startActivity(mContext, WeiDetailOkActivity.class);
            }
        });
    }

    public class MyViewHolder extends BaseViewHolder<String> {

        LinearLayout ll_item = $(R.id.ll_item_weihu);

        TextView address = $(R.id.tv_item_weihu_address);
        TextView username = $(R.id.tv_item_weihu_userName);
        TextView phone = $(R.id.tv_item_weihu_phone);
        TextView time = $(R.id.tv_item_weihu_time2);

        /**
         * 所有的Item必须实现该构造函数
         */
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_weihu_activity);
        }

        /**
         * The String parameter is unused. All shadow measurements go through dpToPx, which reads
         * system display metrics.
         */
        @Override
        public void setData(String s) {
            //设置阴影


            ShadowDrawable.setShadowDrawable(ll_item, Color.parseColor("#ffffff")
                    , dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));


            // The final of the five trailing spaces is swapped for the icon by setTextView3, which
            // leaves four spaces before it.
            setTextView3(address, "示例市 示例区 示例路1号 示例大厦 1层     ");
        }
    }


    public class MyAdapter extends RecyclerArrayAdapter<String> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * 将字符串最后一个字符替换为图标
     */
    private void setTextView3(TextView textView3, String s) {
        SpannableString spanStr = new SpannableString(s);
        // The icon edge is dp2px(20), which uses this fragment's density. At density 3.0 that is
        // 60.5 truncated to 60 pixels.
        Bitmap bitmap = createFixSizeBitmap(getContext(), R.mipmap.ic_launcher, dp2px(20));
        ImageSpan imgSpan = new ImageSpan(getContext(), bitmap, ImageSpan.ALIGN_BOTTOM);
        // Replaces only the last character, [length-1, length). An empty string would make the
        // start -1, and setSpan would throw.
        spanStr.setSpan(imgSpan, s.length() - 1, s.length(), 0);
        textView3.setText(spanStr);
    }

    private int dp2px(float dpValue) {
        return (int) (getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }

    /**
     * Scales each axis on its own to a size×size square, with filtering turned on. A 96×144 source
     * going to 60 gives scales of 0.625 and about 0.417. It decodes and scales afresh on every
     * call.
     */
    private Bitmap createFixSizeBitmap(Context context, int rawId, int size) {

        Bitmap resizeBitmap;
        Bitmap initialPizzaBitmap = BitmapFactory.decodeResource(context.getResources(), rawId);

        int width = initialPizzaBitmap.getWidth();
        int height = initialPizzaBitmap.getHeight();
        float scaleWidth = (float) size / width;
        float scaleHeight = (float) size / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizeBitmap = Bitmap.createBitmap(initialPizzaBitmap, 0, 0, width, height, matrix, true);

        return resizeBitmap;

    }

    /**
     * Uses system display metrics and rounds half up by adding 0.5. For example, 8dp at density
     * 1.5 gives 12.0, then 12.5, then 12.
     */
    private int dpToPx(int dp) {
        Resources r = Resources.getSystem();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) (px + 0.5f);
    }

    @Override
    public void onStart() {
        super.onStart();

    }


}
