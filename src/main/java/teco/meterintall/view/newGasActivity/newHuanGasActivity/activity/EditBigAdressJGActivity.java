/*
 * Edits the shared address of a group of gas users and sends it to API.ChangeBigAdress. The screen
 * is prefilled from a JGBigDetailOneBean passed under the "Class" intent extra. initView starts
 * two asynchronous requests: one fills the three-level region picker through parseJson, and the
 * other fills the company names and units. Picking a region updates princeId, cityId and
 * districtId and rewrites the city text. saveBigAdres reads the region names back from that
 * comma-separated text and finds the company ID by matching its name in dataListsCP.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailOneBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.AdressBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.DanweiBean;
import teco.meterintall.widget.DataPickerDialog;

/**
 * 描述:修改大地址 聚高
 */
public class EditBigAdressJGActivity extends AutoActivity implements View.OnClickListener {
    private TextView btn_save;
    private EditText et_street,et_xiaoqu;
    private RadioGroup rp_houuse;
    private RadioButton rb_normal,rb_other;
    private ImageView iv_back;
    private TextView tv_city;
    /**
     * Holds only unit names, in the same order as dataListsCP, and stays null until getCompany
     * succeeds; onClick uses that null to mean the companies are not loaded yet.
     */
    private List<String> companyList;  //所属 公司
    private List<DanweiBean.DataList> dataListsCP;
    private TextView tv_company;

