/*
 * Lets the user edit the shared address of a record passed in through the intent (province, city
 * and district, street, subdistrict and company unit) and sends the changes to the server.
 * onCreate fills the fields from the passed NewGasInstallNoBIgBean, and initView starts two
 * asynchronous requests. One loads the region tree, which parseJson flattens into three parallel
 * lists for the options picker. The other loads the company list for the bottom picker dialog.
 * Picking a region overwrites princeId, cityId and districtId and writes the comma-joined label
 * into tv_city; saveBigAdres later splits that label back into names and sends them with the ids.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import teco.meterintall.utils.doilogcity.ProvinceBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.AdressBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.DanweiBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.NewGasInstallNoBIgBean;
import teco.meterintall.widget.DataPickerDialog;

/**
 * 修改大的地址，
 */
public class EditBigAdresActivity extends AutoActivity implements View.OnClickListener {


    private RelativeLayout rl_select_city;
    private TextView tv_city;
    private EditText et_street;
    private EditText et_xiaoqu;
    private RadioGroup rp_houuse;
    private RadioButton rb_normal;
    private RadioButton rb_other;
    private TextView btn_save;
    private ImageView iv_back;
    private TextView tv_company;

    /**
     * Three-level region picker; it gets its data and selection listener only inside
     * getAdressCity's success callback.
     */
    OptionsPickerView pvOptions;
    /**
     * Parallel lists built by parseJson: index i in each belongs to province i,
     * cityList.get(i).get(c) names its city c, and districtList.get(i).get(c).get(d) names
     * district d of that city.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    //这里集合的数目是随意的无所谓，此处我用的是省-市-地区
    ArrayList<List<String>> cityList = new ArrayList<>();
    /**
     * Scratch lists that parseJson replaces for each province or city it builds, then adds into
     * the lists above.
     */
    ArrayList<String> cities;
    ArrayList<List<String>> districts;
    ArrayList<String> district;
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    /**
     * Raw region tree from the server; it starts as an empty list in initView and is replaced on a
     * successful fetch.
     */
    private List<AdressBean.DataListP> dataListPS;
    private NewGasInstallNoBIgBean dataListBean2;
    /**
     * Region ids start empty, are loaded from the intent record in onCreate, are replaced on each
     * picker selection and are sent by saveBigAdres.
     */
    private String princeId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * Unit names in the same order as dataListsCP; both stay null until getCompany succeeds.
     */
    private List<String> companyList;
    private List<DanweiBean.DataList> dataListsCP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_big_adres);

        iv_back = (ImageView) findViewById(R.id.iv_back_edit_big_adres);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();

        // The "Class" extra must hold a NewGasInstallNoBIgBean, because its getters are read right
        // away.
        dataListBean2 = (NewGasInstallNoBIgBean) getIntent().getSerializableExtra("Class");
        // Uses the same "province,city,district" comma format that the picker writes and
        // saveBigAdres splits.
        tv_city.setText(dataListBean2.getProviceName() + "," + dataListBean2.getCityName() + "," + dataListBean2.getDistrictName());
        tv_company.setText(dataListBean2.getUnitName());
        //省市区ID
        princeId = dataListBean2.getProviceID();
        cityId = dataListBean2.getCityID();
        districtId = dataListBean2.getDistrictID();

        XLog.d("传递的ID==" + princeId + ",," + cityId + ",," + districtId);

        et_street.setText(dataListBean2.getStreet());
        et_xiaoqu.setText(dataListBean2.getSubdistrict());
        // A BuildingType of "0" checks the normal button; any other value checks the other one.
        if (dataListBean2.getBuildingType().equals("0")) {
            rb_normal.setChecked(true);
            rb_other.setChecked(false);
        } else {
            rb_normal.setChecked(false);
            rb_other.setChecked(true);
        }

        // The building type is locked here. saveBigAdres maps the checked button back to "0" or
        // "1", so a loaded type of "0" goes back as "0" and any other value goes back as "1".
        rb_normal.setClickable(false);
        rb_other.setClickable(false);

        XLog.d("获取的地址UserID==" + dataListBean2.getUserIDs());
    }

    private void initView() {
        rl_select_city = (RelativeLayout) findViewById(R.id.rl_install_newgas_sel_city_editbig);
        tv_city = (TextView) findViewById(R.id.tv_install_newgas_city_editbig);
        et_street = (EditText) findViewById(R.id.et_install_adres_jiedao_editbig);
        et_xiaoqu = (EditText) findViewById(R.id.et_install_adres_xiaoqu_editbig);
        rp_houuse = (RadioGroup) findViewById(R.id.rp_house_editbig);
        rb_normal = (RadioButton) findViewById(R.id.rb_normal_newgas_editbig);
        rb_other = (RadioButton) findViewById(R.id.rb_other_newgas_editbig);
        btn_save = (TextView) findViewById(R.id.btn_save_big_adress);
        tv_company = (TextView) findViewById(R.id.tv_install_newgas_company);
        tv_company.setOnClickListener(this);


        rl_select_city.setOnClickListener(this);
        btn_save.setOnClickListener(this);


        // Hides the default radio indicator drawable on both buttons.
        rb_normal.setButtonDrawable(android.R.color.transparent);
        rb_other.setButtonDrawable(android.R.color.transparent);

        dataListPS = new ArrayList<>();
        pvOptions = new OptionsPickerView(this);

        // Both requests run at the same time, and their callbacks can arrive in either order.
        getAdressCity();

        getCompany();
    }

    //获取所属公司单位
    private void getCompany() {

        // Sends the stored LoginID as a parameter; the request is tagged with this activity.
        OkHttp
                .getInstance()
                .get(API.GetCompany)
                .param("LoginID", SharePrefer.readLoginID(this))
                .tag(this)
                .enqueue(new JsonCallback<DanweiBean>() {
                    @Override
                    public void onSuccess(DanweiBean danweiBean) {

                        // Only res_code 1 counts as success; any other code shows the server's
                        // message and leaves the company lists unchanged.
                        if (danweiBean.getRes_code() != 1) {
                            XLog.d("获取 所属公司单位 失败");
                            XToast.showShort(mContext, danweiBean.getRes_msg());
                        } else {
                            XLog.d("获取 所属公司单位 成功");

                            dataListsCP = danweiBean.getDataList();

                            // The list is rebuilt in dataListsCP order, so a name's index matches
                            // its unit entry.
                            companyList = new ArrayList<>();

                            for (int i = 0; i < dataListsCP.size(); i++) {
                                companyList.add(dataListsCP.get(i).getUnitName());
                            }


                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // On failure companyList keeps its old value, which is null if it was
                        // never loaded.
                        XLog.d("获取 所属公司单位 失败111");
                    }
                });
    }

    private void getAdressCity() {

        OkHttp
                .getInstance()
                .get(API.GetAdressCity)
                .tag(this)
                .enqueue(new JsonCallback<AdressBean>() {
                    @Override
                    public void onSuccess(final AdressBean adressBean) {
                        if (adressBean.getRes_code() != 1) {
                            XLog.d("获取省市区地址 失败");
                            XToast.showShort(mContext, adressBean.getRes_msg());
                        } else {
                            XLog.d("获取省市区地址 成功");
                            dataListPS = adressBean.getDataListP();

                            // parseJson appends to the field lists without clearing them;
                            // getAdressCity is only called from initView.
                            parseJson(dataListPS);


                            // The true flag links the wheels, so the city and district columns
                            // follow the selected province and city.
                            pvOptions.setPicker(provinceBeanList, cityList, districtList, true);

                            //设置选择的三级单位标题
                            pvOptions.setTitle("选择城市");
                            //设置是否循环滚动
                            pvOptions.setCyclic(false, false, false);
                            //设置默认选中的三级项目
                            pvOptions.setSelectOptions(0, 0, 0);

                            //监听确定选择按钮

                            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    //返回的分别是三个级别的选中位置
                                    String tx = provinceBeanList.get(options1).getPickerViewText()
                                            + "," + cityList.get(options1).get(option2)
                                            + "," + districtList.get(options1).get(option2).get(options3);

                                    // Ids are read from the raw tree by the picker indices; this
                                    // works because parseJson keeps the tree's order in every
                                    // list.
                                    princeId = adressBean.getDataListP().get(options1).getProvinceID();
                                    cityId = adressBean.getDataListP().get(options1).getDataListC().get(option2).getCityID();
                                    districtId = adressBean.getDataListP().get(options1).getDataListC().get(option2).getDataListD().get(options3).getDistrictID();


                                    tv_city.setText(tx);

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("获取省市区地址 失败111");
                    }
                });

    }

    /**
     * Walks provinces, then cities, then districts, adding names to the three parallel picker
     * lists.
     */
    public void parseJson(List<AdressBean.DataListP> dataListPS) {
        try {  //解析省份

            for (int i = 0; i < dataListPS.size(); i++) {
                AdressBean.DataListP namePBean = dataListPS.get(i);  //每个省的model
                provinceBeanList.add(new ProvinceBean(dataListPS.get(i).getName()));
                List<AdressBean.DataListP.DataListC> dataListCs = dataListPS.get(i).getDataListC();  //该省的城市列表（第二级）

                // Fresh lists for each province, so no two provinces share city or district lists.
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int c = 0; c < dataListCs.size(); c++) {
                    String cityName = dataListCs.get(c).getName();  //添加城市
                    cities.add(cityName);


                    //该城市的所有地区列表
                    district = new ArrayList<>();
                    // Districts of city c, collected into a new list for that city.
                    List<AdressBean.DataListP.DataListC.DataListD> dataListDs = dataListCs.get(c).getDataListD();


                    for (int d = 0; d < dataListDs.size(); d++) {
                        String districtName = dataListDs.get(d).getName();

                        district.add(districtName);
                    }
                    districts.add(district);
                }

                // Added after its city loop, so index i here lines up with the province added at
                // the top of the loop.
                districtList.add(districts);
                cityList.add(cities);
            }


        } catch (Exception e) {
            // An exception stops parsing, leaving the lists with what was added so far; the caller
            // still passes them to the picker.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the region row, the save button and the company text; the back arrow has its own
        // listener in onCreate.
        switch (v.getId()) {
            case R.id.rl_install_newgas_sel_city_editbig:
                pvOptions.show();
                break;
            case R.id.btn_save_big_adress:
                saveBigAdres();
                break;
            case R.id.tv_install_newgas_company:
                showGongsiDialog();
                break;

        }
    }

    private void showGongsiDialog() {
        XLog.d("弹出 底部 公司选择框");

        // Shows companyList with entry 1 preselected; only the chosen name is stored in
        // tv_company, and saveBigAdres turns it back into an id by name.
        new DataPickerDialog.Builder(mContext)
                .setUnit("")
                .setData(companyList)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String item) {
                        tv_company.setText(item);
                    }
                }).create().show();

    }

    private void saveBigAdres() {

        // Each check shows a prompt and stops before any request is sent.
        if (TextUtils.isEmpty(tv_city.getText())) {
            XToast.showShort(mContext, "选择省市区");
            return;
        }
        if (TextUtils.isEmpty(et_street.getText())) {
            XToast.showShort(mContext, "请填写街道名称");
            return;
        }
        if (TextUtils.isEmpty(et_xiaoqu.getText())) {
            XToast.showShort(mContext, "请填写小区名称");
            return;
        }

        // Holds the building type code, "0" for the normal button and "1" otherwise; it is sent as
        // BuildingType.
        String UserID;
        if (rb_normal.isChecked()) {
            UserID = "0";
        } else {
            UserID = "1";
        }

        // A limit of -1 keeps trailing empty parts, so "A,B," splits into "A", "B" and "".
        String[] ads = tv_city.getText().toString().split(",", -1);

        String companyId = "";
        // 公司列表未加载成功时保持空的公司ID
        if (dataListsCP != null) {
            for (int i = 0; i < dataListsCP.size(); i++) {
                // Matched by display name; if two units share a name the last one wins, and with
                // no match the id stays empty.
                if (tv_company.getText().toString().equals(dataListsCP.get(i).getUnitName())) {
                    companyId = dataListsCP.get(i).getUnitID();
                }
            }
        }


        // Logs every value sent in the request below.
        XLog.d("修改大的地址==登陆人ID=" + SharePrefer.readLoginID(mContext) +
                ",省份ID=" + princeId +
                ",市ID=" + cityId +
                ",区ID=" + districtId +
                ",省份=" + ads[0] +
                ",市=" + ads[1] +
                ",区=" + ads[2] +
                ",街道=" + et_street.getText().toString() +
                ",小区=" + et_xiaoqu.getText().toString() +
                ",住宅类型=" + UserID + ",住宅userId=" + dataListBean2.getUserIDs() + "，公司ID==" + companyId);

        // Sends the region ids together with the names split from the label, so a picker selection
        // updates both; UserIDs is passed through from the intent record.
        OkHttp
                .getInstance()
                .get(API.ChangeBigAdress)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .param("ProviceID", princeId)
                .param("CityID", cityId)
                .param("DistrictID", districtId)
                .param("ProviceName", ads[0])
                .param("CityName", ads[1])
                .param("DistrictName", ads[2])
                .param("Street", et_street.getText().toString())
                .param("Subdistrict", et_xiaoqu.getText().toString())
                .param("BuildingType", UserID)
                .param("UserIDs", dataListBean2.getUserIDs())
                .param("UnitID", companyId)

                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                        // Code 1 closes the screen; 0 and -1 show the server's message and keep
                        // the form open; any other code does nothing.
                        switch (baseBean.getRes_code()) {
                            case 1:
                                XLog.d("修改地址 成功");
                                finish();
                                break;
                            case 0:
                                XToast.showShort(mContext, baseBean.getRes_msg());
                                XLog.d("修改地址 失败");
                                break;
                            case -1:
                                XToast.showShort(mContext, baseBean.getRes_msg());
                                XLog.d("修改地址 失败11");
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A request or parse failure shows a generic failure toast and keeps the
                        // form open.
                        XLog.d("修改地址 失败22");
                        XToast.showShort(mContext, "修改地址失败");
                    }
                });

    }
}
