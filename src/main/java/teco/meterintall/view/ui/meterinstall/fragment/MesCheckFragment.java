/*
 * Runs the information-check step of a gas meter installation: it reads the saved step, loads the
 * user's details from the server, and lets the installer confirm them together with meter numbers
 * and bound phone numbers. At step "3" it loads fresh details and shows the new-install or
 * replacement layout by IsNorC. At any step above 3 it loads the stored record, fills every field,
 * and unlocks the next buttons straight away. Each of the two confirm paths validates its own
 * phone rows and sends one CHECKCOM request; a success sets the shared isenable flag. That flag
 * gates the next buttons, which save the concentrator and meter numbers and then call the host
 * listener with 2.
 */
package teco.meterintall.view.ui.meterinstall.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XToast;
import com.monians.xlibrary.utils.XValidator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import teco.meterintall.R;
import teco.meterintall.api.Urls;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.ui.meterinstall.activity.MeterInstallActivity;
import teco.meterintall.view.ui.meterinstall.model.AddModel;
import teco.meterintall.view.ui.meterinstall.model.MesCheckModel;
import teco.meterintall.view.ui.meterinstall.model.NCUAdress;
import teco.meterintall.view.ui.meterinstall.model.NcuModel;
import teco.meterintall.view.zxing.activity.CaptureActivity;

/**
 *类描述：信息核实模块 MesCheckFragment
 */
public class MesCheckFragment extends XBaseFragment implements View.OnClickListener,EasyPermissions.PermissionCallbacks {

    private static final int RC_CAMERA_PERM = 123;

    /**
     * Set first in onCreateView; initView looks up every widget from it, so it must exist before
     * initView runs.
     */
    private View mContentView;

    /**
     * Saves et_seria as the meter number when pressed; btn_next_new saves ed_meterno instead. Both
     * proceed only while isenable is true.
     */
    private Button   btn_next ;
    private Button   btn_next_new ;
    /**
     * Filled by a meter scan and sent as SerialNo by SureCommitNew.
     */
    private EditText et_seria; //表编号
    /**
     * SureCommit refuses to send while this is empty. A meter scan writes here and into et_seria
     * at the same time.
     */
    private EditText ed_meterno ; //表编号【扫描按钮】
    /**
     * TextChange watches this field and looks up the installation address once it reaches 9
     * characters.
     */
    private EditText ed_jzqbh ; //集中器编号
    /**
     * Starts SureCommit unless the step is "8". It is disabled when the stored record loads.
     */
    private Button btn_com ;
    private LinearLayout ly_new ;
    private LinearLayout ly_old ;
    private Button btn_scan_yqb ;

    /**
     * Starts SureCommitNew, which validates newlist instead of list.
     */
    private Button btn_start ;

    /**
     * These three old-meter fields are sent as PreBase, PreFlow and oldSerialNo by both confirm
     * requests, whichever layout is showing.
     */
    private EditText  meter_num ;
    private EditText  leftgas_ton ;
    private EditText  meter_no ;

    private TextView title_meter ;

    /**
     * Each tap appends a blank phone row to list and adapter.
     */
    private ImageView additem;
    private RecyclerView recyclerView;
    private Adapter adapter;
    /**
     * Backing rows for adapter. Rows are always added to list and adapter in the same order,
     * because the view holders write into list by adapter position.
     */
    private ArrayList<AddModel> list;
    private RecyclerView newrecyclerview;
    private NewAdapter newadapter;
    /**
     * Backing rows for newadapter, five blank rows from initView, written by NewViewHolder through
     * its adapter position.
     */
    private ArrayList<AddModel> newlist;



    private TextView tx_fusersAddress;  //用户地址
    private EditText tx_fusersName; //用户姓名
    private EditText tx_fusersTel1; //用户电话1
    private EditText tx_fusersTel2; //用户电话2
    private TextView tx_azAdress; //安装地址

    /**
     * Copied from the details response and sent back unchanged. It stays null until a response
     * with res_code 1 arrives.
     */
    private String IsNorC ;//新装还是换装的标志  0 新装   1 换装

    /**
     * The next buttons call this without checking it, so the host must register it through
     * setOnConfirmClickListener first.
     */
    private MeterInstallActivity.OnConfirmClickListenerScan onConfirmClickListenerScan;  //跳转下一页的接口

