/*
 * Collects a new large address and sends it to the server in one GET request. The address is made
 * of province, city and district chosen in a three-level picker, street and subdistrict text, a
 * building type and an owning company. onCreate binds the views and starts two independent
 * requests: getAdressCity fills the picker through parseJson, and getCompany fills the list of
 * company names. A picker choice stores three region IDs in fields and writes the joined names
 * into tv_city, and the company dialog writes a unit name into tv_company. submit reads all of
 * these back, maps the shown company name to its ID, and finishes the activity when the server
 * answers with code 1.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean.AdressBean;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean.DanweiBean;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean.ProvinceBean;
import teco.meterintall.widget.DataPickerDialog;
import teco.meterintall.widget.ProgressBarDialog;

public class AddBigAdressActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;

    private ProgressBarDialog processDialog ;

    private RelativeLayout rl_sel_city;

    private TextView tv_city,tv_company;

    private EditText et_jiedao,et_xiaoqu;

    private RadioGroup rp_house;

    private RadioButton rb_normal,rb_other;

    private TextView btn_submit;

    /**
     * Raw province tree from the address response; it is replaced when that response succeeds and
     * is then flattened by parseJson.
     */
    private List<AdressBean.DataListP> dataListPS;

    /**
     * Company entries from getCompany. submit searches them to turn the displayed unit name back
     * into a unit ID. While the list is still empty, that search finds nothing and the ID sent is
     * the empty string.
     */
    private List<DanweiBean.DataList> dataListsCP;

    /**
     * Unit names in the same order as dataListsCP. It stays null until getCompany succeeds.
     */
    private List<String> companyList;

    /**
     * Picker data kept index-aligned. provinceBeanList holds entry i for province i, cityList
     * holds the city names of province i at index i, and districtList holds the district names of
     * city j of province i at [i][j].
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    OptionsPickerView pvOptions;
    /**
     * Scratch lists that parseJson replaces for each province and city. The outer lists keep
     * references to them, so they must not be reused after being added.
     */
    ArrayList<String> cities,district;
    ArrayList<List<String>> districts;

    /**
     * Region IDs sent by submit. They stay empty until a picker selection is confirmed, and they
     * always hold the IDs of the latest confirmation.
     */
    private String princeId = "",cityId = "",districtId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_big_adress);
        // Keeps the soft keyboard hidden when the screen opens, even though it starts with text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        iv_back = findViewById(R.id.iv_add_adress_back);

        processDialog = new ProgressBarDialog(getApplicationContext());
        processDialog.setMessage("加载中");

        rl_sel_city = findViewById(R.id.rl_creat_task_city_JG);
        tv_city = findViewById(R.id.tv_task_city_JG);
        et_jiedao = findViewById(R.id.et_creat_task_jiedao_JG);
        et_xiaoqu = findViewById(R.id.et_creat_task_xiaoqu_JG);
        rp_house = findViewById(R.id.rp_house_creat_task_JG);
        rb_normal = findViewById(R.id.rb_normal_creat_task_JG);
        rb_other = findViewById(R.id.rb_other_creat_task_JG);
        tv_company = findViewById(R.id.tv_task_company_JG);
        btn_submit = findViewById(R.id.btn_creat_task_JG1);

        processDialog = new ProgressBarDialog(getApplicationContext());
        processDialog.setMessage("加载中");
        XLog.d("技改 换装 创建任务");

        iv_back.setOnClickListener(this);
        rl_sel_city.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_company.setOnClickListener(this);

        dataListPS = new ArrayList<>();
        dataListsCP = new ArrayList<>();
        // The picker exists from the start, but its data and selection listener are attached only
        // in the success branch of getAdressCity.
        pvOptions = new OptionsPickerView(this);

        et_xiaoqu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled only while the subdistrict field has text. The
                // other fields are checked later, in submit.
                if(s.length()>0){
                    btn_submit.setBackgroundResource(R.drawable.button_press);
                    btn_submit.setEnabled(true);
                }else{
                    btn_submit.setBackgroundResource(R.drawable.button_normal);
                    btn_submit.setEnabled(false);
                }
            }
        });

        // Both requests run independently and may complete in either order; each fills only its
        // own fields.
        getAdressCity();

        getCompany();

    }

    //获取所属公司
    private void getCompany(){
        OkHttp.getInstance().get(API.GetCompany)
                .param("LoginID", SharePrefer.readLoginID(this))
                .tag(this)
                .enqueue(new JsonCallback<DanweiBean>() {
                    @Override
                    public void onSuccess(DanweiBean danweiBean) {
                        // On code 1, the company entries are replaced and companyList is rebuilt
                        // in the same order, so index i in both lists refers to the same unit. Any
                        // other code only shows the server's message and leaves the previous lists
                        // untouched.
                        if(danweiBean.getRes_code() == 1){
                            Log.d("info","获取 所属公司单位 成功");
                            dataListsCP = danweiBean.getDataList();
                            companyList = new ArrayList<>();

                            for (int i = 0;i<dataListsCP.size();i++) {
                                companyList.add(dataListsCP.get(i).getUnitName());
                            }
                        }else{
                            Log.d("info","获取 所属公司单位 失败");
                            XToast.showShort(mContext,danweiBean.getRes_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        Log.d("info","获取 所属公司单位 失败111");
                        XToast.showShort(mContext,"获取所属公司失败");
                    }
                });
    }

    //获取城市
    private void getAdressCity(){
        OkHttp.getInstance().get(API.GetAdressCity)
                .tag(this)
                .enqueue(new JsonCallback<AdressBean>() {
                    @Override
                    public void onSuccess(final AdressBean adressBean) {
                        if(adressBean.getRes_code() == 1){
                            Log.d("info","获取省市区地址 成功");

                            // parseJson appends to the picker lists and never clears them, so they
                            // hold this response's provinces only because the method runs once per
                            // activity.
                            dataListPS = adressBean.getDataListP();
                            parseJson(dataListPS);

                            // The three lists passed here must keep the alignment built by
                            // parseJson, because the listener below indexes them with the same
                            // picker positions.
                            pvOptions.setPicker(provinceBeanList, cityList, districtList,true);
                            //设置选择的三级单位
                            pvOptions.setTitle("选择城市");//标题
                            pvOptions.setCyclic(false, false, false);
                            // Each time the picker is built, it opens on the first province, its
                            // first city and that city's first district.
                            pvOptions.setSelectOptions(0,0,0);  //设置默认选中的三级项目
                            //监听确定选择按钮
                            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    //返回的分别是三个级别的选中位置
                                    String opt1tx = provinceBeanList.get(options1).getPickerViewText();
                                    provinceBeanList.get(options1).getPickerViewText();

                                    // For example, positions 0, 1 and 2 give cityList[0][1] and
                                    // districtList[0][1][2]. These become the text
                                    // "provinceName,cityName,districtName" with no spaces.
                                    String opt2tx = cityList.get(options1).get(option2);

                                    String opt3tx = districtList.get(options1).get(option2).get(options3);

                                    String tx = opt1tx + "," + opt2tx + "," + opt3tx;

                                    // The IDs are read from the response tree at the same
                                    // positions as the names. This matches because parseJson
                                    // walked that same list in the same order.
                                    princeId = adressBean.getDataListP().get(options1).getProvinceID();
                                    cityId = adressBean.getDataListP().get(options1).getDataListC().get(option2).getCityID();
                                    districtId = adressBean.getDataListP().get(options1).getDataListC().get(option2).getDataListD().get(options3).getDistrictID();
                                    tv_city.setText(tx);
                                }
                            });

                        }else{
                            Log.d("info","获取省市区地址 失败");
                            XToast.showShort(mContext,adressBean.getRes_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        Log.d("info","获取省市区地址 失败111");
                        XToast.showShort(mContext,"获取省市区地址失败");
                    }
                });
    }

    /**
     * Flattens the province → city → district tree into the three picker lists. Per province, it
     * builds one list of city names and a parallel list of district-name lists, then appends both
     * to the outer lists.
     */
    public void parseJson(List<AdressBean.DataListP> list){
        try {
            for (int i = 0; i < list.size(); i++){   //遍历省份
                AdressBean.DataListP provinceBean = list.get(i);
                provinceBeanList.add(new ProvinceBean(list.get(i).getName()));

                List<AdressBean.DataListP.DataListC> cityBeanList = list.get(i).getDataListC();
                cities = new ArrayList<>();   //该省的城市列表（第二级）
                districts = new ArrayList<>();  //该省的所有地区列表（第三极）

                for (int j = 0; j < cityBeanList.size(); j++){  //遍历该省份的所有城市
                    String cityName = cityBeanList.get(j).getName();
                    cities.add(cityName);  //添加城市

                    List<AdressBean.DataListP.DataListC.DataListD> district_List = cityBeanList.get(j).getDataListD();

                    district = new ArrayList<>();
                    for (int k = 0; k < district_List.size(); k++){//该城市对应地区所有数据
                        String districts_name = district_List.get(k).getName();
                        district.add(districts_name);   //添加该城市所有地区数据
                    }
                    // Each city's district list is added in the same iteration as its name, so
                    // districts.get(j) belongs to cities.get(j).
                    districts.add(district);
                }
                // The district lists and city names for a province are added together, after all
                // of its cities, so cityList and districtList each grow by exactly one entry per
                // province.
                districtList.add(districts);
                cityList.add(cities);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 选择公司
     **/

    private void showGongsiDialog() {
                // If companyList is still null or empty, get(0) throws. The catch in onClick then
                // swallows the exception, so no dialog appears.
                Log.d("info","弹出 底部 公司选择框==="+companyList.get(0));
                new DataPickerDialog.Builder(mContext)
                        .setUnit("")//          设置单位
                        .setData(companyList)
                        .setSelection(1)
                        .setTitle("取消")//设置标题
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(String data) {
                                // The text shown is the unit name, not its ID. submit resolves the
                                // ID from this text.
                                tv_company.setText(data);
                            }
                        })
                        .create()
                        .show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add_adress_back:
                finish();
                break;
            case R.id.rl_creat_task_city_JG:
                pvOptions.show();
                break;
            // The company dialog is wrapped in a try/catch so that a tap made before the company
            // list has loaded prints a stack trace instead of ending the activity.
            case R.id.tv_task_company_JG:
                try {
                    showGongsiDialog();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_creat_task_JG1:
                submit();
                break;
        }
    }

    //创建任务
    private void submit(){
        // Fields are checked in a fixed order. The first empty one shows its own message and stops
        // the submission, so at most one message appears per tap.
        if(TextUtils.isEmpty(tv_city.getText())){
            XToast.showShort(mContext,"请选择省市区");
            return;
        }
        if(TextUtils.isEmpty(et_jiedao.getText())){
            XToast.showShort(mContext,"请输入街道地址");
            return;
        }
        if(TextUtils.isEmpty(et_xiaoqu.getText())){
            XToast.showShort(mContext,"请输入小区地址");
            return;
        }
        if(TextUtils.isEmpty(tv_company.getText())){
            XToast.showShort(mContext,"请选择所属公司");
            return;
        }
        String buildType;
        // Any state other than "normal" checked, including neither button being checked, sends
        // building type "1".
        if(rb_normal.isChecked()){
            buildType = "0";
        }else{
            buildType = "1";
        }
        String[] strs = tv_city.getText().toString().split(",");
        String companyId = "";
        // Searches the company entries for the displayed unit name. If names repeat, the last
        // match wins, and if nothing matches, the unit ID stays "".
        for (int i = 0;i<dataListsCP.size();i++) {
            if(tv_company.getText().toString().equals(dataListsCP.get(i).getUnitName())){
                companyId = dataListsCP.get(i).getUnitID();
            }
        }

        Log.d("info","创建任务提交参数==LoginID="+ SharePrefer.readLoginID(mContext)
        +",ProviceID="+princeId
                +",CityID="+cityId
                +",DistrictID="+districtId
                +",Street="+et_jiedao.getText().toString()
                +",Subdistrict="+et_xiaoqu.getText().toString()
                +",BuildingType="+buildType
                +",UnitID="+companyId

        );

        // The region IDs come from the fields, not from the tv_city text. They are therefore the
        // IDs of the last confirmed picker selection.
        OkHttp.getInstance().get(API.AddBigAdress)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .param("ProviceID", princeId)
                .param("CityID", cityId)
                .param("DistrictID", districtId)
                .param("Street",et_jiedao.getText().toString())
                .param("Subdistrict",et_xiaoqu.getText().toString())
                .param("BuildingType", buildType)
                .param("UnitID", companyId)
                .param("IsNorC", "1")
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Code 1 closes the screen. Codes 0 and -1 show the server's message and
                        // keep the form for another try. Any other code does nothing.
                        switch (baseBean.getRes_code()){
                            case 0:
                                XToast.showShort(mContext,baseBean.getRes_msg());
                                break;
                            case 1:
                                finish();
                                break;
                            case -1:
                                XToast.showShort(mContext,baseBean.getRes_msg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A network failure is logged and a message is shown to the user.
                        Log.d("info","创建任务 失败111");
                        XToast.showShort(mContext,"创建任务失败");
                    }
                });
    }


}
