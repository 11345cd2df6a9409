/*
 * Shows one finished alarm record using the extras written by the history list. The header icon,
 * background and label come from "staff_two", and the text fields are copied straight from the
 * other extras. Two photo sets for the record's alarmID are then fetched one after the other: the
 * second request starts only when the first returns res_code 1. Each set fills its own four-column
 * grid, and tapping a photo opens BigImageDialog with a URL built from the photo's fields. The
 * data lists are shared between the response callbacks, which replace them, and the click
 * listeners, which index into them by position.
 */
package teco.meterintall.view.taskFragment.jiankong.jinggai;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.taskFragment.jiankong.bean.JinGGdoingPicOneBean;
import teco.meterintall.widget.BigImageDialog;
import teco.meterintall.widget.ShadowDrawable;

/**
 * 井盖 查看 已完成的 处理的任务详情
 */
public class JingGRecordDetailActivity extends AutoActivity {



    private TextView tv_jing_number;
    private ImageView iv_back;
    private TextView tv_jing_address;
    private TextView tv_begin_time;
    private TextView tv_jiejue_time;
    private ImageView iv_isOk;
    private TextView tv_is_jiejue;
    private TextView tv_jing_describe1;
    private TextView tv_jing_describe2;
    private XRecyclerView recy_record_pic1;
    private XRecyclerView recy_record_pic2;
    /**
     * Replaced by the first response list. The click listener on adapter reads this list by
     * position, so positions line up only because adapter is filled from this same list.
     */
    private List<JinGGdoingPicOneBean.DataList> dataListsPic1 = new ArrayList<>();
    /**
     * Same role as dataListsPic1, for the second grid and adapter2.
     */
    private List<JinGGdoingPicOneBean.DataList> dataListsPic2 = new ArrayList<>();
    private MyAdapter adapter;
    private MyAdapter2 adapter2;
    private Button btn_doit;
    private RelativeLayout rl_top_back;
    private LinearLayout ll_top_popuwind;
    private TextView tv_jing_biaoqi;
    /**
     * Sent as the "AlarmID" parameter in both photo requests.
     */
    private String alarmID;
    private String deviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_jing_grecord_detail);
            XLog.d("获取的井盖编号="+getIntent().getStringExtra("deviceID")+",,,alarmID=="+getIntent().getStringExtra("alarmID"));
            alarmID = getIntent().getStringExtra("alarmID");
            deviceID = getIntent().getStringExtra("deviceID");
            // Order matters here. init() assigns ll_top_popuwind, which the shadow call needs, and
            // creates adapter and adapter2, which initListener() registers listeners on.
            init();
            ShadowDrawable.setShadowDrawable(ll_top_popuwind, Color.parseColor("#ffffff"),dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(0));
            getJingDetail(alarmID);
            initListener();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Converts dp to whole pixels using the system display density, rounding to the nearest pixel.
     * For example, 8 dp at density 2.75 gives 8 × 2.75 + 0.5 = 22.5, which truncates to 22.
     */
    private int dpToPx(int dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density; //这个方法获取手机的密度 每个手机不同
        return (int) (dp * scale + 0.5f);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String url = "http://"+dataListsPic1.get(position).getUrlPath()+dataListsPic1.get(position).getPath()+dataListsPic1.get(position).getFileName()+dataListsPic1.get(position).getFileType();
                final BigImageDialog bigPic = new BigImageDialog(mContext,url,"net");
                bigPic.show();
                // Both dialog buttons just close the preview.
                bigPic.setOnItemClickListener(new BigImageDialog.OnItemClickListener() {
                    @Override
                    public void onCancel() {
                        bigPic.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        bigPic.dismiss();
                    }
                });
            }
        });
        // Same preview behavior for the second grid, reading from dataListsPic2.
        adapter2.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String url = "http://"+dataListsPic2.get(position).getUrlPath()+dataListsPic2.get(position).getPath()+dataListsPic2.get(position).getFileName()+dataListsPic2.get(position).getFileType();
                final BigImageDialog bigPic = new BigImageDialog(mContext,url,"net");
                bigPic.show();
                bigPic.setOnItemClickListener(new BigImageDialog.OnItemClickListener() {
                    @Override
                    public void onCancel() {
                        bigPic.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        bigPic.dismiss();
                    }
                });
            }
        });
    }

    /**
     * On res_code 1 this fills the first grid and then starts the second request. On res_code 0 or
     * a network error, only a log line is written and the second grid is never requested.
     */
    private void getJingDetail(String alarmID) {   //井盖 处理结果 第一个界面
        GetRequest getRequest = OkHttpUtils.get(API.JingGetRecordDetailPic1)
                .params("AlarmID",alarmID);
        getRequest.execute(new FastjsonCallback<JinGGdoingPicOneBean>(JinGGdoingPicOneBean.class) {
            @Override
            public void onResponse(boolean isFromCache, JinGGdoingPicOneBean bean, Request request, Response response) {
                int code = bean.getRes_code();
                switch (code){
                    case 0:
                        XLog.d("历史处理记录 图片 第一个 获取 失败 ");
                        break;
                    case 1:
                        XLog.d("历史处理记录 图片 第一个 获取 成功 ");
                        dataListsPic1 = bean.getDataList();
                        XLog.d("历史处理记录 图片 第一个 现场记录 ===="+dataListsPic1.size());
                        adapter.addAll(dataListsPic1);
                        // Runs only after the first photo set has been added, so the two requests
                        // never run at the same time.
                        getJingDetail22(alarmID);
                        break;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XLog.d("历史处理记录 图片 第一个 获取 失败222 ");
            }
        });
    }
    /**
     * Failures here are only logged and the second grid stays empty. No retry or message is shown.
     */
    private void getJingDetail22(String alarmID) {   //井盖 处理结果 第二个界面
        GetRequest getRequest = OkHttpUtils.get(API.JingGetRecordDetailPic2)
                .params("AlarmID",alarmID);
        getRequest.execute(new FastjsonCallback<JinGGdoingPicOneBean>(JinGGdoingPicOneBean.class) {
            @Override
            public void onResponse(boolean isFromCache, JinGGdoingPicOneBean bean, Request request, Response response) {
                int code = bean.getRes_code();
                switch (code){
                    case 0:
                        XLog.d("历史处理记录 图片 第二个 获取 失败 ");
                        break;
                    case 1:
                        XLog.d("历史处理记录 图片 第二个 获取 成功 ");
                        dataListsPic2 = bean.getDataList();
                        XLog.d("历史处理记录 图片 第二个 处理结果 ===="+dataListsPic2.size());
                        adapter2.addAll(dataListsPic2);
                        break;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XLog.d("历史处理记录 图片 第二个 获取 失败222 ");
            }
        });
    }

    private void init() {
        rl_top_back = (RelativeLayout)findViewById(R.id.rl_jiandetail_top);
        iv_back = (ImageView) findViewById(R.id.iv_back_jing_detail);
        iv_isOk = (ImageView) findViewById(R.id.iv_jing_detail);
        tv_is_jiejue = (TextView) findViewById(R.id.tv_isOk_jing_detail);
        tv_jiejue_time = (TextView) findViewById(R.id.tv_jing_time_detail);
        tv_begin_time = (TextView) findViewById(R.id.tv_jing_detail_time2);
        tv_jing_number = (TextView) findViewById(R.id.tv_jing_detail_num);
        tv_jing_address = (TextView) findViewById(R.id.tv_jing_detail_addresss);
        tv_jing_biaoqi = (TextView) findViewById(R.id.tv_jing_biaoq);
        tv_jing_describe1 = (TextView) findViewById(R.id.tv_jing_describe1);
        recy_record_pic1 = (XRecyclerView) findViewById(R.id.recycle_jingPic_detail1);
        tv_jing_describe2 = (TextView) findViewById(R.id.tv_jing_describe2);
        recy_record_pic2 = (XRecyclerView) findViewById(R.id.recycle_jingPic_detail2);
        ll_top_popuwind = (LinearLayout) findViewById(R.id.ll_item_jingg_title);
        btn_doit = (Button) findViewById(R.id.btn_jing_detail_doit);
        // The action button is always hidden on this screen.
        btn_doit.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // "staff_two" equal to "是" or "1" gives the green resolved header; every other value gives
        // the red unresolved header. A missing "staff_two" extra would throw here, and the
        // exception is caught in onCreate.
        if (getIntent().getStringExtra("staff_two").equals("是")||getIntent().getStringExtra("staff_two").equals("1")){
            iv_isOk.setImageResource(R.mipmap.jing_detail_ok);
            tv_is_jiejue.setText("已解决问题");
            rl_top_back.setBackgroundResource(R.mipmap.jing_detail_greenback);
        }else{
            iv_isOk.setImageResource(R.mipmap.jing_detail_no);
            tv_is_jiejue.setText("未解决问题");
            rl_top_back.setBackgroundResource(R.mipmap.jing_detail_redback);
            rl_top_back.setBackgroundResource(R.mipmap.jing_detail_redback);
        }
        // These extras were written by JingGRecordActivity. "deviceID" is that screen's "wellId",
        // and "reson_two" is the record's getProcess().
        tv_jing_number.setText(getIntent().getStringExtra("deviceID"));
        tv_jing_address.setText(getIntent().getStringExtra("address"));
        tv_begin_time.setText(getIntent().getStringExtra("time"));
        tv_jiejue_time.setText(getIntent().getStringExtra("time2"));
        tv_jing_biaoqi.setText(getIntent().getStringExtra("staff_one"));
        tv_jing_describe1.setText(getIntent().getStringExtra("reson_one"));
        tv_jing_describe2.setText(getIntent().getStringExtra("reson_two"));
        adapter = new MyAdapter(mContext);
        // Both photo grids use four columns and start empty until their requests return.
        recy_record_pic1.setLayoutManager(new GridLayoutManager(this, 4));
        recy_record_pic1.setAdapterWithProgress(adapter);

        adapter2 = new MyAdapter2(mContext);
        recy_record_pic2.setLayoutManager(new GridLayoutManager(this, 4));
        recy_record_pic2.setAdapterWithProgress(adapter2);
    }

    public class MyAdapter extends RecyclerArrayAdapter<JinGGdoingPicOneBean.DataList>{

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            XLog.d("返回的位置=="+viewType);
            return new MyViewHolder(parent);
        }
    }
    /**
     * Builds its image URL the same way as the click listener, so the thumbnail and the enlarged
     * preview load the same address. Glide loads the image into iv_pic.
     */
    public class MyViewHolder extends BaseViewHolder<JinGGdoingPicOneBean.DataList> {

        ImageView iv_pic = $(R.id.iv_jg_detail);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_jg_detail_pic);
        }

        @Override
        public void setData(JinGGdoingPicOneBean.DataList data) {
            String url = "http://"+data.getUrlPath()+data.getPath()+data.getFileName()+data.getFileType();
            XLog.d("加载图片是=="+url);
            Glide.with((Context) mContext).load(url).into(iv_pic);
        }
    }
    public class MyAdapter2 extends RecyclerArrayAdapter<JinGGdoingPicOneBean.DataList>{

        public MyAdapter2(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            XLog.d("返回的位置=="+viewType);
            return new MyViewHolder2(parent);
        }
    }
    /**
     * Identical to MyViewHolder and uses the same item layout; it serves only the second grid
     * through MyAdapter2.
     */
    public class MyViewHolder2 extends BaseViewHolder<JinGGdoingPicOneBean.DataList> {

        ImageView iv_pic = $(R.id.iv_jg_detail);

        public MyViewHolder2(ViewGroup parent) {
            super(parent, R.layout.item_jg_detail_pic);
        }

        @Override
        public void setData(JinGGdoingPicOneBean.DataList data) {
            String url = "http://"+data.getUrlPath()+data.getPath()+data.getFileName()+data.getFileType();
            XLog.d("加载图片是=="+url);
            Glide.with((Context) mContext).load(url).into(iv_pic);
        }
    }
}