    /**
     * Both confirm requests take UserID from this model, so they rely on a details response having
     * arrived first.
     */
    private MesCheckModel mMesCheckModel;

    private ImageView img_jzqCodeChange ; //扫描集中器图片

    /**
     * Set just before each cameraTask call. onActivityResult reads it to choose which field
     * receives the scan.
     */
    private boolean scanJzq = false;

    /**
     * Spinner labels for list rows. The selected index is stored as the row type, so index 0, the
     * placeholder, is type 0, which the confirm checks reject.
     */
    private final String[] name = { "请选择","家人", "朋友", "租户" };
    /**
     * Labels for newlist rows, used the same way: type 0 is the placeholder.
     */
    private final String[] newname = { "请选择","开发商", "售楼处", "物业联系人", "产品供应商","智能管网"};

    /**
     * Shared by both next buttons. A success on either confirm path enables both, although only
     * one button changes its background.
     */
    private boolean isenable = false;
  /**
   * The raw step string from SharePrefer. It is compared with "3" and "8", and parsed into ste.
   */
  String step ;
    /**
     * Parsed from step in onCreateView. A value above 3 means a stored record is shown; "8" also
     * passes this test.
     */
    int ste ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext has to be set before initView, which builds the adapters and reads preferences
        // with it.
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_mescheck, container, false);

       // Read before initView because initView seeds the phone rows according to the step. The
       // string must hold a decimal integer for Integer.valueOf.
       step = SharePrefer.readStep(mContext);
        ste= Integer.valueOf(step);
        // Views are bound before either request starts, because the response callbacks write
        // straight into them.
        initView();
        // Step "5" gives ste 5, so the stored record loads; "3" loads fresh details; "2" loads
        // nothing and leaves the form empty.
        if(ste >3){
            initDateHZ();
        }else if(step.equals("3")){
            initData();
        }




        return mContentView;
    }

    /**
     * Loads the stored record from YHDETALISHIS for the saved user. On res_code 1 it fills the
     * user, concentrator and meter fields, rebuilds the phone rows from strTel through set, and
     * leaves the confirm buttons off while the next buttons work at once. Any other code, and any
     * request error, leaves the form untouched with no message.
     */
    private void initDateHZ() {
           GetRequest request = OkHttpUtils
                .get(Urls.YHDETALISHIS)
                        .params("UserID",SharePrefer.readUserID(mContext));
        request.execute(new FastjsonCallback<MesCheckModel>(MesCheckModel.class) {
            @Override
            public void onResponse(boolean isFromCache, MesCheckModel mesCheckModel, Request request, Response response) {
                // Kept before the code check, so even a failed response replaces the model that
                // the confirm requests read.
                mMesCheckModel = mesCheckModel;
                int flg = mesCheckModel.getRes_code();
                if(flg==1){
                    ed_jzqbh.setText(mesCheckModel.getDTUNo());
                    tx_fusersName.setText(mesCheckModel.getUserName());

                    tx_fusersTel1.setText(mesCheckModel.getTel1());
                    tx_fusersTel2.setText(mesCheckModel.getTel2());
                    tx_fusersAddress.setText((mesCheckModel.getAddress()));
                    tx_azAdress.setText(mesCheckModel.getNCUaddress());
                    IsNorC = mesCheckModel.getIsNorC();

                    ed_meterno.setText(mesCheckModel.getSerialNo());
                    meter_num.setText(mesCheckModel.getPreBase());
                    leftgas_ton.setText(mesCheckModel.getPreFlow());
                    meter_no.setText(mesCheckModel.getOldSerialNo());


                    set(mesCheckModel.getStrTel());

                        // The replacement layout is shown here whatever IsNorC holds, unlike
                        // initData.
                        title_meter.setText("换装");
                        ly_old.setVisibility(View.VISIBLE);
                        ly_new.setVisibility(View.GONE);
                    // Both next buttons get the active background and isenable is set, so the
                    // installer can move on without confirming again.
                    btn_next_new.setBackground(getResources().getDrawable(R.drawable.fragment_btn));

                    btn_next.setBackground(getResources().getDrawable(R.drawable.fragment_btn));
                    btn_next.setEnabled(true);
                    btn_next_new.setEnabled(true);
                    isenable =true ;

                    // Both confirm buttons are disabled and greyed, which keeps the stored record
                    // from being sent again from this screen.
                    btn_com.setEnabled(false);
                    btn_com.setBackground(getResources().getDrawable(R.drawable.corner_normal));
                    btn_start.setEnabled(false);
                    btn_start.setBackground(getResources().getDrawable(R.drawable.corner_normal));

                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {

            }
        });

    }
    /**
     * Loads the current details from YHDETALIS for the saved user and fills the user and
     * concentrator fields only; meter fields stay for the installer to enter. Errors and codes
     * other than 1 are ignored.
     */
    private void initData() {
        GetRequest request = OkHttpUtils
                .get(Urls.YHDETALIS)
                .params("UserID",SharePrefer.readUserID(mContext));
        request.execute(new FastjsonCallback<MesCheckModel>(MesCheckModel.class) {
            @Override
            public void onResponse(boolean isFromCache, MesCheckModel mesCheckModel, Request request, Response response) {
                mMesCheckModel = mesCheckModel;
                int flg = mesCheckModel.getRes_code();
                if(flg==1){
                    ed_jzqbh.setText(mesCheckModel.getDTUNo());
                  tx_fusersName.setText(mesCheckModel.getUserName());
                    tx_fusersTel1.setText(mesCheckModel.getTel1());
                    tx_fusersTel2.setText(mesCheckModel.getTel2());
                    tx_fusersAddress.setText((mesCheckModel.getAddress()));
                    tx_azAdress.setText(mesCheckModel.getNCUaddress());

                    IsNorC = mesCheckModel.getIsNorC();
                    // "1" shows the old-meter layout titled 换装, and "0" shows the new-meter layout
                    // titled 新装. Any other value leaves both layouts as inflated.
                    if(IsNorC.equals("1")){
                        title_meter.setText("换装");
                        ly_old.setVisibility(View.VISIBLE);
                        ly_new.setVisibility(View.GONE);
                    }else if(IsNorC.equals("0")){
                        title_meter.setText("新装");
                        ly_new.setVisibility(View.VISIBLE);
                        ly_old.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {

            }
        });

    }

    /**
     * Binds every widget, registers this fragment as click listener, attaches the concentrator
     * watcher and seeds both phone lists. The rows in list depend on step, while newlist always
     * gets five blank rows.
     */
    private void initView() {
        btn_next = (Button)mContentView.findViewById(R.id.btn_next);
        btn_next_new = (Button)mContentView.findViewById(R.id.btn_next_new);

        et_seria = (EditText)mContentView.findViewById(R.id.et_seria);  //表编号
        ed_meterno = (EditText)mContentView.findViewById(R.id.ed_meterno);  //表编号

        additem = (ImageView)mContentView.findViewById(R.id.additem);

        meter_num = (EditText)mContentView.findViewById(R.id.meter_num);  //上次抄码
        leftgas_ton = (EditText)mContentView.findViewById(R.id.leftgas_ton);  //旧表余气量
        meter_no = (EditText)mContentView.findViewById(R.id.meter_no); //旧表编号
        btn_com =(Button)mContentView.findViewById(R.id.btn_com);
        ly_new = (LinearLayout)mContentView.findViewById(R.id.ly_newmeter);
        ly_old  = (LinearLayout)mContentView.findViewById(R.id.ly_oldmeter);
        ed_jzqbh = (EditText)mContentView.findViewById(R.id.ed_jzqbh); //集中器编号
        title_meter = (TextView)mContentView.findViewById(R.id.title_meter);
        tx_fusersName = (EditText)mContentView.findViewById(R.id.fusersName);
        tx_fusersTel1 = (EditText)mContentView.findViewById(R.id.fuserstel);
        tx_fusersTel2 = (EditText)mContentView.findViewById(R.id.fuserstel2);

        tx_fusersAddress = (TextView)mContentView.findViewById(R.id.fusersaddress);
        tx_azAdress = (TextView)mContentView.findViewById(R.id.azAdress);

        btn_scan_yqb  =(Button) mContentView.findViewById(R.id.btn_scan_yqb) ;
        btn_scan_yqb.setOnClickListener(this);

        btn_start = (Button)mContentView.findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);

        img_jzqCodeChange = (ImageView)mContentView.findViewById(R.id.jzqCodeChange);

        img_jzqCodeChange.setOnClickListener(this);

        btn_com.setOnClickListener(this);
        additem.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        btn_next_new.setOnClickListener(this);

        // Drives the address lookup as the installer types the concentrator number.
        ed_jzqbh.addTextChangedListener(new TextChange());

      newrecyclerview = (RecyclerView) mContentView.findViewById(R.id.newrecyclerview);
        newadapter = new NewAdapter(mContext);
        newrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        newrecyclerview.setAdapter(newadapter);
        // Five blank rows, so SureCommitNew requires five typed rows, each with a valid phone
        // number.
        newlist = new ArrayList<>(); //请选择
        AddModel add = new AddModel();
        AddModel add1 = new AddModel();
        AddModel add2 = new AddModel();
        AddModel add3 = new AddModel();
        AddModel add4 = new AddModel();
        newlist.add(add);
        newlist.add(add1);
        newlist.add(add2);
        newlist.add(add3);
        newlist.add(add4);
     newadapter.addAll(newlist);

        recyclerView = (RecyclerView) mContentView.findViewById(R.id.addrecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(mContext);
        list = new ArrayList<>(); //请选择
        // For step "8", two preset rows get types 2 and 3, which select name[2] and name[3].
        // initDateHZ then appends the two rows parsed from strTel, so list ends with four rows.
        if(step.equals("8")){

            AddModel tianjiaitem = new AddModel();
            tianjiaitem.setTel("13000000000");
            tianjiaitem.setType(2);
            AddModel tianjiaitem1 = new AddModel();
            tianjiaitem1.setTel("13000000000");
            tianjiaitem1.setType(3);
            list.add(tianjiaitem);
            list.add(tianjiaitem1);
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }else if(step.equals("3")){
            list.add(new AddModel());
            list.add(new AddModel());
            btn_next_new.setBackground(getResources().getDrawable(R.drawable.corner_normal));
            btn_next.setBackground(getResources().getDrawable(R.drawable.corner_normal));
            adapter.addAll(list);
            adapter.notifyDataSetChanged();

            recyclerView.setAdapter(adapter);
        }

        // The click handler only logs, because rows are edited through their spinner and text
        // field.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Log.e("TAG","tianjiayititle");

            }
        });

    }


    /**
     * Parses a "type$phone,type$phone" string into two rows. The "$" is escaped because split
     * takes a regular expression. "1$111,3$222" gives rows (1, "111") and (3, "222"). Entries
     * after the second are ignored. The input needs at least two entries, each with a "$" and an
     * integer type. Each row goes to list and adapter in the same order, keeping positions
     * aligned.
     */
    private void set(String tel) {
       // 格式：类型$手机号,类型$手机号
       String one  []  = tel.split(",") ;
     String two []  = one[0].split("\\$");
     String three []  = one[1].split("\\$");
     String tel1 = two[1] ;
     String tel2 = three[1] ;
     int type1 = Integer.valueOf(two[0]) ;
     int type2 = Integer.valueOf(three[0]) ;

    AddModel tianjiaitem = new AddModel();
        tianjiaitem.setTel(tel1);
        tianjiaitem.setType(type1);
    AddModel tianjiaitem1 = new AddModel();
        tianjiaitem1.setTel(tel2);
        tianjiaitem1.setType(type2);
   list.add(tianjiaitem);
   list.add(tianjiaitem1);
        adapter.add(tianjiaitem);
        adapter.add(tianjiaitem1);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);


    }

    //信息核实确认
    private void SureCommit() {
        // Requires a scanned meter number, then checks every row in list for a chosen type and a
        // valid phone number, stopping at the first bad row with a toast.
        String meterno = ed_meterno.getText().toString() ;
        String strTel = "" ;
        if(meterno.equals("")){
            XToast.showShort(mContext,"请扫描燃气表号");
            return;
        }

        for(int i =0; i<list.size();i++){
            int type = list.get(i).getType();
            if(type==0){
                XToast.showShort(mContext,"请选择要绑定用户类型");
                return ;
            }
            if (!XValidator.isPhoneNumber(list.get(i).getTel())){
                XToast.showShort(mContext,"请输入正确的手机号");
                return ;
            }
            // Each row adds "type$phone," so rows (1,"a") and (3,"b") build "1$a,3$b,". The
            // substring below removes the trailing comma to give "1$a,3$b".
            strTel+=list.get(i).getType()+"$"+list.get(i).getTel()+",";
        }
        strTel = strTel.substring(0, strTel.length()-1);
        // Sends the form as displayed, old-meter fields included, along with the saved login id.
        GetRequest request = OkHttpUtils
                .get(Urls.CHECKCOM)
                .params("UserID",mMesCheckModel.getUserId())  //用户ID
                .params("UserName",tx_fusersName.getText().toString()) //用户名
                .params("Tel1",tx_fusersTel1.getText().toString()) //电话1
                .params("Tel2",tx_fusersTel2.getText().toString()) //电话2
                .params("DTUNo",ed_jzqbh.getText().toString()) //集中器编号
                .params("SerialNo",ed_meterno.getText().toString())//燃气表编号
                .params("strTel",strTel) //新绑定手机号
                .params("oldSerialNo", meter_no.getText().toString()) //旧表编号
                .params("PreFlow",leftgas_ton.getText().toString()) //余气量 string
                 .params("PreBase",meter_num.getText().toString()) //上次抄表码
                .params("IsNorC",IsNorC) //0 新装 1 换装
                .params("LoginID",SharePrefer.readLoginId(mContext));
        request.execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, Response response) {
                Log.e("TAG",request.toString());
                int flg = baseBean.getRes_code();
                // Only res_code 1 counts as success; other codes and request errors show nothing.
                // Success enables both next buttons through isenable.
                if(flg==1){
                    XToast.show(mContext,"核实成功，请继续下一步安装测试!",1000);
                    isenable =true ;
                    btn_next_new.setBackground(getResources().getDrawable(R.drawable.fragment_btn));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {



            }
        });
    }