    OptionsPickerView pvOptions;
    /**
     * These three lists run in parallel, so index i here matches cityList.get(i) and
     * districtList.get(i); parseJson only ever appends to them.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();//省
    /**
     * Scratch lists that parseJson reassigns for each province and city, so after the loop they
     * hold only the last lists built.
     */
    ArrayList<String> cities;//市
    ArrayList<List<String>> cityList = new ArrayList<>();//省-市
    ArrayList<String> district;//区
    ArrayList<List<String>> districts;//市-区
    ArrayList<List<List<String>>> districtList = new ArrayList<>(); //省-市-区
    /**
     * These start empty, are set from the detail bean in onCreate and are replaced on each picker
     * selection; these values, not the shown text, are sent as the region IDs.
     */
    private String princeId = "",cityId = "",districtId = "";
    private List<AdressBean.DataListP> dataListPS;
    /**
     * Detail bean taken from the intent; its getUserIDs value picks which users the save request
     * changes.
     */
    private JGBigDetailOneBean dataListBean2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_big_adres2);
        iv_back = findViewById(R.id.iv_back_edit_big_JG);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditBigAdressJGActivity.this.finish();
            }
        });

       // initView must come first because it binds the views the prefill below writes to; its
       // network requests finish later, on their own.
       initView();
       //获取详情的实体
       dataListBean2 = (JGBigDetailOneBean) getIntent().getSerializableExtra("Class");
       // The names are joined with commas so that the split in saveBigAdres gives province, city
       // and district at indexes 0, 1 and 2, e.g. "A,B,C".
       tv_city.setText(dataListBean2.getProviceName()+","+dataListBean2.getCityName()+","+dataListBean2.getDistrictName());
       tv_company.setText(dataListBean2.getUnitName());
        princeId =  dataListBean2.getProviceID();
        cityId =  dataListBean2.getCityID();
        districtId =  dataListBean2.getDistrictID();
        XLog.d("传递的ID=="+ princeId + ",,"+cityId+",,"+districtId);

       et_street.setText(dataListBean2.getStreet());
       et_xiaoqu.setText(dataListBean2.getSubdistrict());
       // A building type of "0" checks the normal button, and any other value checks the other
       // one.
       if (dataListBean2.getBuildingType().equals("0")){
           rb_normal.setChecked(true);
           rb_other.setChecked(false);
       }else{
           rb_normal.setChecked(false);
           rb_other.setChecked(true);
       }

       // Both buttons are made unclickable, so the loaded building type is the one saveBigAdres
       // sends back.
       rb_normal.setClickable(false);
       rb_other.setClickable(false);

        XLog.d("换装修改 大地址 界面 ，获取的地址UserID=="+dataListBean2.getUserIDs());
    }


    private void initView() {
        tv_city = (TextView) findViewById(R.id.tv_install_newgas_city_JG);
        et_street = (EditText) findViewById(R.id.et_install_adres_jiedao_JG);
        et_xiaoqu = (EditText) findViewById(R.id.et_install_adres_xiaoqu_JG);
        rp_houuse = (RadioGroup) findViewById(R.id.rp_house_editbig_JG);
        rb_normal = findViewById(R.id.rb_normal_newgas_JG);
        rb_other = findViewById(R.id.rb_other_newgas_JG);
        btn_save = findViewById(R.id.btn_save_big_JG);
        tv_company = findViewById(R.id.tv_install_newgas_company_JG);
        tv_company.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        rb_normal.setButtonDrawable(android.R.color.transparent);
        rb_other.setButtonDrawable(android.R.color.transparent);

        // The picker is created without data and gets its lists only in the success callback of
        // getAdressCity.
        dataListPS = new ArrayList<>();
        pvOptions = new OptionsPickerView<>(this);
        getAdressCity();  //省市区
        getCompany();      //公司
    }


    private void getAdressCity() {
        OkHttp.getInstance().get(API.GetAdressCity).tag(this)
                .enqueue(new JsonCallback<AdressBean>() {
                    @Override
                    public void onSuccess(final AdressBean adressBean) {
                        // Any res_code other than 1 counts as failure, shows the server message
                        // and leaves the picker without data.
                        if (adressBean.getRes_code() != 1) {
                            XLog.d("获取省市区地址 失败");
                            XToast.showShort(mContext, adressBean.getRes_msg());
                        } else {
                            XLog.d("获取省市区地址 成功");
                            dataListPS = adressBean.getDataListP();
                            parseJson(dataListPS);

                            pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
                            pvOptions.setTitle("选择城市");
                            pvOptions.setCyclic(false, false, false);
                            // The wheels start at the first entries, not at the prefilled region.
                            pvOptions.setSelectOptions(0, 0, 0);

                            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3) {
                                    // options1 is the province, options2 the city within it and
                                    // options3 the district within that city. Names come from the
                                    // flattened lists and IDs from the same indexes in the nested
                                    // server lists, which match because parseJson keeps the server
                                    // order.
                                    String opt1tx = provinceBeanList.get(options1).getPickerViewText();
                                    String opt2tx = cityList.get(options1).get(options2);
                                    String opt3tx = districtList.get(options1).get(options2).get(options3);

                                    String tx = opt1tx + "," + opt2tx + "," + opt3tx;
                                    princeId = adressBean.getDataListP().get(options1).getProvinceID();
                                    cityId = adressBean.getDataListP().get(options1).getDataListC().get(options2).getCityID();
                                    districtId = adressBean.getDataListP().get(options1).getDataListC().get(options2).getDataListD().get(options3).getDistrictID();
                                    tv_city.setText(tx);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("获取省市区地址 失败111");
                        XToast.showShort(mContext, "获取省市区地址失败");
                    }
                });
    }

    /**
     * Asks for the units of the LoginID stored in SharePrefer. On success it builds companyList
     * again from the start, so two units returned give a two-name list in server order.
     */
    private void getCompany() {
        OkHttp.getInstance().get(API.GetCompany).param("LoginID", SharePrefer.readLoginID(this)).tag(this)
                .enqueue(new JsonCallback<DanweiBean>() {
                    @Override
                    public void onSuccess(DanweiBean danweiBean) {
                        if (danweiBean.getRes_code() != 1) {
                            XLog.d("获取 所属公司单位 失败");
                            XToast.showShort(mContext, danweiBean.getRes_msg());
                        } else {
                            XLog.d("获取 所属公司单位 成功");
                            dataListsCP = danweiBean.getDataList();
                            companyList = new ArrayList<>();
                            for (int i = 0; i < dataListsCP.size(); i++) {
                                companyList.add(dataListsCP.get(i).getUnitName());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("获取 所属公司单位 失败111");
                        XToast.showShort(mContext, "获取所属公司失败");
                    }
                });
    }



    /**
     * Walks provinces, then their cities, then their districts, and builds one name list per city
     * and one list of those per province. So districtList.get(p).get(c) holds the district names
     * of city c in province p. Any exception is printed and ends the walk early.
     */
    public void parseJson(List<AdressBean.DataListP> adressBean) {
        try {
            for (int i = 0; i < adressBean.size(); i++) {
                AdressBean.DataListP provinceArrObjJsonObject = adressBean.get(i);
                ProvinceBean provinceBean = new ProvinceBean(adressBean.get(i).getName());
                provinceBeanList.add(provinceBean);

                List<AdressBean.DataListP.DataListC> citiesArrObj = adressBean.get(i).getDataListC();

                cities = new ArrayList<String>();
                districts = new ArrayList<>();

                for (int j = 0; j < citiesArrObj.size(); j++) {
                    String cityName = citiesArrObj.get(j).getName();

                    cities.add(cityName);
                    district = new ArrayList<String>();
                    List<AdressBean.DataListP.DataListC.DataListD> districtsArr = citiesArrObj.get(j).getDataListD();

                    for (int k = 0; k < districtsArr.size(); k++) {
                        String districtName = districtsArr.get(k).getName();
                        district.add(districtName);
                    }
                    districts.add(district);
                }
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save_big_JG:
                saveBigAdres();
                break;
            case R.id.tv_install_newgas_city_JG:
                pvOptions.show();
                break;
            case R.id.tv_install_newgas_company_JG:
                // A null list means getCompany has not succeeded yet, so the user is told to wait
                // and the request is sent again instead of opening an empty dialog.
                if (companyList == null) {
                    XToast.showShort(mContext, "公司列表加载中，请稍后重试");
                    getCompany();
                    break;
                }
                showGongsiDialog();
                break;
        }
    }

    private void showGongsiDialog() {
        XLog.d("弹出 底部 公司选择框");
        // The chosen name only goes into tv_company; the unit ID for it is looked up by that name
        // when saving.
        new DataPickerDialog.Builder(mContext)
                .setUnit("")
                .setData(companyList)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selectionData) {
                        tv_company.setText(selectionData);
                    }
                })
                .create()
                .show();
    }


    private void saveBigAdres() {
        // The checks stop at the first empty field, each with its own message; the company field
        // is not checked.
        if (TextUtils.isEmpty(tv_city.getText())){
            XToast.showShort(mContext,"选择省市区");
            return;
        }
        if (TextUtils.isEmpty(et_street.getText())){
            XToast.showShort(mContext,"请填写街道名称");
            return;
        }
        if (TextUtils.isEmpty(et_xiaoqu.getText())){
            XToast.showShort(mContext,"请填写小区名称");
            return;
        }

        String BuildingType = "";  //楼房类型  0,普通小区   1 其他
        if (rb_normal.isChecked()){
            BuildingType = "0";
        }else{
            BuildingType = "1";
        }

        //获取 省、市、区、
      String pcd = tv_city.getText().toString();
        // A limit of -1 keeps trailing empty strings, so "A,B," splits into three parts with an
        // empty district.
        String [] pcdzz = pcd.split(",", -1);


        //获取 公司的ID
        String UnitID = "";
        // Linear search for a unit whose name equals the shown company; if several match, the last
        // one wins, and if none match or the list is not loaded, UnitID stays "".
        for (int i = 0; dataListsCP != null && i< dataListsCP.size(); i++){
            if (tv_company.getText().toString().equals(dataListsCP.get(i).getUnitName())){
                UnitID = dataListsCP.get(i).getUnitID();
            }
        }

        XLog.d("修改大的地址==" + "登陆人ID=" + SharePrefer.readLoginID(mContext) +
                ",省份ID=" +princeId + ",市ID="+cityId+",区ID="+districtId +
                ",省份="+pcdzz[0] +",市="+ pcdzz[1]+",区="+pcdzz[2] + ",街道="+et_street.getText().toString()
                + ",小区="+et_xiaoqu.getText().toString()+",住宅类型="+BuildingType
                +",住宅userId="+dataListBean2.getUserIDs() +"，公司ID=="+UnitID);

        // All fields go as query parameters of a GET; region IDs come from the saved fields and
        // region names from the split city text.
        OkHttp.getInstance().get(API.ChangeBigAdress).param("LoginID", SharePrefer.readLoginID(mContext))
                .param("ProviceID",princeId).param("CityID",cityId)
                .param("DistrictID",districtId).param("ProviceName",pcdzz[0])
                .param("CityName",pcdzz[1]).param("DistrictName",pcdzz[2])
                .param("Street",et_street.getText().toString())
                .param("Subdistrict",et_xiaoqu.getText().toString())
                .param("BuildingType",BuildingType)
                .param("UserIDs",dataListBean2.getUserIDs())
                .param("UnitID",UnitID)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only code 1 closes the screen. Codes 0 and -1 show the server message,
                        // and any other code does nothing. Network errors in onError show a
                        // message.
                        switch (baseBean.getRes_code()){
                            case 1:
                                XLog.d("修改地址 成功");
                                finish();
                                break;
                            case 0:
                                XToast.showShort(mContext,baseBean.getRes_msg());
                                XLog.d("修改地址 失败");
                                break;
                            case -1:
                                XToast.showShort(mContext,baseBean.getRes_msg());
                                XLog.d("修改地址 失败11");
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        XLog.d("修改地址 失败22");
                        XToast.showShort(mContext, "修改地址失败");
                    }
                });
    }
}
