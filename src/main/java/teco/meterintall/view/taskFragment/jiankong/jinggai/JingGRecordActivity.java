/*
 * Shows the alarm-handling history for one device, whose ID arrives as the intent extra "wellId".
 * onCreate builds the views in init() and then calls getDataList(), which shows a progress dialog
 * and sends one GET request. The response switches the screen between the list layout and the
 * empty layout, and on success fills the adapter. Each row is drawn by MyViewHolder, and tapping
 * it opens JingGRecordDetailActivity with every field of that record passed as intent extras, so
 * the detail screen needs no second list request.
 */
package teco.meterintall.view.taskFragment.jiankong.jinggai;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.taskFragment.jiankong.bean.JinGGRecordListBean;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 井盖 历史记录
 */
public class JingGRecordActivity extends AutoActivity {

    private ImageView iv_back;
    private XRecyclerView recy_rdecord;
    private RelativeLayout rl_have_data;
    private RelativeLayout rl_no_data;
    /**
     * Replaced wholesale by the response list in the success branch; the adapter keeps its own
     * copy of the items through addAll.
     */
    private List<JinGGRecordListBean.DataList> dataLists = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Read once in onCreate and used twice: as the "DeviceID" request parameter and as the
     * "deviceID" extra passed to the detail screen.
     */
    private String wellLidid;
    private ProgressBarDialog processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the activity stays open with
        // whatever part of the setup had finished.
        try{
            setContentView(R.layout.activity_jing_grecord);
            wellLidid = getIntent().getStringExtra("wellId");
            XLog.d("历史报警 记录  界面  获取的数据=="+wellLidid+",,地址="+getIntent().getStringExtra("wellId"));
            processDialog = new ProgressBarDialog(mContext);
            if (yuyan.equals("zh")){
                processDialog.setMessage("加载中");
            }else{
                processDialog.setMessage("loadding");
            }
            // init() must run before getDataList(), because the response callbacks touch adapter,
            // rl_no_data and rl_have_data, which init() assigns.
            init();
            getDataList(wellLidid);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back_jing_lishi);
        rl_have_data = (RelativeLayout)findViewById(R.id.rl_have_data);
        rl_no_data = (RelativeLayout)findViewById(R.id.rl_isNull_record);
        // The empty-state layout stays hidden until a response or an error decides which layout to
        // show.
        rl_no_data.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recy_rdecord = (XRecyclerView)findViewById(R.id.recy_map_record);
        adapter = new MyAdapter(mContext);
        recy_rdecord.setLayoutManager(new LinearLayoutManager(mContext));
        recy_rdecord.setAdapterWithProgress(adapter);
    }

    /**
     * 历史记录列表
     * @param deviceID
     */
    private void getDataList(String deviceID) {
        // The dialog is dismissed in the res_code 0 branch, the res_code 1 branch and onError. Any
        // other res_code matches no case in the switch, so nothing is changed.
        processDialog.show();
        GetRequest getRequest = OkHttpUtils.get(API.JingGetRecord)
                .params("DeviceID",deviceID);
        getRequest.execute(new FastjsonCallback<JinGGRecordListBean>(JinGGRecordListBean.class) {
            @Override
            public void onResponse(boolean isFromCache, JinGGRecordListBean bean, Request request, Response response) {
                // res_code 0 shows the empty layout. res_code 1 shows the list and appends the
                // returned records.
                int code = bean.getRes_code();
                switch (code){
                    case 0:
                        XLog.d("处理 历史记录 获取 失败 ");
                        processDialog.dismiss();
                        rl_no_data.setVisibility(View.VISIBLE);
                        rl_have_data.setVisibility(View.GONE);
                        break;
                    case 1:
                        processDialog.dismiss();
                        XLog.d("处理 历史记录 获取成功 ");
                        rl_no_data.setVisibility(View.GONE);
                        rl_have_data.setVisibility(View.VISIBLE);
                        dataLists = bean.getDataList();
                        // addAll appends rather than replaces. That gives one copy of the data
                        // because getDataList runs only once per onCreate.
                        adapter.addAll(dataLists);
                        break;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XLog.d("处理 历史记录 网络异常");
                if (yuyan.equals("zh")){
                    XToast.showShort(mContext,"加载失败，请重试");
                }else{
                    XToast.showShort(mContext,"Loading failed, please try again");
                }
                processDialog.dismiss();
                rl_no_data.setVisibility(View.VISIBLE);
                rl_have_data.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns a MyViewHolder for every viewType, so all rows share one item layout.
     */
    public class MyAdapter extends RecyclerArrayAdapter<JinGGRecordListBean.DataList>{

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
     * The $() lookups run as field initializers, after the super constructor has inflated
     * item_doit_redord. The title's starting background, colors and text are saved at that point
     * so a reused holder can be put back to its default look.
     */
    public class MyViewHolder extends BaseViewHolder<JinGGRecordListBean.DataList> {

        TextView title = $(R.id.tv_item_doit_record_isOk);
        TextView content = $(R.id.tv_item_doit_record_content);
        TextView time = $(R.id.tv_item_doit_record_time);
        LinearLayout ll_all = $(R.id.ll_item_doit_record);
        private final Drawable titleBg = title.getBackground();
        private final ColorStateList titleColors = title.getTextColors();
        private final CharSequence titleText = title.getText();

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_doit_redord);
        }

        @Override
        public void setData(final JinGGRecordListBean.DataList data) {
            // When getProcessStaff() is "否" or "No", the title gets a red background and a "not
            // solved" label in the language set by yuyan. Any other value restores the saved
            // defaults. Without that restore, a recycled holder that once showed a red row would
            // keep the red style for the next record.
            if (data.getProcessStaff().equals("否")||data.getProcessStaff().equals("No")){
                title.setBackgroundResource(R.drawable.dialog_red_bg2);
                title.setTextColor(mContext.getResources().getColor(R.color.bg_content));
                if (yuyan.equals("zh")){
                    title.setText("未解决");
                }else {
                    title.setText("Not solved");
                }
            }else{
                title.setBackgroundDrawable(titleBg);
                title.setTextColor(titleColors);
                title.setText(titleText);
            }
            // Joining with "" turns the value into text, so a null field is shown as the word
            // null.
            content.setText(""+data.getReturnReason());
            time.setText(""+data.getProcessTime());
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "address" extra is passed on from this activity's own intent, not from
                    // the record. "staff_two" carries getProcessStaff(), which the detail screen
                    // tests to pick its resolved or unresolved header.
                    Intent intent = new Intent(mContext,JingGRecordDetailActivity.class);
                    intent.putExtra("deviceID",wellLidid);    //井盖编号
                    intent.putExtra("address",getIntent().getStringExtra("address"));    //地址
                    intent.putExtra("alarmID",data.getAlarmID());    //alarmID
                    intent.putExtra("staff_one",data.getReturnReasonStaff());    //第一个处理人
                    intent.putExtra("reson_one",data.getReturnReason());    //第一个处理人反馈的信息
                    intent.putExtra("staff_two",data.getProcessStaff());
                    intent.putExtra("reson_two",data.getProcess());    //第二个处理决策
                    intent.putExtra("time",data.getTime());    //开始时间
                    intent.putExtra("time2",data.getProcessTime());    //结束时间
                    startActivity(intent);
                }
            });
        }
    }
}