//信息核实确认

    private void SureCommitNew() {
        // Same validation and request as SureCommit, but over newlist, and it sends et_seria as
        // SerialNo without first checking that it is filled.
        String strTel = "" ;
        for(int i =0; i<newlist.size();i++){
            int type = newlist.get(i).getType();
            if(type==0){
                XToast.showShort(mContext,"请选择要绑定用户类型");
                return ;
            }
            if (!XValidator.isPhoneNumber(newlist.get(i).getTel())){
                XToast.showShort(mContext,"请输入正确的手机号");
                return ;
            }
            strTel+=newlist.get(i).getType()+"$"+newlist.get(i).getTel()+",";
        }
        strTel = strTel.substring(0, strTel.length()-1);
        GetRequest request = OkHttpUtils
                .get(Urls.CHECKCOM)
                .params("UserID",mMesCheckModel.getUserId())  //用户ID
                .params("UserName",tx_fusersName.getText().toString()) //用户名
                .params("Tel1",tx_fusersTel1.getText().toString()) //电话1
                .params("Tel2",tx_fusersTel2.getText().toString()) //电话2
                .params("DTUNo",ed_jzqbh.getText().toString()) //集中器编号
                .params("SerialNo",et_seria.getText().toString())//燃气表编号
                .params("strTel",strTel) //新绑定手机号
                .params("oldSerialNo", meter_no.getText().toString()) //旧表编号
                .params("PreFlow",leftgas_ton.getText().toString()) //余气量 string
                .params("PreBase",meter_num.getText().toString()) //上次抄表码
                .params("IsNorC",IsNorC) //0 新装 1 换装
                .params("LoginID",SharePrefer.readLoginId(mContext));
        request.execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, Response response) {
                Log.e("TAG",request.toString());
                int flg = baseBean.getRes_code();
                if(flg==1){
                    XToast.show(mContext,"核实成功，请继续下一步安装测试!",1000);
                    isenable =true ;
                    // Only btn_next, the button that saves et_seria, gets the active background
                    // here.
                    btn_next.setBackground(getResources().getDrawable(R.drawable.fragment_btn));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {

            }
        });
    }



    /**
     * Opens CaptureActivity with request code 0 when the camera is allowed. Otherwise it asks for
     * the permission, and the annotation calls this method again once it is granted.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public  void cameraTask() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // Already have permission, do the thing
            Intent intent = new Intent(mContext, CaptureActivity.class);
            startActivityForResult(intent,0);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, perms);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A concentrator scan fills the concentrator number. Otherwise the scan result is written
        // to both meter number fields, so whichever layout is visible receives it.
        if (resultCode == Activity.RESULT_OK) {
            // The request code is not checked, so any RESULT_OK result is routed here. The scanned
            // text comes from the "result" extra and passes through SharePrefer.formatScanResult.
            Bundle bundle = data.getExtras();
            String scanResult =SharePrefer.formatScanResult(bundle.getString("result"));
            if (scanJzq) {
                // setText reports the whole new text as one change, so count equals its length and
                // TextChange's single-character test skips the address lookup for a scanned value.
                ed_jzqbh.setText(scanResult);
            } else {
                ed_meterno.setText(scanResult);
                et_seria.setText(scanResult);
            }
        }

    }

    //根据集中器ID查询安装地址
    private void requestNcuID(String ncuId) {
        GetRequest request = OkHttpUtils.get(Urls.JZQCODE)
                .params("NCUID",ncuId);
        request.execute(new FastjsonCallback<NcuModel>(NcuModel.class) {
            @Override
            public void onResponse(boolean isFromCache, NcuModel ncuModel, Request request, Response response) {
                if(ncuModel.getRes_code()==1){
                    tx_azAdress.setText(ncuModel.getNcuAddress());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * Routes every registered button. The two scan buttons differ only in the scanJzq value set
     * before the camera opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_com :  {

              // At step "8" the record is view-only, so the confirm button only shows a toast.
              if(step.equals("8")){
                  XToast.show(mContext,"当前燃气表已经安装完成,权限为查看",1000);


              }else {
                  SureCommit();

              }

                break;
            }
            // Saves the concentrator number and et_seria, then hands control to the host listener
            // with 2.
            case R.id.btn_next :
                if(isenable){
                    //集中器编号
                    SharePrefer.saveNcuNo(mContext,ed_jzqbh.getText().toString());
                    SharePrefer.saveGasTable(mContext,et_seria.getText().toString());
                    onConfirmClickListenerScan.onConfirmClickScan(2);
                }else {
                    XToast.show(mContext,"请先核实信息后进行下一步",1000);

                }
                break;
            // Same as btn_next, but saves ed_meterno as the meter number.
            case R.id.btn_next_new :
                if(isenable){
                    //集中器编号
                    SharePrefer.saveNcuNo(mContext,ed_jzqbh.getText().toString());
                    SharePrefer.saveGasTable(mContext,ed_meterno.getText().toString());
                    onConfirmClickListenerScan.onConfirmClickScan(2);
                }else {
                    XToast.show(mContext,"请先核实信息后进行下一步",1000);

                }
                break;

            case R.id.btn_scan_yqb: { //燃气表号扫描

                scanJzq = false;
                cameraTask();

                break ;
            }
            // Sets scanJzq to true, so the scan result goes into the concentrator field.
            case R.id.jzqCodeChange: { //燃气表号扫描

                scanJzq = true;
                cameraTask();

                break ;
            }
            // The same new object goes into list and adapter, so both stay the same length and
            // position order.
            case R.id.additem:

                list.add(new AddModel());
                 adapter.add(list.get(list.size()-1));
                Log.e("TAG","添加了item");
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_start:

                SureCommitNew();
                break ;
        }

    }
    /**
     * Forwarding lets EasyPermissions call the callbacks below and rerun cameraTask through its
     * annotation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }
    /**
     * When a denied permission is set to never ask again, EasyPermissions shows a dialog leading
     * to app settings, using these string resources.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);

    }
    /**
     * The host registers its step listener here, and the next buttons call it.
     */
    public void setOnConfirmClickListener(MeterInstallActivity.OnConfirmClickListenerScan onConfirmClickListenerScan) {
        this.onConfirmClickListenerScan = onConfirmClickListenerScan;
    }



    /**
     * Watches the concentrator field and fetches its installation address from GETNCU. Typing the
     * ninth character gives count 1 and length 9, which sends the request. Deleting back to eight
     * characters, or pasting nine at once with count 9, sends nothing.
     */
    class TextChange  implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("TAG","----start"+start);
            Log.e("TAG","----before"+before);
            Log.e("TAG","----count"+count);
