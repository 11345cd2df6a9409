/*
 * Loads one record by user id from API.GetGasCddDetails and shows it: address, serial number, user
 * data, an emergency contact, old meter readings, the pressure-test state and a four-column
 * picture grid. onCreate builds the views, reads the "userIds" extra and starts the request. The
 * success callback fills every view and keeps the parsed bean in meterInsBeanes, which onClick
 * needs before it will open any screen. Edit icons write the bean's user id into SharePrefer
 * before leaving, onRestart reloads while that stored id is non-empty, and both back paths clear
 * it before finishing.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList;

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

import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.bean.ContactBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGInstallGasActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSerialNoActivity;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * Detail screen for one user record fetched from API.GetGasCddDetails. Each edit icon passes the
 * record's user id to its editor through SharePrefer, and onRestart reloads this screen's id,
 * so changes made in an editor show up on return.
 */
public class JGdetailCddActivity extends AutoActivity implements View.OnClickListener {
    private ImageView iv_back;
    private LinearLayout ll_back_top;
    private TextView tv_state, tv_to_press, tv_date, tv_adress, tv_small_adress;
    private ImageView iv_eidt1;
    private TextView tv_serialNo;
    private ImageView iv_eidt2;
    private ImageView iv_edit_userInfo;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_isBigua;
    private TextView tv_contanct;
    private TextView tv_contanct2;
    private ImageView iv_edit3;
    private TextView tv_old_type;
    private TextView tv_old_number;
    private TextView tv_dushu;
    private TextView tv_shengyu;
    private ImageView iv_edit_pic;
    private XRecyclerView recyclerViewPic;
    private ProgressBarDialog processDialog;
    /**
     * Null until the first response with res_code 1; onClick does nothing while it is null.
     */
    private JGUserInfoDetailBean meterInsBeanes;
    private LinearLayout ll_contancts;
    /**
     * Id taken from the launching intent; onRestart reloads with this value, not with the id kept
     * in SharePrefer.
     */
    private String userIds;

