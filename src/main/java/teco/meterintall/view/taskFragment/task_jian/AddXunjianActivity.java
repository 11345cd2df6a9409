/*
 * Entry form for an inspection record. It collects a user name, phone, time, region and detailed
 * address, plus five yes/no choices kept as boolean flags. onBindView wires the back button, then
 * builds a three-level region picker from province_data.json through parseJson, and then initView
 * attaches the finish and option listeners. The picker writes its selection into tv_sel_address,
 * which the finish check later reads. The finish button checks the required fields in a fixed
 * order, stops at the first empty one with a toast, and otherwise only logs the five flags.
 */
package teco.meterintall.view.taskFragment.task_jian;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import teco.meterintall.R;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.bean.UpdateBean;
import teco.meterintall.utils.doilogcity.JsonFileReader;
import teco.meterintall.utils.doilogcity.ProvinceBean;

/**
 * Uses JianPresenter through BaseActivity's type parameter and serves as its JianContactrt.View.
 */
public class AddXunjianActivity extends BaseActivity<JianPresenter> implements JianContactrt.View {

    @BindView(R.id.iv_back_add_jian)
    ImageView iv_back;
    @BindView(R.id.et_addjian_username)
    EditText et_username;
    @BindView(R.id.et_addjian_phone)
    EditText et_phone;
    @BindView(R.id.et_addjian_time1)
    EditText et_time;
    @BindView(R.id.tv_addjian_address_new)
    TextView tv_sel_address;
    @BindView(R.id.et_addjian_address_detail)
    EditText et_address2;
    @BindView(R.id.et_addjian_bianhao)
    EditText et_gas_number;
    @BindView(R.id.btn_add_jian_finish)
    TextView tv_btn_finish;

    @BindView(R.id.tv_addjian_ka)
    TextView tv_gastype_ka;
    @BindView(R.id.tv_addjian_pu)
    TextView tv_gastype_pu;

    @BindView(R.id.tv_addjian_isok_yes)
    TextView tv_xunjian_state_ok;
    @BindView(R.id.tv_addjian_isok_no)
    TextView tv_xunjian_state_no;
    @BindView(R.id.tv_addjian_task_ok1)
    TextView tv_tui_ziliao_ok;
    @BindView(R.id.tv_addjian_task_no1)
    TextView tv_tui_ziliao_no;
    @BindView(R.id.tv_addjian_task_ok2)
    TextView tv_tui_loadApp_ok;
    @BindView(R.id.tv_addjian_task_no2)
    TextView tv_tui_loadApp_no;
    @BindView(R.id.tv_addjian_task_ok3)
    TextView tv_tui_chage_ok;
    @BindView(R.id.tv_addjian_task_no3)
    TextView tv_tui_chage_no;


    /**
     * Created once in addDialogSelect and shown again on each tap of the region field.
     */
    OptionsPickerView pvOptions;

    /**
     * Parallel lists indexed by province. cityList.get(i).get(j) is city j of province i, and
     * districtList.get(i).get(j).get(k) is district k of that city. All three indexes must stay
     * aligned with the picker's wheel positions.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    /**
     * Scratch references that parseJson points at fresh lists for each province or city. Each new
     * list is also added to the outer lists, so after parsing these fields still refer to the last
     * lists built.
     */
    ArrayList<String> cities;
    ArrayList<String> district;
    ArrayList<List<String>> districts;

    /**
     * Every flag starts true, so a choice the user never taps is logged as its first option.
     */
    private boolean gas_type = true;   // 燃气表类型，true 卡式
    private boolean xunjian_state = true;   //巡检状态，true 合格
    private boolean tui_ziliao = true;   //推广资料，true 已完成
    private boolean tui_load_app = true;   //下载app，true 已完成
    private boolean tui_chage = true;   //更换，true 已完成

    public boolean isGas_type() {
        return gas_type;
    }

    public void setGas_type(boolean gas_type) {
        this.gas_type = gas_type;
    }

    public boolean isXunjian_state() {
        return xunjian_state;
    }

    public void setXunjian_state(boolean xunjian_state) {
        this.xunjian_state = xunjian_state;
    }

    public boolean isTui_ziliao() {
        return tui_ziliao;
    }

    public void setTui_ziliao(boolean tui_ziliao) {
        this.tui_ziliao = tui_ziliao;
    }

    public boolean isTui_load_app() {
        return tui_load_app;
    }

    public void setTui_load_app(boolean tui_load_app) {
        this.tui_load_app = tui_load_app;
    }

    public boolean isTui_chage() {
        return tui_chage;
    }

