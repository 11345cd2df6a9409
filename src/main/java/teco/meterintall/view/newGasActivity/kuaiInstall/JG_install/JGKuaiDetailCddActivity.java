/*
 * Shows one finished record for the user id passed in the "userId" extra. getInfo fills the text
 * fields and getPic fills a four-column picture grid. The two requests run independently, and
 * neither depends on the other's result. Edit icons store the record's user id with SharePrefer
 * and open an edit screen. On returning, onRestart reloads both requests while a stored id is
 * present, and the Back key clears that stored id. Tapping a picture opens it in BigImageDialog.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.EditOldGasmeterActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.EditUserinfoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditDetailPicActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSamllAdresActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSerialNoActivity;
import teco.meterintall.view.taskFragment.task_Install.pressure.PressPicListBean;
import teco.meterintall.widget.BigImageDialog;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 详情----快捷换装 完成详情，接收userId
 * 判断各个按钮
 */
public class JGKuaiDetailCddActivity extends AutoActivity implements View.OnClickListener {

    private static final int DATA_ADDRESS = 1;
    private static final int DATA_SERIALNO = 2;
    private static final int DATA_PICTURE = 3;

    private ImageView iv_back;
    private ImageView iv_edit_adresss;
    private ImageView iv_edit_new_gasinfo;
    private ImageView iv_edit_oldinfo;
    private ImageView iv_edit_userInfo;
    private ImageView iv_edit_pic;
    private ProgressBarDialog processDialog;

    private TextView tv_date;
    private TextView tv_adress_big;
    private TextView tv_adress_small;
    private TextView tv_new_gasmeter;
    private TextView tv_new_gas_dushu;

    private TextView tv_oldgas_type; //类型 卡还是普通
    private TextView tv_oldgas_xuhao; //序号
    private TextView tv_oldgas_dushu; //读数
    private TextView tv_oldgas_sheng; //剩余

    private TextView tv_name;
    private TextView tv_tel;

    private TextView tv_is_bigualu;


    /**
     * Read once from the intent and used for the first load and every reload. Later changes to the
     * stored SharePrefer id do not change it.
     */
    private String userId;
    /**
     * Stays null until getInfo gets code 1. A later failed reload leaves the earlier bean here.
     */
    private JGUserInfoDetailBean meterInsBeanes;

