/*
 * Collects the details for a new task and sends them to the server. In onCreate the views are
 * bound and two requests are started: one for the province/city/district tree and one for the
 * company list. Their callbacks fill the three-level picker and the company list, so the city
 * picker and company dialog only have data once those responses arrive. The picker callback stores
 * the chosen IDs in fields and writes the names into tv_city. submit() checks the inputs, turns
 * the company name back into its UnitID and sends everything in one GET request.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.doilogcity.ProvinceBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.AdressBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.CreatTaskOKBean;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean.DanweiBean;
import teco.meterintall.widget.DataPickerDialog;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.TipHomeDialogs;

/**
 * 技改 换装  创建新任务
 */
public class CreateTaskJGActivity extends AutoActivity implements View.OnClickListener {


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
    OptionsPickerView pvOptions;
    /**
     * provinceBeanList, cityList and districtList run in parallel: index i in each holds province
     * i, its city names, and one list of district names per city, which is the shape
     * pvOptions.setPicker takes. parseJson only appends to them, so a second successful parse
     * would add the entries again.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    /**
     * Scratch lists that parseJson rebuilds for each province (cities, districts) and each city
     * (district) before adding them to the outer lists.
     */
    ArrayList<String> cities;
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    private List<AdressBean.DataListP> dataListPS;
    /**
     * Empty until the user confirms a picker choice; the picker callback sets these three IDs
     * together with the tv_city text, and submit sends them unchanged.
     */
    private String princeId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * Static reference to the activity, set in onCreate and cleared in onDestroy.
     */
    public static CreateTaskJGActivity instance = null;
    /**
     * Stays null until getCompany succeeds; onClick treats null as "not loaded yet". It is built
     * in the same order as dataListsCP, so a chosen name can be looked up there to get its UnitID.
     */
    private List<String> companyList;
    private List<DanweiBean.DataList> dataListsCP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task_jg);

        iv_back = (ImageView) findViewById(R.id.iv_back_creatTask_JG);
        instance = this;

        rl_sel_city = (RelativeLayout) findViewById(R.id.rl_creat_task_city_JG);
        tv_city = (TextView) findViewById(R.id.tv_task_city_JG);
        et_jiedao = (EditText) findViewById(R.id.et_creat_task_jiedao_JG);
        et_xiaoqu = (EditText) findViewById(R.id.et_creat_task_xiaoqu_JG);
        rp_house = (RadioGroup) findViewById(R.id.rp_house_creat_task_JG);
        rb_normal = (RadioButton) findViewById(R.id.rb_normal_creat_task_JG);
        rb_other = (RadioButton) findViewById(R.id.rb_other_creat_task_JG);
        et_install_number = (EditText) findViewById(R.id.et_install_number_JG);
        tv_company = (TextView) findViewById(R.id.tv_task_company_JG);
        btn_submit = (TextView) findViewById(R.id.btn_creat_task_JG1);
        iv_wenhao = (ImageView) findViewById(R.id.iv_wenhao_JG);

        processDialog = new ProgressBarDialog(getApplicationContext());
        // The loading message follows the inherited yuyan value: Chinese text when it equals "zh",
        // English otherwise.
        if (yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }
        XLog.d("技改 换装 创建任务");
        iv_back.setOnClickListener(this);
        rl_sel_city.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        iv_wenhao.setOnClickListener(this);
        tv_company.setOnClickListener(this);
        dataListPS = new ArrayList<>();
        dataListsCP = new ArrayList<>();

        //省市区选择器
        pvOptions = new OptionsPickerView(this);
        //小区地址编辑框文本改变监听
        et_xiaoqu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled only while the subdistrict field has text, so
                // clearing that field disables it again. This watcher sets no starting state; the
                // layout decides that.
                if (s.length() > 0) {
                    btn_submit.setBackgroundResource(R.drawable.button_press);
                    btn_submit.setEnabled(true);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.button_normal);
                    btn_submit.setEnabled(false);
                }
            }
        });
        // Both requests are queued at the same time and tagged with this activity, and either may
        // finish first.
        getAdressCity();
        getCompany();
    }

    @Override
    protected void onDestroy() {
        // The check keeps this instance from clearing a reference that a newer instance has
        // already taken over.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 弹出底部公司选择框
     */
    private void showGongsiDialog() {
        XLog.d("弹出 底部 公司选择框");
        // The selected company name is written into tv_company, and submit later maps that text
        // back to a UnitID. setSelection(1) marks the second list entry as the default.
        final DataPickerDialog dialog =
                new DataPickerDialog.Builder(mContext)
                        .setUnit("")//设置单位
                        .setData(companyList)
                        .setSelection(1)// 默认选中项
                        .setTitle("取消")//设置标题
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(String itemData) {
                                tv_company.setText(itemData);
                            }
                        })
                        .create();
        dialog.show();
    }

    /**
     * 获取所属公司单位
     */
    private void getCompany() {
        // On res_code 1 both company lists are replaced from the response. On any other code or a
        // network error only a toast is shown, so companyList keeps its earlier value, which is
        // null if it never loaded.
        OkHttp.getInstance()
                .get(API.GetCompany)
                .param("LoginID", SharePrefer.readLoginID(this))
                .tag(this)
                .enqueue(new JsonCallback<DanweiBean>() {
                    @Override
                    public void onSuccess(DanweiBean response) {
                        if (response.getRes_code() == 1) {
                            XLog.d("获取 所属公司单位 成功");
                            dataListsCP = response.getDataList();
                            companyList = new ArrayList<>();
                            // The names are copied in response order, so position k in companyList
                            // matches position k in dataListsCP.
                            for (int i = 0; i < dataListsCP.size(); i++) {
                                companyList.add(dataListsCP.get(i).getUnitName());
                            }
                        } else {
                            XLog.d("获取 所属公司单位 失败");
                            XToast.showShort(mContext, response.getRes_msg());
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
     * 获取省市区地址信息
     */
    private void getAdressCity() {
        // No parameters are sent. On success the response is parsed into the three parallel lists
        // and the picker is set up with no cyclic scrolling and with the first province, city and
        // district selected by default.
        OkHttp.getInstance()
                .get(API.GetAdressCity)
                .tag(this)
                .enqueue(new JsonCallback<AdressBean>() {
                    @Override
                    public void onSuccess(final AdressBean response) {
                        if (response.getRes_code() == 1) {
                            XLog.d("获取省市区地址 成功");
                            dataListPS = response.getDataListP();
                            //解析json
                            parseJson(dataListPS);
                            //初始化数据
                            pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
                            //设置标题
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
                                    String BuName = provinceBeanList.get(options1).getPickerViewText();
                                    // The comma-joined text is what submit later splits to get the
                                    // province, city and district names.
                                    String UnName = provinceBeanList.get(options1).getPickerViewText() + ","
                                            + cityList.get(options1).get(option2) + ","
                                            + districtList.get(options1).get(option2).get(options3);
                                    princeId = response.getDataListP().get(options1).getProvinceID();
                                    cityId = response.getDataListP().get(options1).getDataListC().get(option2).getCityID();
                                    districtId = response.getDataListP().get(options1).getDataListC().get(option2).getDataListD().get(options3).getDistrictID();
                                    tv_city.setText(UnName);
                                }
                            });

                        } else {
                            XLog.d("获取省市区地址 失败");
                            XToast.showShort(mContext, response.getRes_msg());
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
     * 解析json
     *
     * @param dataListsP:json数据
     */
    public void parseJson(List<AdressBean.DataListP> dataListsP) {
        // Any exception stops the loop and is only printed, so whatever was appended before it
        // stays in the lists.
        try {
            for (int i = 0; i < dataListsP.size(); i++) {
                AdressBean.DataListP dataListP = dataListsP.get(i);
                // The province name is added first, and its city and district lists are added
                // after the inner loop, so entry i of every list refers to the same province.
                provinceBeanList.add(new ProvinceBean(dataListsP.get(i).getName()));

                List<AdressBean.DataListP.DataListC> dataListC = dataListsP.get(i).getDataListC();
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                // For each city, its name goes into cities and a new list of its district names
                // goes into districts, keeping city k and district list k in step.
                for (int k = 0; k < dataListC.size(); k++) {
                    String cName = dataListC.get(k).getName();
                    cities.add(cName);
                    district = new ArrayList<>();
                    List<AdressBean.DataListP.DataListC.DataListD> dataListD = dataListC.get(k).getDataListD();
                    for (int j = 0; j < dataListD.size(); j++) {
                        String dName = dataListD.get(j).getName();
                        district.add(dName);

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
        switch (v.getId()) {
            case R.id.iv_back_creatTask_JG:
                finish();
                break;
            case R.id.tv_task_company_JG:
                // While the company list is missing, a tap shows a "loading, try again" toast and
                // sends the request again, so repeated taps keep retrying until one succeeds.
                if (companyList == null) {
                    XToast.showShort(mContext, "公司列表加载中，请稍后重试");
                    getCompany();
                    break;
                }
                showGongsiDialog();
                break;
            case R.id.rl_creat_task_city_JG:

                // The picker only has options after the address request has succeeded.
                pvOptions.show();

                break;
            case R.id.btn_creat_task_JG1:
                submit();
                break;
            case R.id.iv_wenhao_JG:
                // The tip dialog's confirm handler is empty; only cancel dismisses it from here.
                final TipHomeDialogs customDialog = new TipHomeDialogs(mContext, "000");
                customDialog.show();
                customDialog.setOnItemClickListener(new TipHomeDialogs.OnItemClickListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        customDialog.dismiss();
                    }
                });


                break;
            default:
                break;
        }
    }

    /**
     * 提交创建 任务信息
     */
    private void submit() {
        // The checks run in a fixed order (install count, region, street, subdistrict, company),
        // and the first one that fails shows a toast and stops the submit.
        if (TextUtils.isEmpty(et_install_number.getText())) {
            XToast.showShort(mContext, "请输入安装数量");
            return;
        }
        // Integer.valueOf throws if the text is not a valid int, and this method does not catch
        // it. Counts from 1 to 1000 inclusive pass: "0" and "1001" are rejected, while "1" and
        // "1000" are accepted.
        int num2 = Integer.valueOf(et_install_number.getText().toString());
        if (num2 < 1) {
            XToast.showShort(mContext, "安装数量不能小于1");
            return;
        } else if (num2 > 1000) {
            XToast.showShort(mContext, "安装数量不能大于1000");
            return;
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

        if (TextUtils.isEmpty(tv_company.getText())) {
            XToast.showShort(mContext, "请选择所属公司");
            return;
        }
        String BuildingType;
        // BuildingType is "0" when the normal option is checked and "1" in every other case,
        // including when neither button is checked.
        if (rb_normal.isChecked()) {
            BuildingType = "0";
        } else {
            BuildingType = "1";
        }
        String str = tv_city.getText().toString();
        // For text set by the picker, the split gives [province, city, district], and indexes 0 to
        // 2 are used in the log line and in the request.
        String[] sourceStrArray = str.split(",");
        String UnitID = "";
        // This is a linear search by company name. If two units share a name, the last match wins,
        // and UnitID stays an empty string when no name matches.
        for (int i = 0; i < dataListsCP.size(); i++) {
            if (tv_company.getText().toString().equals(dataListsCP.get(i).getUnitName())) {
                UnitID = dataListsCP.get(i).getUnitID();
            }
        }
        XLog.d("创建任务提交参数==" + "LoginID=" + SharePrefer.readLoginID(mContext) + ","
                + "ProviceID=" + princeId + ","
                + "CityID=" + cityId + ","
                + "DistrictID=" + districtId + ","
                + "ProviceName=" + sourceStrArray[0] + ","
                + "CityName=" + sourceStrArray[1] + ","
                + "DistrictName=" + sourceStrArray[2] + ","
                + "Street=" + et_jiedao.getText().toString() + ","
                + "Subdistrict=" + et_xiaoqu.getText().toString() + ","
                + "BuildingType=" + BuildingType + ","
                + "Num=" + et_install_number.getText().toString() + ","
                + "UnitID=" + UnitID
        );

        // All fields go as query parameters of one GET request, tagged with this activity like the
        // other requests.
        OkHttp.getInstance().get(API.CreatNewTaskJG)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .param("ProviceID", princeId)
                .param("CityID", cityId)
                .param("DistrictID", districtId)
                .param("ProviceName", sourceStrArray[0])
                .param("CityName", sourceStrArray[1])
                .param("DistrictName", sourceStrArray[2])
                .param("Street", et_jiedao.getText().toString())
                .param("Subdistrict", et_xiaoqu.getText().toString())
                .param("BuildingType", BuildingType)
                .param("Num", et_install_number.getText().toString())
                .param("UnitID", UnitID)
                .tag(this)
                .enqueue(new JsonCallback<CreatTaskOKBean>() {
                    @Override
                    public void onSuccess(CreatTaskOKBean response) {
                        // Code 1 closes the screen. Codes -1 and 0 show the server's message and
                        // keep the form open so the user can retry. Any other code does nothing
                        // visible.
                        switch (response.getRes_code()) {
                            case -1:
                                XToast.showShort(mContext, response.getRes_msg());
                                break;
                            case 0:
                                XToast.showShort(mContext, response.getRes_msg());
                                break;
                            case 1:
                                CreateTaskJGActivity.this.finish();
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // On a network or parse error only a generic failure toast is shown, and
                        // the form stays filled in.
                        XLog.d("创建任务 失败111");
                        XToast.showShort(mContext, "创建任务失败");
                    }
                });

    }
}