    public void setTui_chage(boolean tui_chage) {
        this.tui_chage = tui_chage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_xunjian;
    }

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        // The back arrow simply closes the screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Builds the picker and parses the region data in place, before any listener in initView
        // can run.
        addDialogSelect();
        initView();
    }

    @Override
    public void onBindData() {

    }

    private void initView() {
        tv_btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked in order, and the first empty one shows its prompt and
                // ends the click. Text made only of spaces passes, because only equality with ""
                // is tested. The gas number field is not checked.
                if (et_username.getText().toString().equals("")) {
                    XToast.showShort(mContext, "请输入用户姓名");
                    return;
                }
                if (et_phone.getText().toString().equals("")) {
                    XToast.showShort(mContext, "请输入联系电话");
                    return;
                }
                if (et_time.getText().toString().equals("")) {
                    XToast.showShort(mContext, "请输入巡检时间");
                    return;
                }
                if (tv_sel_address.getText().toString().equals("")) {
                    XToast.showShort(mContext, "请选择所在地区");
                    return;
                }
                if (et_address2.getText().toString().equals("")) {
                    XToast.showShort(mContext, "请输入详细地址");
                    return;
                }

                // Logging the five flags is the only thing a passing form leads to.
                XLog.d("燃气表类型=" + gas_type + ",巡检情况=" + xunjian_state + ",是否推广资料=" + tui_ziliao
                        + ",是否下载app=" + tui_load_app + ",是否更换燃气表=" + tui_chage);
            }
        });
        // One listener serves ten views in five pairs. The first view of each pair sets its flag
        // true and the second sets it false. For example, tapping tv_gastype_pu sets gas_type to
        // false.
        View.OnClickListener optionClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == tv_gastype_ka || view == tv_gastype_pu) {
                    setGas_type(view == tv_gastype_ka);
                } else if (view == tv_xunjian_state_ok || view == tv_xunjian_state_no) {
                    setXunjian_state(view == tv_xunjian_state_ok);
                } else if (view == tv_tui_ziliao_ok || view == tv_tui_ziliao_no) {
                    setTui_ziliao(view == tv_tui_ziliao_ok);
                } else if (view == tv_tui_loadApp_ok || view == tv_tui_loadApp_no) {
                    setTui_load_app(view == tv_tui_loadApp_ok);
                } else if (view == tv_tui_chage_ok || view == tv_tui_chage_no) {
                    setTui_chage(view == tv_tui_chage_ok);
                }
            }
        };
        for (TextView tv : new TextView[]{tv_gastype_ka, tv_gastype_pu, tv_xunjian_state_ok,
                tv_xunjian_state_no, tv_tui_ziliao_ok, tv_tui_ziliao_no, tv_tui_loadApp_ok,
                tv_tui_loadApp_no, tv_tui_chage_ok, tv_tui_chage_no}) {
            tv.setOnClickListener(optionClick);
        }
    }


    private void addDialogSelect() {
        // Region data is read and parsed on the calling thread each time this runs.
        pvOptions = new OptionsPickerView(this);
        String jsondata = JsonFileReader.getJson(this, "province_data.json");
        parseJson(jsondata);
        pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
        // No wheel wraps around, and all three start at their first entry.
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                String s;
                // The picker passes wheel indexes, which are mapped back through the same parallel
                // lists.
                String pvT = provinceBeanList.get(option1).getPickerViewText();
                // 直辖市和特别行政区不显示城市一级
                if ("北京市".equals(pvT) || "上海市".equals(pvT) || "天津市".equals(pvT) || "重庆市".equals(pvT) ||
                        "澳门".equals(pvT) || "香港".equals(pvT)) {
                    // For the six listed names the text leaves out the city level. For example,
                    // "北京市" plus a district gives "北京市 <district>". Any other province gives
                    // "<province> <city> <district>".
                    s = provinceBeanList.get(option1).getPickerViewText() + " " +
                            districtList.get(option1).get(option2).get(option3);
                } else {
                    s = provinceBeanList.get(option1).getPickerViewText() + " " +
                            cityList.get(option1).get(option2) + " " +
                            districtList.get(option1).get(option2).get(option3);
                }
                tv_sel_address.setText(s);
            }
        });
        tv_sel_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvOptions.show();
            }
        });
    }

    /**
     * Expects an array of provinces shaped as {name, city:[{name, area:[string,...]}]}. Each
     * province adds one entry to all three outer lists, which keeps their indexes in step.
     */
    public void parseJson(String json) {
        try {
            JSONArray mData = new JSONArray(json);
            for (int i = 0; i < mData.length(); i++) {
                JSONObject provinceObject = mData.optJSONObject(i);
                // getString throws JSONException when "name" is missing. optJSONArray returns null
                // when "city" or "area" is missing, and calling length() on that null throws a
                // NullPointerException, which the catch below does not handle.
                String p = provinceObject.getString("name");
                provinceBeanList.add(new ProvinceBean(p));
                JSONArray cityArray = provinceObject.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();

                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.optJSONObject(j);
                    String c = cityObject.optString("name");
                    cities.add(c);
                    district = new ArrayList<>();
                    JSONArray areaArray = cityObject.optJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        String area = areaArray.getString(k);
                        district.add(area);
                    }
                    districts.add(district);
                }
                // The city and district lists are added only after the province's cities are done,
                // so a failure partway through a province leaves provinceBeanList one entry longer
                // than the other two lists.
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            // Parsing stops at the first JSONException, and the picker then receives whatever
            // lists were filled by that point.
            e.printStackTrace();
        }
    }

    @Override
    public void getSerialNo(UpdateBean bean) {

    }
}