    private static final int DATA_ADDRESS = 1;
    private static final int DATA_SERIALNO = 2;
    private static final int DATA_PICTURE = 3;
    private static final int DATA_USERINFO = 4;
    private static final int DATA_OLDINFO = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jgdetail_cdd);

        iv_back = (ImageView) findViewById(R.id.iv_back_detail_press);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the shared id before finishing, the same as the hardware back key in
                // onKeyDown.
                SharePrefer.saveJGUserids(mContext, "");
                finish();
            }
        });


        // Created before initView and getData because getData shows it at once.
        processDialog = new ProgressBarDialog(this);
        processDialog.setMessage("加载中...");
        initView();
        //获取上个界面传递的 userIds
        userIds = getIntent().getStringExtra("userIds");
        XLog.d("进入技改 最详情界面==" + userIds);
        // The request is asynchronous, so the views stay empty until the callback runs.
        getData(userIds);
    }

    /**
     * Called both on create and on restart with the intent's id. Views are
     * overwritten on each successful load, so a reload replaces the previous record.
     */
    private void getData(String uId) {
        processDialog.show();
        // Sends a GET with the id as the UserID query parameter; JsonCallback parses the body into
        // JGUserInfoDetailBean.
        OkHttp.getInstance().get(API.GetGasCddDetails)
                .param("UserID", uId)
                .enqueue(new JsonCallback<JGUserInfoDetailBean>() {
                    @Override
                    public void onSuccess(JGUserInfoDetailBean jgUserInfoDetailBean) {
                        // Only codes 0 and 1 have a case; any other code skips every branch below.
                        switch (jgUserInfoDetailBean.getRes_code()) {
                            case 0:
                                XLog.d("获取 详情 失败");
                                processDialog.dismiss();
                                break;

                            case 1:
                                XLog.d("获取 详情 成功");
                                processDialog.dismiss();
                                // Kept before the views are filled so the edit handlers in onClick
                                // can read the user id.
                                meterInsBeanes = jgUserInfoDetailBean;
                                tv_adress.setText(jgUserInfoDetailBean.getAddress());

                                // BuildingType "0" builds the short address from its parts, e.g.
                                // building 3, unit 2, door 501 gives "3号楼2单元501室"; any other type
                                // shows the subdistrict text.
                                if (jgUserInfoDetailBean.getBuildingType().equals("0")) {
                                    String shuzi = meterInsBeanes.getBuildNo() + "号楼" + meterInsBeanes.getUnit() + "单元" + meterInsBeanes.getDoorNo() + "室";
                                    tv_small_adress.setText(shuzi);
                                } else {
                                    tv_small_adress.setText(jgUserInfoDetailBean.getSubdistrict());
                                }
                                tv_serialNo.setText(jgUserInfoDetailBean.getSerialNo());
                                tv_name.setText(jgUserInfoDetailBean.getUserName());
                                tv_phone.setText(jgUserInfoDetailBean.getTel1());

                                // Only the exact string "1" shows "是"; every other value,
                                // including "0", shows "不是".
                                if (jgUserInfoDetailBean.getIsWall().equals("1")) {
                                    tv_isBigua.setText("是");
                                } else {
                                    tv_isBigua.setText("不是");
                                }

                                // The second contact line is hidden on every load, so at most one
                                // contact is shown.
                                tv_contanct2.setVisibility(View.GONE);
                                // The block is shown or hidden by whether StrTel is empty, but the
                                // text comes from the first entry of the contact list.
                                if (meterInsBeanes.getStrTel().equals("")) {
                                    ll_contancts.setVisibility(View.GONE);
                                } else {
                                    ll_contancts.setVisibility(View.VISIBLE);

                                    List<ContactBean> contactBeanList = jgUserInfoDetailBean.getContactBeanList();
                                    // Type codes "0" to "9" each pick a relation label, followed
                                    // by six spaces and the phone, e.g. type "5" gives "居委会      "
                                    // plus the number; a code outside that range leaves the
                                    // previous text in place.
                                    if (contactBeanList.get(0).getType().equals("0")) {
                                        tv_contanct.setText("户主" + "      " + contactBeanList.get(0).getPhone());
                                    } else if (contactBeanList.get(0).getType().equals("1")) {
                                        tv_contanct.setText("父母" + "      " + contactBeanList.get(0).getPhone());
                                    } else if (contactBeanList.get(0).getType().equals("2")) {
                                        tv_contanct.setText("朋友" + "      " + contactBeanList.get(0).getPhone());
                                    } else if (contactBeanList.get(0).getType().equals("3")) {
                                        tv_contanct.setText("租户" + "      " + contactBeanList.get(0).getPhone());
                                    } else if (contactBeanList.get(0).getType().equals("4")) {
                                        tv_contanct.setText("片警" + "      " + contactBeanList.get(0).getPhone());
                                    } else if (contactBeanList.get(0).getType().equals("5")) {
                                        tv_contanct.setText("居委会" + "      " + contactBeanList.get(0).getPhone());
                                    } else if (contactBeanList.get(0).getType().equals("6")) {
                                        tv_contanct.setText("物业" + "      " + contactBeanList.get(0).getPhone());
                                    } else if (contactBeanList.get(0).getType().equals("7")) {
                                        tv_contanct.setText("四邻" + "      " + contactBeanList.get(0).getPhone());
                                    } else if (contactBeanList.get(0).getType().equals("8")) {
                                        tv_contanct.setText("子女" + "      " + contactBeanList.get(0).getPhone());
                                    } else if (contactBeanList.get(0).getType().equals("9")) {
                                        tv_contanct.setText("家人" + "      " + contactBeanList.get(0).getPhone());
                                    }
                                }

                                // "0" shows "普表"; any other value shows "卡表".
                                if (jgUserInfoDetailBean.getOldMeterType().equals("0")) {
                                    tv_old_type.setText("普表");
                                } else {
                                    tv_old_type.setText("卡表");
                                }
                                tv_old_number.setText(jgUserInfoDetailBean.getOldSerialNo());
                                tv_dushu.setText(jgUserInfoDetailBean.getPreBase());
                                tv_shengyu.setText(jgUserInfoDetailBean.getPreFlow());

                                // Compares against the exact failure text; any other state,
                                // including an empty one, is drawn as a pass. On failure the
                                // header turns red and to_press keeps its visibility as the way
                                // into JGInstallGasActivity; on a pass it is hidden.
                                if (jgUserInfoDetailBean.getPressState().equals("打压不合格")) {
                                    ll_back_top.setBackgroundResource(R.mipmap.back_red);
                                    tv_state.setText("打压不合格");
                                    tv_to_press.setBackgroundResource(R.drawable.item_bg_red);
                                } else {
                                    ll_back_top.setBackgroundResource(R.mipmap.back_green);
                                    tv_state.setText("打压合格");
                                    tv_to_press.setVisibility(View.GONE);
                                    tv_to_press.setBackgroundResource(R.drawable.item_bg_green);
                                }
                                // 重新加载时先清掉旧图片，避免重复
                                adapter.clear();
                                // Each DataList entry becomes one cell in the grid; clearing first
                                // means a reload after an edit replaces the pictures.
                                adapter.addAll(jgUserInfoDetailBean.getDataList());//传递集合数据过来
                                // Finish date is written last, after the picture list.
                                tv_date.setText(jgUserInfoDetailBean.getFinishDate());
                                break;
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A network failure only closes the dialog; views keep whatever the last
                        // successful load wrote.
                        processDialog.dismiss();
                        XLog.d("网络异常");
                    }
                });
    }


    /**
     * Must run before getData, because the callback writes into these fields and into adapter.
     */
    private void initView() {
        ll_back_top = (LinearLayout) findViewById(R.id.ll_detail_back_jg_top);
        tv_state = (TextView) findViewById(R.id.tv_detail_state);
        tv_to_press = (TextView) findViewById(R.id.to_press);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_adress = (TextView) findViewById(R.id.tv_detail_adress_big);
        tv_small_adress = (TextView) findViewById(R.id.tv_detail_adresss2);
        iv_eidt1 = (ImageView) findViewById(R.id.iv_edit1);

        tv_serialNo = (TextView) findViewById(R.id.tv_detail_serialNo);
        iv_eidt2 = (ImageView) findViewById(R.id.iv_edit2);

        iv_edit_userInfo = (ImageView) findViewById(R.id.iv_edit_userinfo);
        tv_name = (TextView) findViewById(R.id.tv_detail_name);
        tv_phone = (TextView) findViewById(R.id.tv_detail_phone);
        tv_isBigua = (TextView) findViewById(R.id.tv_detail_bigua);
        tv_contanct = (TextView) findViewById(R.id.tv_detail_jinjin_man);
        tv_contanct2 = (TextView) findViewById(R.id.tv_detail_jinjin_man2);

        iv_edit3 = (ImageView) findViewById(R.id.iv_edit_old_gasmeter);
        tv_old_type = (TextView) findViewById(R.id.tv_detail_old_type);
        tv_old_number = (TextView) findViewById(R.id.tv_detail_old_number);
        tv_dushu = (TextView) findViewById(R.id.tv_detail_old_dushu);
        tv_shengyu = (TextView) findViewById(R.id.tv_detail_old_shengyu);

        iv_edit_pic = (ImageView) findViewById(R.id.iv_edit_pic);
        recyclerViewPic = (XRecyclerView) findViewById(R.id.rv_image_detail_pic);
        ll_contancts = (LinearLayout) findViewById(R.id.ll_contacnts);

        tv_to_press.setOnClickListener(this);
        iv_eidt1.setOnClickListener(this);
        iv_eidt2.setOnClickListener(this);
        iv_edit_userInfo.setOnClickListener(this);
        iv_edit3.setOnClickListener(this);
        iv_edit_pic.setOnClickListener(this);

        adapter = new MyAdapter(mContext);
        // Four cells per row, so e.g. six pictures take two rows.
        recyclerViewPic.setLayoutManager(new GridLayoutManager(this, 4)); //每行4个
        // Binds the adapter through the XRecyclerView variant that also manages its progress view.
        recyclerViewPic.setAdapterWithProgress(adapter);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // Guards against taps before the first successful load, since every case reads
        // meterInsBeanes.getUserId().
        if (meterInsBeanes == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.to_press:
                // Besides the shared id, marks the source as "other" and passes isHaveAdres "1"
                // plus the id as "UserIds" in the bundle.
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                SharePrefer.saveJGFrom(mContext, "other");
                bundle = new Bundle();
                bundle.putString("isHaveAdres", "1");
                bundle.putString("UserIds", meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, JGInstallGasActivity.class, bundle);
                break;

            case R.id.iv_edit1:
                // Editors get the id only through SharePrefer, with no intent extras; the
                // non-empty stored value also lets onRestart reload when the user returns.
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditJGdetailAdressActivity.class);
                break;

            case R.id.iv_edit2:
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditSerialNoActivity.class);
                break;

            case R.id.iv_edit_userinfo:
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditUserinfoActivity.class);
                break;

            case R.id.iv_edit_old_gasmeter:
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditOldGasmeterActivity.class);
                break;

            case R.id.iv_edit_pic:
                SharePrefer.saveJGUserids(mContext, meterInsBeanes.getUserId());
                XIntents.startActivity(mContext, EditCddJgpicActivity.class);
                break;
        }
    }


    /**
     * Binds one picture entry to the ImageView of item_jg_detail_pic.
     */
    public class MyViewHolder extends BaseViewHolder<JGUserInfoDetailBean.DataList> {
        ImageView iv_pic;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_jg_detail_pic);
            iv_pic = $(R.id.iv_jg_detail);
        }

        @Override
        public void setData(JGUserInfoDetailBean.DataList dataList) {
            XLog.d("加载图片是==" + dataList.getPath());
            // Loads the path with Picasso, showing the launcher icon while loading and on failure;
            // fit() scales to the view's measured size, and the application-context tag groups
            // these requests so Picasso can pause or cancel them together.
            Picasso.with(getApplicationContext())//上下文，图片加载需要上下文信息，这个跟四大组建的生命周期类似
                    .load(dataList.getPath())//加载的内容 去 哪里加载
                    .placeholder(R.mipmap.ic_launcher)//默认图片
                    .error(R.mipmap.ic_launcher)//错误图片
                    .fit()//让图片填充满
                    .tag(getApplicationContext())
                    .into(iv_pic);//设置 给谁
        }
    }

    /**
     * Assigned in initView and refilled by each successful load in getData.
     */
    private MyAdapter adapter;

    /**
     * Has a single view type, so every item is bound through MyViewHolder.
     */
    public class MyAdapter extends RecyclerArrayAdapter<JGUserInfoDetailBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        // 创建 MyViewHolder
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Logs the viewType argument; no position is passed here.
            XLog.d("返回的位置==" + viewType);
            return new MyViewHolder(parent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The reload uses the intent's id. It runs only when the id stored in SharePrefer is
        // non-empty. The edit handlers set it before leaving, and both back paths clear it before
        // finishing.
        if (!SharePrefer.readJGUserids(mContext).equals("")) {
            // Reloads with the id from the intent whenever the shared id is still set, e.g. after
            // returning from any editor opened by onClick.
            getData(userIds);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the shared id and finishes on the back key; other keys go straight to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharePrefer.saveJGUserids(mContext, "");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
