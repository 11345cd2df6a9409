/*
 * Shows a form for creating a task at an address. The user picks province, city and district in a
 * three-level picker, types a street and a residential-area name, chooses a building type and a
 * company, then submits. On start, two GET requests run: one fetches the region tree and one
 * fetches the company list. Their callbacks fill the picker lists and the company-name list that
 * the click handlers read later. Region ids are stored by the picker callback, the company id is
 * found by matching the displayed name, and everything is sent in a final GET whose result code 1
 * closes the screen.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall;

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

/**
 * 技改 创建任务
 */
public class CreatTaskKuaiActivity extends AutoActivity implements View.OnClickListener {

    private ImageView iv_back;
    private RelativeLayout rl_sel_city;

    private TextView tv_city;
    private EditText et_jiedao;
    private EditText et_xiaoqu;
    private RadioGroup rp_house;
    private RadioButton rb_normal;
    private RadioButton rb_other;
    private TextView tv_company;
    private TextView btn_submit;

    private ProgressBarDialog processDialog;

    /**
     * Raw province list from the region request; the picker callback reads ids from the response
     * object itself, not from this field.
     */
    private List<AdressBean.DataListP> dataListPS;
    OptionsPickerView pvOptions;
    /**
     * Parallel picker data: index i here matches cityList[i] (that province's city names) and
     * districtList[i] (one district-name list per city). So a selection (a, b, c) reads
     * provinceBeanList[a], cityList[a][b] and districtList[a][b][c].
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    /**
     * Scratch lists that parseJson replaces for each province or city before adding them to the
     * lists above.
     */
    ArrayList<String> cities;
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Ids from the last picker selection; they stay empty strings until a selection is made, and
     * submit sends whatever they hold.
     */
    private String princeId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * Stays null until the company request succeeds; onClick treats null as "still loading" and
     * sends the request again.
     */
    private List<String> companyList;
    /**
     * Starts as an empty list so the id lookup in submit can loop before any response arrives; a
     * successful company request replaces it.
     */
    private List<DanweiBean.DataList> dataListsCP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_task_kuai);
        // Keeps the soft keyboard hidden when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_add_adress_back);
        processDialog = new ProgressBarDialog(getApplicationContext());
        processDialog.setMessage("加载中");
        rl_sel_city = (RelativeLayout) findViewById(R.id.rl_creat_task_city_JG);
        tv_city = (TextView) findViewById(R.id.tv_task_city_JG);
        et_jiedao = (EditText) findViewById(R.id.et_creat_task_jiedao_JG);
        et_xiaoqu = (EditText) findViewById(R.id.et_creat_task_xiaoqu_JG);
        rp_house = (RadioGroup) findViewById(R.id.rp_house_creat_task_JG);
        rb_normal = (RadioButton) findViewById(R.id.rb_normal_creat_task_JG);
        rb_other = (RadioButton) findViewById(R.id.rb_other_creat_task_JG);
        tv_company = (TextView) findViewById(R.id.tv_task_company_JG);
        btn_submit = (TextView) findViewById(R.id.btn_creat_task_JG1);
        processDialog = new ProgressBarDialog(getApplicationContext());
        processDialog.setMessage("加载中");
        XLog.d("技改 换装 创建任务");

        iv_back.setOnClickListener(this);
        rl_sel_city.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_company.setOnClickListener(this);

        // Empty lists rather than null, so code that reads them before a response arrives finds
        // zero entries.
        dataListPS = new ArrayList<>();
        dataListsCP = new ArrayList<>();

        //选项选择器
        pvOptions = new OptionsPickerView(this);
        // 设置小区 输入框 输入 值 改变监听器
        et_xiaoqu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only this field toggles the submit button; the region, street and company are
                // checked inside submit instead.
                if (s.length() > 0) {
                    btn_submit.setBackgroundResource(R.drawable.button_press);
                    btn_submit.setEnabled(true);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.button_normal);
                    btn_submit.setEnabled(false);
                }
            }
        });

        // Both requests run asynchronously, and their callbacks may arrive in either order.
        getAdressCity();
        getCompany();
    }

    /**
     * 网络请求 获取公司
     */
    private void getCompany() {
        String url = API.GetCompany;
        OkHttp.getInstance().get(url)
                .param("LoginID", SharePrefer.readLoginID(this))
                .tag(this)
                .enqueue(new JsonCallback<DanweiBean>() {
                    @Override
                    public void onSuccess(DanweiBean danweiBean) {
                        int res_code = danweiBean.getRes_code();
                        // Any code other than 1 counts as failure and leaves companyList
                        // unchanged, so if it is still null the next tap on the company field
                        // retries.
                        if (res_code != 1) {
                            Log.d("info", "获取 所属公司单位 失败");
                            XToast.showShort(mContext, danweiBean.getRes_msg());
                        } else {
                            Log.d("info", "获取 所属公司单位 成功");
                            dataListsCP = danweiBean.getDataList();
                            // A new list on each success keeps a repeated request from duplicating
                            // names. Position i here names the unit whose id sits at position i of
                            // dataListsCP.
                            companyList = new ArrayList<>();
                            for (int i = 0; i < dataListsCP.size(); i++) {
                                companyList.add(dataListsCP.get(i).getUnitName());
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, OkHttpException ex) {
                        Log.d("info", "获取 所属公司单位 失败111");
                        // The message tells the user to tap the company field, which triggers the
                        // retry in onClick.
                        XToast.showShort(mContext, "获取所属公司失败，请点击所属公司重试");
                    }
                });
    }

    /**
     * 网络请求 获取 城市地区信息
     */
    private void getAdressCity() {
        String url = API.GetAdressCity;
        OkHttp.getInstance().get(url)
                .tag(this)
                .enqueue(new JsonCallback<AdressBean>() {
                    @Override
                    public void onSuccess(AdressBean adressBean) {
                        int res_code = adressBean.getRes_code();
                        if (res_code != 1) {
                            Log.d("info", "获取省市区地址 失败");
                            XToast.showShort(mContext, adressBean.getRes_msg());
                        } else {
                            Log.d("info", "获取省市区地址 成功");
                            dataListPS = adressBean.getDataListP();

                            // parseJson appends without clearing; the lists start empty and this
                            // request is only sent from initView, so they are filled once per
                            // screen.
                            parseJson(dataListPS);

                            // The final true links the columns, so the city and district columns
                            // follow the chosen province and city.
                            pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
                            pvOptions.setTitle("选择城市");
                            // 设置是否循环滚动
                            pvOptions.setCyclic(false, false, false);
                            // Opens the picker on the first entry of every column.
                            pvOptions.setSelectOptions(0, 0, 0);
                            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3) {
                                    //返回的分别是三个级别的选中位置
                                    String text = provinceBeanList.get(options1).getPickerViewText()
                                            + "," + cityList.get(options1).get(options2)
                                            + "," + districtList.get(options1).get(options2).get(options3);

                                    // Ids come from the same response with the same indices, which
                                    // match because parseJson built the name lists in the
                                    // response's order.
                                    princeId = adressBean.getDataListP().get(options1).getProvinceID();
                                    cityId = adressBean.getDataListP().get(options1).getDataListC().get(options2).getCityID();
                                    districtId = adressBean.getDataListP().get(options1).getDataListC().get(options2).getDataListD().get(options3).getDistrictID();
                                    tv_city.setText(text);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException ex) {
                        Log.d("info", "获取省市区地址 失败111");
                        XToast.showShort(mContext, "获取省市区地址失败");
                    }
                });
    }

    /**
     * 解析 获取的省市区地址
     */
    public void parseJson(List<AdressBean.DataListP> dataListPS) {
        // One try covers the whole walk. If a nested list is null, the exception stops parsing
        // after the current province was added to provinceBeanList but before its cities and
        // districts were added, so that last entry has no matching city or district data.
        try {
            for (int i = 0; i < dataListPS.size(); i++) {
                AdressBean.DataListP dataListP = dataListPS.get(i);
                //添加省份
                provinceBeanList.add(new ProvinceBean(dataListPS.get(i).getName()));
                List<AdressBean.DataListP.DataListC> dataListC = dataListPS.get(i).getDataListC();
                // Fresh lists for each province, so each index of cityList and districtList holds
                // its own lists rather than a shared one.
                cities = new ArrayList<>();
                districts = new ArrayList<List<String>>();
                for (int j = 0; j < dataListC.size(); j++) {
                    String cityName = dataListC.get(j).getName();
                    //添加城市
                    cities.add(cityName);

                    district = new ArrayList<>();
                    List<AdressBean.DataListP.DataListC.DataListD> dataListD = dataListC.get(j).getDataListD();

                    for (int k = 0; k < dataListD.size(); k++) {
                        String districtName = dataListD.get(k).getName();
                        //添加地区
                        district.add(districtName);
                    }
                    // Added in the same loop step as the city name, so districts[j] belongs to
                    // cities[j].
                    districts.add(district);
                }
                //省-市-地区的数据
                districtList.add(districts);
                //省-市的数据
                cityList.add(cities);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示 公司 选择框
     */
    private void showGongsiDialog() {
        // get(0) throws on an empty list; onClick catches the exception, so in that case no dialog
        // appears.
        Log.d("info", "弹出 底部 公司选择框===" + companyList.get(0));
        new DataPickerDialog.Builder(mContext)
                .setUnit("")
                .setData(companyList)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String value) {
                        // Only the name is shown; submit maps it back to a unit id by matching it
                        // against dataListsCP.
                        tv_company.setText(value);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_adress_back:
                finish();
                break;
            case R.id.rl_creat_task_city_JG://选择省市区
                pvOptions.show();
                break;
            case R.id.tv_task_company_JG://选择所属公司
                // A null list means no successful company response yet, so this starts a new
                // request instead of opening the dialog.
                if (companyList == null) {
                    XToast.showShort(mContext, "公司列表加载中，请稍后重试");
                    getCompany();
                    break;
                }
                try {
                    showGongsiDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_creat_task_JG1:
                submit();
                break;
        }
    }

    /**
     * 上传 创建的 任务
     */
    private void submit() {
        // Checks run in screen order, and only the first empty field's message is shown before
        // returning.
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

        String ch = "";
        // Sends "0" when the normal-building button is checked and "1" in every other case,
        // including when neither button is checked.
        if (rb_normal.isChecked()) {
            ch = "0";//普通楼
        } else {
            ch = "1";
        }

        String coty_dis_st = tv_city.getText().toString();
        String[] split = coty_dis_st.split(",");

        String gongsiId = "";
        // There is no break, so if two units share a name the later id wins; if no name matches,
        // gongsiId stays empty and is still sent.
        for (int i = 0; i < dataListsCP.size(); i++) {
            if (tv_company.getText().toString().equals(dataListsCP.get(i).getUnitName())) {
                gongsiId = dataListsCP.get(i).getUnitID();
            }
        }

        Log.d("info", "创建任务提交参数==" + "LoginID=" + SharePrefer.readLoginID(mContext) + ",ProviceID=" + princeId + ",CityID=" + cityId + ",DistrictID=" + districtId
                + ",Street=" + et_jiedao.getText().toString()
                + ",Subdistrict=" + et_xiaoqu.getText().toString()
                + ",BuildingType=" + ch + ",UnitID=" + gongsiId);

        String url = API.AddBigAdress;
        // All values go as query parameters of a GET. IsNorC is always sent as "0".
        OkHttp.getInstance().get(url)
                .param("LoginID", SharePrefer.readLoginID(mContext))
                .param("ProviceID", princeId)
                .param("CityID", cityId)
                .param("DistrictID", districtId)

                .param("Street", et_jiedao.getText().toString())
                .param("Subdistrict", et_xiaoqu.getText().toString())
                .param("BuildingType", ch)
                .param("UnitID", gongsiId)
                .param("IsNorC", "0")
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        int res_code = baseBean.getRes_code();
                        // Codes -1 and 0 show the server message and keep the form open; only 1
                        // closes the screen. Other codes give the user no message.
                        switch (res_code) {
                            case -1:
                                XToast.showShort(mContext, baseBean.getRes_msg());
                                break;
                            case 0:
                                XToast.showShort(mContext, baseBean.getRes_msg());
                                break;
                            case 1:
                                finish();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException ex) {
                        // A transport failure keeps the form and its input so the user can submit
                        // again.
                        Log.d("info", "创建任务 失败111");
                        XToast.showShort(mContext, "创建任务失败，请检查网络后重试");
                    }
                });
    }


}