//            增加情况： before =0 ，count=1，内容长度变大 start自动+1
//            删除情况：  before=1    count =0 ，内容长度变小 start自动-1
            if(count ==1&&ed_jzqbh.getText().length()==9){

                GetRequest request = OkHttpUtils.get(Urls.GETNCU)
                        .params("DTUNo",ed_jzqbh.getText().toString());

                request.execute(new FastjsonCallback<NCUAdress>(NCUAdress.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NCUAdress model, Request request, Response response) {
                        int res_code = model.getRes_code();
                        // Code 1 fills the address field, code 0 shows a toast saying the address
                        // can be edited by hand, and any other code or request error is ignored.
                        switch (res_code){
                            case 1:
                                tx_azAdress.setText(model.getNCUaddress());
                                break ;
                            case 0: //未成功返回信息
                                XToast.show(mContext,"服务器为正确返回此集中器地址,可手动更改.",1000);
                                break ;
                        }

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {

                    }
                });
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Binds one phone row with the same behaviour as ViewHolder, writing the chosen type and typed
     * text into list at its adapter position.
     */
    public class ViewHolder1 extends BaseViewHolder<AddModel> {
        Spinner spinner  = $(R.id.spinner);
        EditText  editText  = $(R.id.edittext);

        public ViewHolder1(ViewGroup parent) {
            super(parent, R.layout.item_applygas);

        }

        @Override
        public void setData(final AddModel data) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, name);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    list.get(getPosition()).setType(position);
                    if(step.equals("8")){
                        editText.setText(data.getTel());

                    }
                    if(ste >3){
                        editText.setText(data.getTel());

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            if(step.equals("8")){
                spinner.setSelection(data.getType());
            }
            if(ste >3){
                spinner.setSelection(data.getType());
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    list.get(getPosition()).setTel(s.toString());

                }
            });

        }
    }
    /**
     * Creates ViewHolder1 rows for its items.
     */
    public class Adapter1 extends RecyclerArrayAdapter<AddModel> {

        public Adapter1(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder1(parent);
        }
    }

    /**
     * Binds one row of list: a spinner over name and a phone field.
     */
    public class ViewHolder extends BaseViewHolder<AddModel> {
        Spinner spinner  = $(R.id.spinner);
        EditText  editText  = $(R.id.edittext);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_applygas);

        }

        /**
         * Builds a fresh spinner adapter on every bind. For stored records it restores the saved
         * type and, on selection, refills the phone text from data. Step "8" also satisfies ste >
         * 3, so both checks run and each action happens twice.
         */
        @Override
        public void setData(final AddModel data) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, name);
             adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Writes into list at the holder's position rather than into data, so list and
                    // adapter positions must match.
                    list.get(getPosition()).setType(position);
                    if(step.equals("8")){
                      editText.setText(data.getTel());

                    }
                    if(ste >3){
                        editText.setText(data.getTel());

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // setSelection fires onItemSelected, which copies the type back into list and puts
            // data's phone number into the text field.
            if(step.equals("8")){
                spinner.setSelection(data.getType());
            }
            if(ste >3){
                spinner.setSelection(data.getType());
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Each edit copies the whole text into the row's tel, which SureCommit then
                    // validates.
                    list.get(getPosition()).setTel(s.toString());

                }
            });

        }
    }
    /**
     * Creates ViewHolder rows for list.
     */
    public class Adapter extends RecyclerArrayAdapter<AddModel> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent);
        }
    }

    /**
     * Binds one row of newlist with the newname labels. Nothing is restored from data, so each
     * bind starts at the placeholder with the text the view already holds.
     */
    public class NewViewHolder extends BaseViewHolder<AddModel> {
        Spinner spinner  = $(R.id.spinner);
        EditText  editText  = $(R.id.edittext);

        public NewViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_applygas);

        }

        @Override
        public void setData(AddModel data) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, newname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The selected index becomes the type; index 0, the placeholder, is rejected
                    // by SureCommitNew.
                    newlist.get(getPosition()).setType(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Copies the typed phone number into newlist at the holder's position.
                    newlist.get(getPosition()).setTel(s.toString());

                }
            });

        }
    }
    /**
     * Creates NewViewHolder rows for newlist.
     */
    public class NewAdapter extends RecyclerArrayAdapter<AddModel> {

        public NewAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new NewViewHolder(parent);
        }
    }
}
