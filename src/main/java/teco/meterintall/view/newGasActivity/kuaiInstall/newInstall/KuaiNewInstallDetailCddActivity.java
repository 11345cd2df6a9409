/*
 * Loads one install record and its pictures from the id passed in the intent. It shows the
 * address, install date, serial number and reading, and puts the pictures in a four-column grid
 * where tapping one opens a large preview. onCreate starts two independent requests, getInfo and
 * getPic, and their callbacks fill the views whenever each one returns. getInfo's success stores
 * the record in meterInsBeanes, which onClick needs before any edit icon responds. The SharePrefer
 * saved id links this screen to the edit screens: edit taps write the id, both back paths write an
 * empty string, and onRestart reloads only when the saved id is non-empty.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;
import com.squareup.picasso.Picasso;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditDetailPicActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSamllAdresActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSerialNoActivity;
import teco.meterintall.view.taskFragment.task_Install.pressure.PressPicListBean;
import teco.meterintall.widget.BigImageDialog;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * Shows one install record for the "userId" intent extra. The three edit icons pass the record id
 * to their edit screens through SharePrefer, not intent extras, and onRestart reloads the
 * "userId" extra.
 */
public class KuaiNewInstallDetailCddActivity extends AutoActivity implements View.OnClickListener {
    private ImageView iv_back,iv_edit_adress,iv_edit_gas_info,iv_edit_picture;
    private TextView tv_adress_one,tv_address_two,tv_date,tv_serialNo,tv_dushu;
    private LinearLayout ll_pic;
    private ProgressBarDialog processDialog;
    private XRecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Holds the loaded record so onClick can save the record's own user id rather than the raw
     * intent extra.
     */
    private JGUserInfoDetailBean meterInsBeanes;
    private static final int DATA_ADDRESS = 1;
    private static final int DATA_SERIALNO = 2;
    private static final int DATA_PICTURE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_new_install_detail_cdd);
        iv_back = (ImageView) findViewById(R.id.iv_back_detail);
        tv_adress_one = (TextView) findViewById(R.id.tv_detail_adress_big);
        tv_address_two = (TextView)findViewById(R.id.tv_detail_adresss2);
        tv_serialNo = (TextView) findViewById(R.id.tv_detail_new_kuai_serialNO);
        tv_dushu = (TextView) findViewById(R.id.tv_detail_new_kuai_dushu);
        tv_date = (TextView) findViewById(R.id.tv_date);
        recyclerView = (XRecyclerView) findViewById(R.id.xrecycle_pres_pic);
        iv_edit_adress =(ImageView)findViewById(R.id.iv_edit1);
        iv_edit_gas_info =(ImageView)findViewById(R.id.iv_edit2);
        iv_edit_picture =(ImageView)findViewById(R.id.iv_edit_pic);
        ll_pic = (LinearLayout)findViewById(R.id.ll_pic_detail);
        ///设置监听
        iv_edit_adress.setOnClickListener(this);
        iv_edit_gas_info.setOnClickListener(this);
        iv_edit_picture.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing an empty saved id before finishing is the same as the hardware back path
                // in onKeyDown.
                SharePrefer.saveJGUserids(mContext, "");
                finish();
            }
        });
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");
        adapter = new MyAdapter(mContext);
        // Four pictures per row; the adapter starts empty and is filled only by getPic's success
        // callback.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapterWithProgress(adapter);
        // onRestart reads this same extra again, so reloads always target the record the screen
        // was opened with.
        String userId = getIntent().getStringExtra("userId");
        getInfo(userId);
        getPic(userId);

    }
    /**
     * Clearing first removes old pictures as soon as a reload starts, including the reload from
     * onRestart.
     */
    private void getPic(String userId) {
        adapter.clear();
        OkHttp.getInstance().get(API.getPressPic)
                .param("UID", userId)
                .tag(this)
                .enqueue(new JsonCallback<PressPicListBean>() {


                    @Override
                    public void onSuccess(PressPicListBean picListBean) {
                        // Only res_code 1 adds pictures, and the second clear stops a response
                        // from appending to an earlier list. Any other code keeps the section
                        // visible with an empty grid. A network error changes nothing on screen.
                        if (picListBean.getRes_code()==1) {
                            adapter.clear();
                            ll_pic.setVisibility(View.VISIBLE);
                            adapter.addAll(picListBean.getDataList());
                        } else {
                            ll_pic.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("网络异常");
                    }
                });
    }

    /**
     * Shows the progress dialog, which is dismissed only for res_code 0, res_code 1 or a network
     * error. Only code 1 fills the views and sets meterInsBeanes, which enables the edit icons.
     */
    private void getInfo(String userId) {
        processDialog.show();
        OkHttp.getInstance().get(API.GetGasCddDetails)
                .param("UserID",userId)
                .enqueue(new JsonCallback<JGUserInfoDetailBean>() {

                    @Override
                    public void onSuccess(JGUserInfoDetailBean jgUserInfoDetailBean) {
                        switch (jgUserInfoDetailBean.getRes_code()) {
                            case 1:
                                XLog.d("获取 详情 成功");
                                processDialog.dismiss();
                                meterInsBeanes = jgUserInfoDetailBean;
                                // The five parts are joined with no separator, so a province "A",
                                // city "B", district "C", street "D" and subdistrict "E" show as
                                // "ABCDE".
                                tv_adress_one.setText(jgUserInfoDetailBean.getProviceName()+jgUserInfoDetailBean.getCityName()+
                                        jgUserInfoDetailBean.getDistrictName()+ jgUserInfoDetailBean.getStreet()+
                                        jgUserInfoDetailBean.getSubdistrict());
                                tv_date.setText("安装时间："+jgUserInfoDetailBean.getFinishDate());
                                // BuildingType "0" builds a numbered address, for example BuildNo
                                // 3, Unit 2 and DoorNo 501 give "3号楼2单元501室". Any other value
                                // shows SpecialAddr as it is.
                                if (jgUserInfoDetailBean.getBuildingType().equals("0")) {
                                    tv_address_two.setText(jgUserInfoDetailBean.getBuildNo()+"号楼"+
                                            jgUserInfoDetailBean.getUnit()+"单元"+ jgUserInfoDetailBean.getDoorNo()+"室");
                                } else {
                                    tv_address_two.setText(jgUserInfoDetailBean.getSpecialAddr());
                                }

                                tv_serialNo.setText(jgUserInfoDetailBean.getSerialNo());
                                tv_dushu.setText(jgUserInfoDetailBean.getNewSerialNoFlow());
                                break;
                            case 0:
                                XLog.d("获取 详情 失败");
                                processDialog.dismiss();
                                break;

                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        processDialog.dismiss();
                        XLog.d("网络异常");
                    }
                });
    }


    /**
     * Every view type gets the same picture holder; viewType is only logged.
     */
    public class MyAdapter extends RecyclerArrayAdapter<PressPicListBean.DataList> {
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
     * Binds one picture and opens it in a full-size dialog when tapped.
     */
    public class MyViewHolder extends BaseViewHolder<PressPicListBean.DataList> {
        ImageView iv_pic;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_jg_detail_pic);
            iv_pic = $(R.id.iv_jg_detail);
        }

        @Override
        public void setData(PressPicListBean.DataList dataBean) {
            final PressPicListBean.DataList data = dataBean;
            XLog.d("加载图片是=="+data.getURL());
            // Picasso shows the launcher icon while loading and on failure, fits the image to the
            // view's size, and tags the request with the application context.
            Picasso.with(getApplicationContext()).load(data.getURL()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).fit().tag(getApplicationContext()).into(iv_pic);
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is given the URL with "net" as its source kind. Both of its
                    // buttons only dismiss it.
                    BigImageDialog bigPic = new BigImageDialog(mContext,data.getURL(),"net");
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
    }
    @Override
    public void onClick(View v) {
        if (meterInsBeanes == null) return;
        // Each case saves the loaded record's user id and then opens its edit screen with no
        // extras.
        switch (v.getId()) {
            case R.id.iv_edit1:
                // meterInsBeanes is set only when getInfo gets res_code 1, so the edit icons rely
                // on the details having loaded. The saved id is what the edit screens use to find
                // the record.
                SharePrefer.saveJGUserids(mContext,meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditSamllAdresActivity.class);
                break;
            case R.id.iv_edit2:
                SharePrefer.saveJGUserids(mContext,meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditSerialNoActivity.class);
                break;
            case R.id.iv_edit_pic:
                SharePrefer.saveJGUserids(mContext,meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditDetailPicActivity.class);
                break;
        }
    }
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when an edit screen returns here. It reloads details and pictures from
        // the "userId" extra so the edits show. An empty saved id, which the back key writes,
        // skips the reload.
        if (!SharePrefer.readJGUserids(mContext).equals("")) {
            getInfo(getIntent().getStringExtra("userId"));
            getPic(getIntent().getStringExtra("userId"));

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the saved id and finishes, then still passes the event to super. Other keys
        // go straight to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                SharePrefer.saveJGUserids(mContext, "");
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
