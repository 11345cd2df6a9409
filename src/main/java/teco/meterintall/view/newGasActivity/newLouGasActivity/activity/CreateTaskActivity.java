/*
 * Lets a user create an installation task. On start it fetches a province, city and district tree
 * and a list of company units from the server. The tree becomes three parallel nested lists for a
 * linked three-level picker, and the units become a name list for a company picker. Picking a
 * location writes "province,city,district" into tv_city and stores the matching ids in princeId,
 * cityId and districtId; picking a company writes its name into tv_company. submit() validates the
 * form, maps the company name back to its unit id and sends everything in one GET request; on
 * success it opens NewInstallDetailNoActivity and closes itself.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.OkHttpGetRequest;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.doilogcity.ProvinceBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.AdressBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.CreatTaskOKBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.DanweiBean;
import teco.meterintall.widget.DataPickerDialog;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.TipHomeDialogs;

/**
 * Handles its own clicks through onClick, which dispatches on the clicked view's id.
 */
public class CreateTaskActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;
    private RelativeLayout rl_sel_city;
    private TextView tv_city;
    private EditText et_jiedao;
    private EditText et_xiaoqu;
    private RadioGroup rp_house;
    private RadioButton rb_normal;
    private RadioButton rb_other;
    private EditText et_install_number;
    private TextView tv_company;
    private TextView btn_submit;
    private ImageView iv_wenhao;
    private ProgressBarDialog processDialog;
    /**
     * Province tree from the last successful address fetch: each province holds its cities, and
     * each city holds its districts.
     */
    private List<AdressBean.DataListP> dataListPS;
    /**
     * Company units from the last successful fetch; submit() searches this list by unit name to
     * find the unit id.
     */
    private List<DanweiBean.DataList> dataListsCP;
    /**
     * Unit names in the same order as dataListsCP, used as the company picker's data; it stays
     * null until getCompany succeeds.
     */
    private List<String> companyList;
    /**
     * Root layout whose window token is used to close the soft keyboard before the city picker
     * opens.
     */
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task);
        iv_back = findViewById(R.id.iv_back_creatTask);
        view = findViewById(R.id.ll_view);
        // Publishes this activity through the static field while it is alive; onDestroy clears it
        // again.
        instance = this;
        rl_sel_city = findViewById(R.id.rl_creat_task_city);
        tv_city = findViewById(R.id.tv_task_city);
        et_jiedao = findViewById(R.id.et_creat_task_jiedao);
        et_xiaoqu = findViewById(R.id.et_creat_task_xiaoqu);
        rp_house = findViewById(R.id.rp_house_creat_task);
        rb_normal = findViewById(R.id.rb_normal_creat_task);
        rb_other = findViewById(R.id.rb_other_creat_task);
        et_install_number = findViewById(R.id.et_install_number);
        tv_company = findViewById(R.id.tv_task_company);
        btn_submit = findViewById(R.id.btn_creat_task);
        iv_wenhao = findViewById(R.id.iv_wenhao);
        processDialog = new ProgressBarDialog(getApplicationContext());
        // Picks the loading text by language code: "zh" gives the Chinese text, and any other
        // value gives the English one.
        if (yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }
        iv_back.setOnClickListener(this);
        rl_sel_city.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        iv_wenhao.setOnClickListener(this);
        tv_company.setOnClickListener(this);
        dataListPS = new ArrayList<>();
        dataListsCP = new ArrayList<>();
        // Created empty here; its data and select listener are set only after the address fetch
        // succeeds.
        pvOptions = new OptionsPickerView<>(this);

        // Enables the submit button only while the subdivision field has text; submit() still
        // checks every other field itself.
        et_xiaoqu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    btn_submit.setBackgroundResource(R.drawable.button_press);
                    btn_submit.setEnabled(true);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.button_normal);
                    btn_submit.setEnabled(false);
                }
            }
        });


        // Both requests run asynchronously; each picker gets its data only when the matching reply
        // arrives.
        getAdressCity();
        getCompany();

    }

    /*********************************************所属公司弹出区域***********************************************/
    private void showGongsiDialog() {
        XLog.d("弹出 底部 公司选择框");
        // Builds a fresh picker over companyList on each call; only the chosen name is kept, and
        // submit() turns it back into a unit id.
        new DataPickerDialog.Builder(mContext)
                .setUnit("")
                .setData(companyList)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selected) {
                        tv_company.setText(selected);
                    }
                }).create().show();
    }

    private void getCompany() {
        OkHttp.getInstance().get(API.GetCompany)
                .param("LoginID", SharePrefer.readLoginID(this))
                .tag(this)
                .enqueue(new JsonCallback<DanweiBean>() {
                    @Override
                    public void onSuccess(DanweiBean danweiBean) {
                        // A res_code of 1 means success; any other code shows the server message
                        // and leaves the earlier company data unchanged.
                        if (danweiBean.getRes_code() != 1) {
                            XLog.d("获取 所属公司单位 失败");
                            XToast.showShort(mContext, danweiBean.getRes_msg());
                        } else {
                            XLog.d("获取 所属公司单位 成功");
                            dataListsCP = danweiBean.getDataList();
                            // Rebuilt from scratch so a repeated fetch does not append duplicate
                            // names; index i here matches index i in dataListsCP.
                            companyList=new ArrayList<>();
                            for (int i = 0; i < dataListsCP.size(); i++) {
                                companyList.add(dataListsCP.get(i).getUnitName());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A network or parse failure is only logged, with no toast, and
                        // companyList keeps its earlier value.
                        XLog.d("获取 所属公司单位 失败111");
                    }
                });
    }

    private void getAdressCity() {
        OkHttp.getInstance().get(API.GetAdressCity)
                .tag(this)
                .enqueue(new JsonCallback<AdressBean>() {
                    @Override
                    public void onSuccess(AdressBean adressBean) {
                        if (adressBean.getRes_code() != 1) {
                            XLog.d("获取省市区地址 失败");
                            XToast.showShort(mContext, adressBean.getRes_msg());
                        } else {
                            XLog.d("获取省市区地址 成功");
                            // Kept so the select listener can look up ids by the same indices,
                            // since parseJson fills the picker lists in server order.
                            dataListPS = adressBean.getDataListP();
                            parseJson(dataListPS);

                            // The three levels are linked by index: options1 picks a province,
                            // cityList.get(options1) holds its cities, and
                            // districtList.get(options1).get(option2) holds that city's districts.
                            pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
                            pvOptions.setTitle("选择城市");
                            pvOptions.setCyclic(false, false, false);
                            //设置默认选中的三级项目
                            pvOptions.setSelectOptions(0, 0, 0);

                            //监听确定选择按钮
                            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    //返回的分别是三个级别的选中位置
                                    provinceBeanList.get(options1).getPickerViewText();
                                    // Example: indices (2, 0, 3) give the names of province 2, its
                                    // first city and that city's fourth district; the ids below
                                    // come from the same positions in the server tree, so the
                                    // lists must stay in server order.
                                    String item = provinceBeanList.get(options1).getPickerViewText() + "," +
                                            cityList.get(options1).get(option2) + "," +
                                            districtList.get(options1).get(option2).get(options3);
                                    princeId = adressBean.getDataListP().get(options1).getProvinceID();
                                    cityId = adressBean.getDataListP().get(options1).getDataListC().get(option2).getCityID();
                                    districtId = adressBean.getDataListP().get(options1).getDataListC().get(option2).getDataListD().get(options3).getDistrictID();
                                    // Commas separate the three names so that submit() can split
                                    // the text back into province, city and district.
                                    tv_city.setText(item);
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A failure is only logged, and setPicker and the select listener are then
                        // never set.
                        XLog.d("获取省市区地址 失败111");
                    }
                });
    }

    //解析json串转换成object对象
    public void parseJson(List<AdressBean.DataListP> parseList) {
        try {

            for (int i = 0; i < parseList.size(); i++) {
                //遍历省份
                AdressBean.DataListP dataListP = parseList.get(i);
                ProvinceBean province = new ProvinceBean(parseList.get(i).getName());
                provinceBeanList.add(province);
                //遍历该省份的所有城市
                List<AdressBean.DataListP.DataListC> dataListC = parseList.get(i).getDataListC();
                // New lists for each province, so that each province entry in cityList and
                // districtList owns separate lists.
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < dataListC.size(); j++) {
                    String city = dataListC.get(j).getName();
                    cities.add(city);
                    //遍历该城市的所有区县
                    district = new ArrayList<>();
                    List<AdressBean.DataListP.DataListC.DataListD> dataListD = dataListC.get(j).getDataListD();
                    for (int k = 0; k < dataListD.size(); k++) {
                        String name = dataListD.get(k).getName();
                        district.add(name);
                    }
                    districts.add(district);
                }
                //省市联动效果就是利用集合的嵌套来实现的
                districtList.add(districts);
                cityList.add(cities);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 强制隐藏输入法键盘
     */
    public void hideKeyboard(View societyName) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) societyName.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the call is guarded; the flag 0 passes no extra
        // options when hiding the keyboard.
        if (imm != null) {
            imm.hideSoftInputFromWindow(societyName.getWindowToken(), 0);
        }
    }

    /**
     * Picker shared by the address callback, which fills it, and onClick, which shows it.
     */
    OptionsPickerView pvOptions;
    ArrayList<String> cities;
    /**
     * The outer index is the province position, matching provinceBeanList.
     */
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Ids of the last picked location; they stay empty until a selection is made, and submit()
     * sends them as they are.
     */
    private String princeId = "";
    private String cityId = "";
    private String districtId = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_creatTask:
                finish();
                break;
            case R.id.btn_creat_task:
                submit();
                break;
            case R.id.rl_creat_task_city://城市选择
                // Closes the keyboard first so that it does not stay over the picker.
                hideKeyboard(view);
                pvOptions.show();
                break;
            case R.id.iv_wenhao:
                // The dialog's cancel button dismisses it; its confirm callback does nothing here.
                final TipHomeDialogs customDialog = new TipHomeDialogs(mContext, "000");
                customDialog.show();
                customDialog.setOnItemClickListener(new TipHomeDialogs.OnItemClickListener() {
                    @Override
                    public void onCancel() {
                        customDialog.dismiss();//点击取消
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
                break;
            case R.id.tv_task_company:
                showGongsiDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Points at the live activity; onCreate sets it and onDestroy clears it.
     */
    public static CreateTaskActivity instance = null;

    private void submit() {
        int installNumber;
        // Checks run in field order, and the first failure shows a toast and stops submit.
        // Example: "0" fails the lower bound, "1000" passes and "1001" fails the upper bound.
        if (TextUtils.isEmpty(et_install_number.getText())) {
            XToast.showShort(mContext, "请输入安装数量");
            return;
        } else {
            installNumber = Integer.valueOf(et_install_number.getText().toString());
            if(installNumber<1){
                XToast.showShort(mContext, "安装数量不能小于1");
                return;
            }
            if(installNumber>1000){
                XToast.showShort(mContext, "安装数量不能大于1000");
                return;
            }
        }
        if (TextUtils.isEmpty(tv_city.getText())) {
            XToast.showShort(mContext, "请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(et_jiedao.getText())) {
            XToast.showShort(mContext, "请输入街道地址");
            return;
        }
        if (TextUtils.isEmpty(et_xiaoqu.getText())) {
            XToast.showShort(mContext, "请输入小区地址");
            return;
        }
        if(TextUtils.isEmpty(tv_company.getText())){
            XToast.showShort(mContext, "请选择所属公司");
            return;
        }
        String bulidType;
        // Building type is "0" when the normal option is checked and "1" in every other state.
        if (rb_normal.isChecked()) {
            bulidType = "0";
        } else {
            bulidType = "1";
        }
        // Picker text such as "P,C,D" splits into the three names sent as the name parameters.
        String[] address = tv_city.getText().toString().split(",");
        String unitId="";
        // Compares the shown company name with each unit; with duplicate names the last match
        // wins, and with no match unitId stays empty.
        for (int j = 0; j < dataListsCP.size(); j++) {
            if(tv_company.getText().toString().equals(dataListsCP.get(j).getUnitName())){
                unitId=dataListsCP.get(j).getUnitID();
            }

        }

        XLog.d("创建任务提交参数==LoginID=" + SharePrefer.readLoginID(mContext) + ",ProviceID=" + princeId + ",CityID=" + cityId + ",DistrictID=" + districtId +
                ",ProviceName=" + address[0] + ",CityName=" + address[1] + ",DistrictName=" + address[2] + ",Street=" + et_jiedao.getText().toString() +
                ",Subdistrict=" + et_xiaoqu.getText().toString() + ",BuildingType=" + bulidType + ",Num=" + et_install_number.getText().toString() + ",UnitID="+unitId);

        // All fields go as parameters of one GET request; Num sends the field text, which has
        // passed the 1 to 1000 check above.
        OkHttp.getInstance().get(API.CreatNewTask)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .param("ProviceID", princeId)
                .param("CityID", cityId)
                .param("DistrictID", districtId)
                .param("ProviceName", address[0])
                .param("CityName", address[1])
                .param("DistrictName", address[2])
                .param("Street", et_jiedao.getText().toString())
                .param("Subdistrict", et_xiaoqu.getText().toString())
                .param("BuildingType", bulidType)
                .param("Num", et_install_number.getText().toString())
                .param("UnitID", unitId)
                .tag(this)
                .enqueue(new JsonCallback<CreatTaskOKBean>() {
                    @Override
                    public void onSuccess(CreatTaskOKBean creatTaskOKBean) {
                        int returnValue = creatTaskOKBean.getRes_code();
                        // 1 means created; 0 and -1 show the server message, and any other code is
                        // ignored without feedback.
                        switch (returnValue) {
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putString("noFinish", "000");
                                // The user ids returned by the server go to the detail screen
                                // under the "userIds" key.
                                bundle.putString("userIds", creatTaskOKBean.getUserIDs());

                                XIntents.startActivity(mContext, NewInstallDetailNoActivity.class, bundle);
                                // Closes this form once the detail screen has been started.
                                finish();
                                break;
                            case 0:
                                XToast.showShort(mContext, creatTaskOKBean.getRes_msg());
                                break;
                            case -1:
                                XToast.showShort(mContext, creatTaskOKBean.getRes_msg());
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("创建任务 失败111");
                        // A network or parse failure shows a generic failure toast.
                        XToast.showShort(mContext, "创建任务失败");
                    }
                });


    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this activity, so a newer
        // instance that has already replaced it keeps its entry.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