    private XRecyclerView recyclerView;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jgkuai_detail_cdd);
        iv_back = (ImageView) findViewById(R.id.iv_back_detail);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // getStringExtra returns null when the extra is absent, and that value is passed unchanged
        // to both requests.
        userId = getIntent().getStringExtra("userId");
        Log.d("info", "快捷换装子详情接收的id==" + userId);
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");
        // initView must run before getInfo, because getInfo's success callback writes into the
        // views it binds.
        initView();


        recyclerView = (XRecyclerView) findViewById(R.id.rv_image_detail_pic);
        adapter = new MyAdapter(mContext);
        // The 4 sets how many picture cells fit in each grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapterWithProgress(adapter);

        getInfo(userId);
        getPic(userId);

    }

    /**
     * Binds every text view the detail response fills and routes all five edit icons to this
     * activity's onClick.
     */
    private void initView() {
        tv_date = findViewById(R.id.tv_date);
        tv_adress_big = (TextView) findViewById(R.id.tv_detail_adress_big);
        tv_adress_small = (TextView) findViewById(R.id.tv_detail_adresss2);
        tv_new_gasmeter = (TextView) findViewById(R.id.tv_detail_new_kuai_serialNO);
        tv_new_gas_dushu = (TextView) findViewById(R.id.tv_detail_new_kuai_dushu);

        tv_oldgas_type = (TextView) findViewById(R.id.tv_detail_old_type);
        tv_oldgas_xuhao = (TextView) findViewById(R.id.tv_detail_old_number);
        tv_oldgas_dushu = (TextView) findViewById(R.id.tv_detail_old_dushu);
        tv_oldgas_sheng = (TextView) findViewById(R.id.tv_detail_old_shengyu);

        tv_name = (TextView) findViewById(R.id.tv_detail_name);
        tv_tel = (TextView) findViewById(R.id.tv_detail_phone);

        tv_is_bigualu = (TextView) findViewById(R.id.tv_detail_bigua);


        iv_edit_adresss = (ImageView) findViewById(R.id.iv_edit1);
        iv_edit_new_gasinfo = (ImageView) findViewById(R.id.iv_edit2);
        iv_edit_oldinfo = (ImageView) findViewById(R.id.iv_edit_old_gasmeter);
        iv_edit_userInfo = (ImageView) findViewById(R.id.iv_edit_userinfo);
        iv_edit_pic = (ImageView) findViewById(R.id.iv_edit_pic);

        iv_edit_adresss.setOnClickListener(this);
        iv_edit_new_gasinfo.setOnClickListener(this);
        iv_edit_oldinfo.setOnClickListener(this);
        iv_edit_userInfo.setOnClickListener(this);
        iv_edit_pic.setOnClickListener(this);
    }

    /**
     * Requests the picture list for the user. Code 1 replaces the grid contents; any other code
     * leaves the grid empty after the initial clear; a network error is only logged.
     */
    private void getPic(String userId) {
        // Clearing first keeps the old pictures from showing while onRestart reloads them.
        adapter.clear();
        OkHttp.getInstance()
                .get(API.getPressPic)
                .param("UID", userId)
                .tag(this)
                .enqueue(new JsonCallback<PressPicListBean>() {
                    @Override
                    public void onSuccess(PressPicListBean pressPicListBean) {
                        if (pressPicListBean.getRes_code() == 1) {
                            // Cleared again because onCreate and onRestart loads can overlap, and
                            // two responses would otherwise both add their pictures.
                            adapter.clear();
                            adapter.addAll(pressPicListBean.getDataList());
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("网络异常");
                    }
                });
    }

    /**
     * 跳转编辑详情
     */
    @Override
    public void onClick(View v) {
        // meterInsBeanes is assigned only when getInfo gets res_code 1, so every branch here needs
        // that response to have arrived first. Each branch saves the user id before starting an
        // edit screen without extras; onRestart later reloads this screen's user id.
        if (meterInsBeanes == null) {
            return;
        }
        switch (v.getId()) {
            //小区
            case R.id.iv_edit1:
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditSamllAdresActivity.class);
                break;
            //新表信息
            case R.id.iv_edit2:
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditSerialNoActivity.class);
                break;
            //旧表信息
            case R.id.iv_edit_old_gasmeter:
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditOldGasmeterActivity.class);
                break;
            case R.id.iv_edit_pic:
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditDetailPicActivity.class);
                break;
            case R.id.iv_edit_userinfo:
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditUserinfoActivity.class);
                break;

        }
    }

    /**
     * 获取详情
     *
     * @param userId 用户id
     */
    private void getInfo(String userId) {
        // The dialog is dismissed in the code-0, code-1 and error paths. Any other code leaves it
        // showing.
        processDialog.show();
        OkHttp.getInstance()
                .get( API.GetGasCddDetails )
                .param( "UserID", userId )
                .enqueue( new JsonCallback<JGUserInfoDetailBean>() {
                    @Override
                    public void onSuccess(JGUserInfoDetailBean bean) {
                        int res_code = bean.getRes_code();
                        switch (res_code) {
                            // On failure the views and meterInsBeanes keep whatever an earlier
                            // load put there, so the edit icons still use the earlier user id.
                            case 0:
                                XLog.d("获取 详情 失败");
                                processDialog.dismiss();

                                break;
                            case 1:
                                XLog.d("获取 详情 成功");
                                processDialog.dismiss();
                                // Storing the bean turns on the edit icons. The large address
                                // joins province, city, district, street and subdistrict with no
                                // separator. For the small address, BuildingType "0" builds a
                                // string such as BuildNo 3, Unit 2, DoorNo 501 → "3号楼2单元501室"; any
                                // other type shows SpecialAddr as sent.
                                meterInsBeanes = bean;

                                //大地址
                                tv_adress_big.setText( bean.getProviceName() + bean.getCityName() + bean.getDistrictName() +
                                                        bean.getStreet() + bean.getSubdistrict() );
                                //小地址
                                if (bean.getBuildingType().equals( "0" )) {
                                    //普通楼
                                    tv_adress_small.setText( bean.getBuildNo() + "号楼" +
                                            bean.getUnit() + "单元" + bean.getDoorNo() + "室" );
                                } else {
                                    //特殊楼
                                    tv_adress_small.setText( bean.getSpecialAddr() );
                                }

                                tv_new_gasmeter.setText( bean.getSerialNo() );
                                tv_new_gas_dushu.setText( bean.getNewSerialNoFlow() );

                                // A user name of "" or "1" is treated as missing and shown as "- -
                                // -". The phone number below follows the same rule.
                                if (bean.getUserName().equals( "" ) || bean.getUserName().equals( "1" )) {
                                    tv_name.setText( "- - -" );
                                } else {
                                    tv_name.setText( bean.getUserName() );
                                }

                                if (bean.getTel1().equals( "" ) || bean.getTel1().equals( "1" )) {
                                    tv_tel.setText( "- - -" );
                                } else {
                                    tv_tel.setText( bean.getTel1() );
                                }
                                //是否壁挂炉

                                if (bean.getIsWall().equals( "1" )) {
                                    // Only IsWall "1", what InstallGasActivity sends for 是,
                                    // reaches this branch. Every other value shows 不是.
                                    tv_is_bigualu.setText( "是" );
                                } else {
                                    tv_is_bigualu.setText( "不是" );
                                }

                                //旧表信息
                                if (bean.getOldMeterType().equals( "0" )) {
                                    // Only OldMeterType "0" shows 普表; every other value, including
                                    // unexpected ones, shows 卡表.
                                    tv_oldgas_type.setText( "普表" );
                                } else {
                                    tv_oldgas_type.setText( "卡表" );
                                }
                                // The old meter's serial number, reading and remaining amount are
                                // shown as the server sends them, with no formatting.
                                tv_oldgas_xuhao.setText( bean.getOldSerialNo() );
                                tv_oldgas_dushu.setText( bean.getPreBase() );
                                tv_oldgas_sheng.setText( bean.getPreFlow() );

                                tv_date.setText(bean.getFinishDate());

                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        processDialog.dismiss();
                        XLog.d("网络异常");
                    }
                } );
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //刷新详情和图片
        if (!SharePrefer.readJGUserids(mContext).equals("")) {
            getInfo(userId);
            getPic(userId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Emptying the stored id before finishing stops a later onRestart check from treating it
        // as an active edit session.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharePrefer.saveJGUserids(mContext,"");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MyAdapter extends RecyclerArrayAdapter<PressPicListBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Only logs the view type; every cell gets the same picture holder.
            XLog.d("返回的位置==" + viewType);
            return new MyViewHolder(parent);
        }
    }


    public class MyViewHolder extends BaseViewHolder<PressPicListBean.DataList> {
        ImageView iv_pic;

        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_jg_detail_pic);
            iv_pic = $(R.id.iv_jg_detail);

        }

        @Override
        public void setData(PressPicListBean.DataList dataList) {
            XLog.d("加载图片是==" + dataList.getURL());
            Picasso.with(mContext)
                    .load(dataList.getURL())
                    .placeholder(R.mipmap.ic_launcher)
                    .tag( mContext )
                    .into(iv_pic);

            // The listener is set again on every bind, so a recycled cell opens the URL of the
            // item it now shows. Both dialog callbacks only dismiss it.
            iv_pic.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示大图
                    BigImageDialog bigPic = new BigImageDialog(mContext, dataList.getURL(), "net");
                    bigPic.show();
                    bigPic.setOnItemClickListener( new BigImageDialog.OnItemClickListener() {
                        @Override
                        public void onCancel() {
                            bigPic.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            bigPic.dismiss();
                        }
                    } );
                }
            } );
        }
    }


}
