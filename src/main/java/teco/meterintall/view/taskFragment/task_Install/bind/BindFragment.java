/*
 * Runs the binding step of a meter-install flow. It loads a customer record through the presenter,
 * fills a form of contacts, gas stoves, meter serial, readings and address, and submits it as
 * either a new install or a meter change. onBindView builds two RecyclerView adapters whose rows
 * write edits straight back into their ContactBean and StoveBean items, and it wires radio groups
 * that toggle sections or pick a price tier. onBindData and onResume ask the presenter for data,
 * which comes back through setUserInfo and setGasPrice. Contact rows and the verify handler read
 * userInfoHisBean, so a record must have arrived first. Verify flattens both lists with getStrTel
 * and getVDLL; the QR button opens a camera scan whose result fills serialNo and stops onResume
 * from reloading the record.
 */
package teco.meterintall.view.taskFragment.task_Install.bind;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XToast;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.lanmezo.recycler.adapter.CommonAdapter;
import me.lanmezo.recycler.adapter.holder.RecyclerHolder;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseFragment;
import teco.meterintall.bean.ContactBean;
import teco.meterintall.bean.StoveBean;
import teco.meterintall.bean.UserInfoHisBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.utils.Utils;
import teco.meterintall.view.taskFragment.task_Install.MeterInsActivity;
import teco.meterintall.view.zxing.activity.CaptureActivity;
import teco.meterintall.widget.DataPickerDialog;
import teco.meterintall.widget.TostDialog;

public class BindFragment extends BaseFragment<BindPresenter> implements BindContract.View {

    /**
     * When checked, the stove section is hidden and getVDLL returns an empty stove string, so no
     * stoves are submitted.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Enabled only by updateMeterState for states above 3; it moves the host activity on to the
     * next step.
     */
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.installStatus)
    TextView installStatus;
    @BindView(R.id.usersAddress)
    TextView usersAddress;
    /**
     * Meter serial sent by both submit calls; it is filled from a scan, from the record (except in
     * state "3"), or by hand.
     */
    @BindView(R.id.serialNo)
    EditText serialNo;
    @BindView(R.id.oldSerialLayout)
    LinearLayout oldSerialLayout;
    @BindView(R.id.oldSerialNo)
    EditText oldSerialNo;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.stoveLayout)
    LinearLayout stoveLayout;
    @BindView(R.id.contactNumber1)
    EditText contactNumber1;
    @BindView(R.id.contactNumber2)
    EditText contactNumber2;
    /**
     * Reading of the old meter, sent only with a change submission; preFlow is forced to "0" when
     * rb_pu is picked.
     */
    @BindView(R.id.preBase)
    EditText preBase;
    @BindView(R.id.preFlow)
    EditText preFlow;
    @BindView(R.id.concentratorNumber)
    EditText concentratorNumber;
    @BindView(R.id.concentratorAddress)
    EditText concentratorAddress;
    /**
     * Enabled for meter states up to 3 and disabled above that, as set in updateMeterState.
     */
    @BindView(R.id.verify_information)
    Button verifyInformation;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.contactRecyclerview)
    RecyclerView contactRecyclerview;
    @BindView(R.id.stoveRecyclerview)
    RecyclerView stoveRecyclerview;
    @BindView(R.id.rl_stove_bottom)
    RelativeLayout rl_stove_bottom;
    /**
     * Yearly gas use, shown from the record for a change and sent unchanged as typed text.
     */
    @BindView(R.id.ey_year_used)
    EditText ey_year_used;
    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;
    @BindView(R.id.rb_three)
    RadioButton rb_three;
    /**
     * Rows bind their phone field and type spinner straight into the ContactBean items this
     * adapter holds; getStrTel reads them back at submit time.
     */
    private CommonAdapter<ContactBean> contactAdapter;
    /**
     * Rows write date, equipment id and useful life into the StoveBean items; getVDLL flattens
     * them for a change submission.
     */
    private CommonAdapter<StoveBean> stoveAdapter;
    /**
     * Record last delivered by the presenter; it is null until setUserInfo runs, and contact rows
     * and the verify handler dereference it.
     */
    private UserInfoHisBean userInfoHisBean;
    //管理通扫码
    private static final int REQUEST_CODE_NUM = 0;
    /**
     * Choices for the stove install-date picker, filled once in onBindView from Utils.getDateList.
     */
    private List<String> dates;
    private static final int RC_CAMERA_PERM = 123;

    @BindView(R.id.rgp_btn)
    RadioGroup rgp_btn;
    @BindView(R.id.rb_ka)
    RadioButton rb_ka;
    @BindView(R.id.rb_pu)
    RadioButton rb_pu;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;
    @BindView(R.id.rb_no)
    RadioButton rb_no;
    @BindView(R.id.tv_gas_price)
    TextView tv_gasprice;
    /**
     * This field and the views below are looked up by findViewById in onBindView rather than bound
     * by annotation.
     */
    private TextView tv_links_type;
    @BindView(R.id.rb_roup)
    RadioGroup rb_roup;
    /**
     * Group of the three price-tier buttons; setUserInfo shows it only when the record carries no
     * fixed gas price.
     */
    RadioGroup rp_radio;

    private RelativeLayout rl_tips;
    private LinearLayout ll_username, ll_user_phone;
    private View line_huise, line_huise22,line_bottom;
    private LinearLayout ll_house_type, ll_noraml_detail_adres, ll_other_adres;
    private RadioGroup rp_house;
    private RadioButton rb_normal, rb_other;
    private EditText et_louhoa, et_danyuna, et_menpai, et_other_adres;

    /**
     * The reason for the flag is onResume, which reloads the record only while it is false; that
     * keeps the reload from overwriting a scanned serial.
     */
    private boolean isSao = false;//是否已扫码

    /**
     * Non-null after a successful scan; setUserInfo then writes only this value into serialNo and
     * leaves the rest of the form alone.
     */
    private String seriaNoTes;//扫码得到的燃气表号

    /**
     * Tier prices taken from entries 0, 1 and 2 of the setGasPrice list; they stay empty until
     * that reply arrives.
     */
    private String dang1 = "", dang2 = "", dang3 = "";

    /**
     * Price of the tier currently picked in rp_radio; setGasPrice starts it at dang1 and the
     * rp_radio listener replaces it.
     */
    private String dangAll = "";

    public boolean isSao() {
        return isSao;
    }

    /**
     * The QR button sets this to true; no method in this class sets it back to false, so reloading
     * stays off for the rest of the fragment's life.
     */
    public void setSao(boolean sao) {
        isSao = sao;
    }

    public String getSeriaNoTes() {
        return seriaNoTes;
    }

    public void setSeriaNoTes(String seriaNoTes) {
        this.seriaNoTes = seriaNoTes;
    }

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        // Loaded once so every stove row's date picker offers the same list.
        dates = Utils.getDateList();

        ll_username = (LinearLayout) view.findViewById(R.id.ll_username);
        ll_user_phone = (LinearLayout) view.findViewById(R.id.ll_user_phone);
        // Keeps the soft keyboard closed when the form opens, even though it holds many EditTexts.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // One dialog shared by every contact row; it appears when a phone typed for meter state
        // "3" repeats either emergency number.
        final TostDialog customDialog = new TostDialog(getContext(), getString(R.string.bind_phone_toast));
        contactAdapter = new CommonAdapter<ContactBean>() {
            @Override
            protected int getLayoutId() {
                return R.layout.item_contact;
            }

            @Override
            protected void convert(RecyclerHolder holder, final ContactBean contactBean, final int position) {

                // Rows are recycled, so the watcher from this view's previous bind is removed
                // first; left in place, it would fire on the setText below and write this row's
                // phone into the earlier row's ContactBean.
                EditText phoneEdit = holder.getEditText(R.id.phone);
                Object oldWatcher = phoneEdit.getTag(R.id.phone);
                if (oldWatcher instanceof TextWatcher) {
                    phoneEdit.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // The text is set before the new watcher is added, so filling the field does not
                // run the duplicate check or rewrite the bean.
                phoneEdit.setText(contactBean.getPhone());
                TextWatcher phoneWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // In meter state "3" the phone is stored only once it has 11 characters
                        // and matches neither emergency number. With 10 digits typed the bean
                        // keeps its old value, and the 11th digit stores all 11. Any other state
                        // stores every keystroke.
                        if (userInfoHisBean.getMeterState().equals("3")) {
                            if (s.length() == 11) {
                                if (s.toString().equals(contactNumber1.getText().toString()) || s.toString().equals(contactNumber2.getText().toString())) {
                                    //与紧急联系人电话重复，弹出提示dialog
                                    customDialog.show();
                                    // Both dialog buttons only dismiss it; the field still shows
                                    // the duplicate, but the bean keeps its previous phone.
                                    customDialog.setOnItemClickListener(new TostDialog.OnItemClickListener() {
                                        @Override
                                        public void onCancel() {
                                            customDialog.dismiss();
                                        }

                                        @Override
                                        public void onConfirm() {

                                            customDialog.dismiss();
                                        }
                                    });

                                } else {
                                    contactBean.setPhone(s.toString());
                                }
                            }
                        }else {
                            contactBean.setPhone(s.toString());
                        }
                    }
                };
                phoneEdit.addTextChangedListener(phoneWatcher);
                // The watcher is kept as a view tag under R.id.phone so the next bind of this
                // recycled view can find and remove it.
                phoneEdit.setTag(R.id.phone, phoneWatcher);
                // The first row cannot be deleted, so at least one contact stays in the list;
                // other rows are removed at the position captured when the row was bound.
                holder.getImageView(R.id.contact_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0) {
                            // AutoActivity.yuyan equal to "zh" picks the Chinese text and any
                            // other value the English text; the same switch is used for every
                            // toast and label below.
                            if (AutoActivity.yuyan.equals("zh")){
                                XToast.showShort(getContext(), "最少需要一个联系人");
                            }else {
                                XToast.showShort(getContext(), "At least two contacts are required");
                            }
                        } else {
                            contactAdapter.removeDatas(position);
                        }
                        XLog.d("点击了 联系人=="+contactBean.getType()+","+contactBean.getPhone());
                    }
                });
                ArrayAdapter<CharSequence> adapter = null;
                // New installs (IsNorC null, empty or "0") offer the news labels. Any other value
                // offers the change labels. The picked index becomes the contact type.
                if (userInfoHisBean.getIsNorC() == null || userInfoHisBean.getIsNorC().equals("")) {
                    if (AutoActivity.yuyan.equals("zh")){
                        adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item, news);
                    }else {
                        adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item, news2);
                    }
                } else {
                    if (userInfoHisBean.getIsNorC().equals("0")) {//新装
                        if (AutoActivity.yuyan.equals("zh")){
                            adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item, news);
                        }else {
                            adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item, news2);
                        }
                    } else {
                        if (AutoActivity.yuyan.equals("zh")){
                            adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item, change);
                        }else {
                            adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item, change2);
                        }
                    }
                }
                // The closed spinner uses spinner_item and the open list uses the platform's
                // standard dropdown row.
                adapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                holder.getSpinner(R.id.spinner).setAdapter(adapter);
                // The picked index is stored as the type string, so the order of news/news2 or
                // change/change2 decides which type is sent. getStrTel drops any contact whose
                // type is "0", which is the first label of whichever list is shown.
                holder.getSpinner(R.id.spinner).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        contactBean.setType(position + "");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // A null type or "10" shows index 2, and any other type is parsed as the index.
                // For example, type "4" selects the fifth label. A non-numeric type throws
                // NumberFormatException, which is caught, so the spinner stays where it was.
                try {
                    XLog.d("当前的 联系人 电话 类型是==="+contactBean.getType());
                    if (contactBean.getType() == null){
                        holder.getSpinner(R.id.spinner).setSelection(Integer.parseInt( "2"));
                    }else {
                        if(contactBean.getType().equals("10")){
                            holder.getSpinner(R.id.spinner).setSelection(Integer.parseInt( "2"));
                        }else {
                            holder.getSpinner(R.id.spinner).setSelection(Integer.parseInt(contactBean.getType()));
                        }
                    }
                    XLog.d("加载联系人数据类型===="+contactBean.getType());
                }catch (NumberFormatException e){


                }
            }
        };
        // A vertical list; the adapter adds and removes rows as contacts are added or deleted.
        contactRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        contactRecyclerview.setAdapter(contactAdapter);
        // Each stove row gets a date picker, a useful-life picker, a delete button and an
        // equipment spinner whose labels come from the presenter.
        stoveAdapter = new CommonAdapter<StoveBean>() {
            @Override
            protected int getLayoutId() {
                return R.layout.item_stove;
            }

            @Override
            protected void convert(RecyclerHolder holder, final StoveBean stoveBean, final int position) {
                TextView tv_date = holder.getTextView(R.id.installTime);
                XLog.d("燃气具数据 第一个==日期=" + stoveBean.getInstallTime() + ",类型Id=" + stoveBean.getId() + ",使用年限=" + stoveBean.getUsefulLife());
                tv_date.setText(stoveBean.getInstallTime());
                // A null install time shows a placeholder label while the bean stays null; getVDLL
                // skips any stove without a date.
                if (stoveBean.getInstallTime() == null) {
                    if (AutoActivity.yuyan.equals("zh")){
                        tv_date.setText("安装日期");
                    }else {
                        tv_date.setText("Install date");
                    }
                }
                // The picker writes the chosen date into both the label and the bean, so no
                // separate save step is needed.
                tv_date.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {

                        showDialog(stoveBean,tv_date);
                    }
                });

                // As with contacts, the first stove row cannot be deleted, which keeps one stove
                // row on screen.
                holder.getImageView(R.id.stove_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0) {
                            if (AutoActivity.yuyan.equals("zh")){
                                XToast.showShort(getContext(), "至少一个燃气具");
                            }else {
                                XToast.showShort(getContext(), "At least one gas holder");
                            }
                        } else {
                            stoveAdapter.removeDatas(position);
                        }
                    }
                });
                TextView tv_year = holder.getTextView(R.id.usefulLife);
                tv_year.setText(stoveBean.getUsefulLife());
                // A null useful life shows a placeholder label; getVDLL then sends whatever null
                // value the bean holds for that stove.
                if (stoveBean.getUsefulLife() == null){
                    if (AutoActivity.yuyan.equals("zh")){
                        tv_year.setText("年限");
                    }else {
                        tv_year.setText("Years");
                    }
                }
                tv_year.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog2(stoveBean,tv_year);
                    }
                });
                // The equipment list is requested again for every bind. stove[0] holds the labels
                // and stove[1] the ids at the same indexes, so both arrays must keep the same
                // length and order.
                getPresenter().getEquipCont(new BindPresenter.EquipContListener() {
                    @Override
                    public void onListener(final String[][] stove) {
                        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item, stove[0]);
                        adapter.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item);
                        holder.getSpinner(R.id.spinner).setAdapter(adapter);
                        holder.getSpinner(R.id.spinner).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                XLog.d("燃气具日期==" + stove[1][position] + ",,==" + stove[0] + ",,,==" + position);

                                // The bean keeps the id rather than the label; picking index 3,
                                // for example, stores stove[1][3].
                                stoveBean.setId(stove[1][position]);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                });
                // An id containing "DN" selects the index given by its text after the first two
                // characters, so "DN15" selects 15. A null or other id selects 0. An id that does
                // not parse is caught and leaves the spinner unchanged.
                try {
                    XLog.d("燃气具测试孔======"+stoveBean.getId());
                    if (stoveBean.getId() == null){
                        holder.getSpinner(R.id.spinner).setSelection(Integer.parseInt("0"));
                    }else {
                        if (stoveBean.getId().indexOf("DN") != -1){
                            holder.getSpinner(R.id.spinner).setSelection(Integer.parseInt(stoveBean.getId().substring(2)));
                        }else {
                            holder.getSpinner(R.id.spinner).setSelection(Integer.parseInt("0"));
                        }
                    }
                } catch (NumberFormatException e) {
                }
            }
        };
        // The stove list is set up the same way as the contact list.
        stoveRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        stoveRecyclerview.setAdapter(stoveAdapter);
        // This toggle changes visibility only; getVDLL reads the checkbox itself at submit time.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    stoveLayout.setVisibility(View.GONE);
                } else {
                    stoveLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // rb_one, rb_two, rb_three and tv_gasprice are also annotated fields; these lookups assign
        // the same ids again, next to the views that have no annotation.
        rp_radio = (RadioGroup) view.findViewById(R.id.rp_all2);
        rb_one = (RadioButton) view.findViewById(R.id.rb_one);
        rb_two = (RadioButton) view.findViewById(R.id.rb_two);
        rb_three = (RadioButton) view.findViewById(R.id.rb_three);
        tv_gasprice = (TextView) view.findViewById(R.id.tv_gas_price);
        line_huise = view.findViewById(R.id.line_huise);
        line_huise22 = view.findViewById(R.id.line_top_tips);
        rl_tips = (RelativeLayout) view.findViewById(R.id.rl_tips);
        tv_links_type = (TextView) view.findViewById(R.id.tv_link_types);
        ll_house_type = (LinearLayout) view.findViewById(R.id.ll_house_type);
        rp_house = (RadioGroup) view.findViewById(R.id.rp_house);
        rb_normal = (RadioButton) view.findViewById(R.id.rb_normal);
        rb_other = (RadioButton) view.findViewById(R.id.rb_other);
        ll_noraml_detail_adres = (LinearLayout) view.findViewById(R.id.ll_addr_normal_details);
        et_louhoa = (EditText) view.findViewById(R.id.et_louhao);
        et_danyuna = (EditText) view.findViewById(R.id.et_danyua);
        et_menpai = (EditText) view.findViewById(R.id.et_menpai);
        ll_other_adres = (LinearLayout) view.findViewById(R.id.ll_addr_others_details);
        et_other_adres = (EditText) view.findViewById(R.id.et_add_details_other);
        line_bottom = view.findViewById(R.id.line_bottom);


        // A transparent button drawable hides the radio circle, so each button shows only its own
        // background and text.
        rb_one.setButtonDrawable(android.R.color.transparent);
        rb_two.setButtonDrawable(android.R.color.transparent);
        rb_three.setButtonDrawable(android.R.color.transparent);
        rb_ka.setButtonDrawable(android.R.color.transparent);
        rb_pu.setButtonDrawable(android.R.color.transparent);
        rb_yes.setButtonDrawable(android.R.color.transparent);
        rb_no.setButtonDrawable(android.R.color.transparent);
        rb_normal.setButtonDrawable(android.R.color.transparent);
        rb_other.setButtonDrawable(android.R.color.transparent);

        // Picking a tier copies its price into dangAll; the ids are compared one by one because
        // they are resource ids and cannot be switch labels in every build setup.
        rp_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_one.getId() == checkedId) {
                    dangAll = dang1;
                }
                if (rb_two.getId() == checkedId) {
                    dangAll = dang2;
                }
                if (rb_three.getId() == checkedId) {
                    dangAll = dang3;
                }
            }
        });

        // Choosing rb_pu sets preFlow to "0"; choosing rb_ka leaves preFlow as typed. At submit
        // time rb_ka checked gives old meter type "1" and anything else "0".
        rgp_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_pu.getId() == checkedId) {
                    preFlow.setText("0");
                }
                if (rb_ka.getId() == checkedId) {
                }
            }
        });

        // Switches between the building/unit/door fields and the free-text address. The verify
        // handler reads the same buttons to choose buildingType "0" or "1".
        rp_house.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_normal.getId() == checkedId) {
                    ll_noraml_detail_adres.setVisibility(View.VISIBLE);
                    ll_other_adres.setVisibility(View.GONE);
                }
                if (rb_other.getId() == checkedId) {
                    ll_noraml_detail_adres.setVisibility(View.GONE);
                    ll_other_adres.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 使用年限选择弹出框
     */
    private void showDialog2(StoveBean stoveBean, TextView tv_year) {
        // Offers useful-life values "1" to "20"; the chosen value is written into both the row
        // label and the bean's usefulLife.
        XLog.d("弹出 底部 类型选择 框");
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getContext());
        List<String> list = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8",
                "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20");
        builder.setUnit("")
                .setData(list)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        tv_year.setText("" + data);
                        stoveBean.setUsefulLife(""+data);
                    }
                })
                .create().show();
    }

    /**
     * Seeds one empty stove so a stove row shows before any data arrives, then requests the record
     * and the gas prices for the host's user id. The host must be MeterInsActivity, because of the
     * cast.
     */
    @Override
    public void onBindData() {
        stoveAdapter.addData(new StoveBean());
        getPresenter().getUserInfo(((MeterInsActivity) getActivity()).getUserID());
        getPresenter().getGasPrice(((MeterInsActivity) getActivity()).getUserID());
    }

    /**
     * 安装日期选择弹出框
     */
    private void showDialog(StoveBean stoveBean, TextView tv_date) {
        // The same picker as showDialog2, but over the date list loaded in onBindView; the choice
        // goes into the label and the bean's installTime.
        XLog.d("弹出 底部 类型选择 框");
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getContext());
        List<String> list = dates;
        builder.setUnit("")
                .setData(list)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        tv_date.setText("" + data);
                        stoveBean.setInstallTime(""+data);
                    }
                })
                .create().show();
    }

    /**
     * Labels for a meter change; the spinner stores the index as the contact type, so the Chinese
     * and English arrays must stay the same length and in the same order.
     */
    private String[] change = new String[]{"户主", "父母", "朋友", "租户", "片警", "居委会", "物业", "四邻", "子女", "家人"};
    private String[] change2 = new String[]{"Owner", "Parents", "Friend", "Tenement", "PianJing", "Neighborhood", "WuYe", "SiLin", "Children", "Family"};

    /**
     * Labels for a new install; index 0 is a prompt, and getStrTel skips type "0", so a contact
     * left on it is not sent.
     */
    private String[] news = new String[]{"请选择", "物业联系人", "网格管理人", "开发商", "售楼处", "供应商"};
    private String[] news2 = new String[]{"Select", "Property ", "Manager", "Developers", "Sales", "Supplier"};

    @Override
    public void setUserInfo(UserInfoHisBean userInfoHisBean) {
        // Stored first, because contact rows bound from here on and the verify handler read it.
        this.userInfoHisBean = userInfoHisBean;


        // A res_code of 0 hides the whole form and fills nothing; pressing verify then only shows
        // a no-data toast.
        if (userInfoHisBean.getRes_code() == 0){
            ll_all.setVisibility(View.GONE);
        }else {
            // Meter state "3" moves the host's step view to 1 and "4" moves it to 2; other states
            // leave it for updateMeterState to set.
            if (userInfoHisBean.getMeterState().equals("3")) {
                ((MeterInsActivity) getActivity()).setStepView(1);
            } else if (userInfoHisBean.getMeterState().equals("4")) {
                ((MeterInsActivity) getActivity()).setStepView(2);
            }
            //数据赋值
            if (getSeriaNoTes() != null) {
                //已扫码时只回显扫到的燃气表号
                serialNo.setText(getSeriaNoTes());
            } else {
                // Reached only when nothing has been scanned, so a later reload after a scan does
                // not overwrite anything else the user typed.
                usersAddress.setText(userInfoHisBean.getAddress());
                userName.setText(userInfoHisBean.getUserName());
                contactNumber1.setText(userInfoHisBean.getTel1());
                contactNumber2.setText(userInfoHisBean.getTel2());
                concentratorNumber.setText(userInfoHisBean.getDTUNo());
                concentratorAddress.setText(userInfoHisBean.getNCUaddress());
                // The loop passes the same full list once per contact; if the list is empty,
                // setDatas is never called and the adapter keeps its current rows.
                for (int i = 0; i < userInfoHisBean.getContactBeanList().size(); i++) {
                    contactAdapter.setDatas(userInfoHisBean.getContactBeanList());
                }
                // This replaces the empty stove seeded in onBindData with the record's stoves.
                stoveAdapter.setDatas(userInfoHisBean.getStoveList());
                // In state "3" the serial field keeps what was typed or scanned; other states show
                // the stored serial.
                if (!userInfoHisBean.getMeterState().equals("3")) {
                    serialNo.setText(userInfoHisBean.getSerialNo());
                }
                preBase.setText(userInfoHisBean.getPreBase());
                preFlow.setText(userInfoHisBean.getPreFlow());
                oldSerialNo.setText(userInfoHisBean.getOldSerialNo());

                // The state string is parsed as an int here without a catch, so a non-numeric
                // state throws.
                updateMeterState(Integer.parseInt(userInfoHisBean.getMeterState()));

                // A null, empty or "0" IsNorC is shown as a new install and "1" as a change. Any
                // other value hides the form.
                if (userInfoHisBean.getIsNorC() == null || userInfoHisBean.getIsNorC().equals("")
                        || userInfoHisBean.getIsNorC().equals("0")) {
                    // New-install layout: the grey separators switch, the tips banner and the user
                    // name and phone rows are hidden, and the house-type choice is shown.
                    line_huise.setVisibility(View.GONE);
                    line_huise22.setVisibility(View.VISIBLE);
                    rl_tips.setVisibility(View.GONE);
                    //新装
                    ll_username.setVisibility(View.GONE);
                    ll_user_phone.setVisibility(View.GONE);
                    ll_house_type.setVisibility(View.VISIBLE);
                    ll_noraml_detail_adres.setVisibility(View.VISIBLE);
                    ll_other_adres.setVisibility(View.GONE);
                    line_bottom.setVisibility(View.VISIBLE);
                    // This label is set in Chinese whatever the language setting is.
                    tv_links_type.setText("联系人(至少添加一个联系人电话)");
                    if (AutoActivity.yuyan.equals("zh")){
                        ((MeterInsActivity) getActivity()).setTile("新装");
                    }else {
                        ((MeterInsActivity) getActivity()).setTile("New clothes");
                    }
                    installStatus.setText(getString(R.string.news));

                    // A new install has no old meter and no stove section, so those parts are
                    // hidden.
                    oldSerialLayout.setVisibility(View.GONE);
                    stoveLayout.setVisibility(View.GONE);
                    rl_stove_bottom.setVisibility(View.GONE);
                    // A buildingType of "0" or "" selects the structured address and any other
                    // value the free-text address. State "3" clears the address fields; other
                    // states refill them from the record.
                    if (userInfoHisBean.getBuildingType().equals("0") || userInfoHisBean.getBuildingType().equals("")) {
                        rb_normal.setChecked(true);
                        rb_other.setChecked(false);
                        ll_noraml_detail_adres.setVisibility(View.VISIBLE);
                        ll_other_adres.setVisibility(View.GONE);
                        if (userInfoHisBean.getMeterState().equals("3")){
                            et_louhoa.setText("");
                            et_danyuna.setText("");
                            et_menpai.setText("");
                        }else {
                            et_louhoa.setText("" + userInfoHisBean.getBuildNo());
                            et_danyuna.setText("" + userInfoHisBean.getUnit());
                            et_menpai.setText("" + userInfoHisBean.getDoorNo());
                        }
                    } else {
                        rb_normal.setChecked(false);
                        rb_other.setChecked(true);
                        ll_noraml_detail_adres.setVisibility(View.GONE);
                        ll_other_adres.setVisibility(View.VISIBLE);
                        if (userInfoHisBean.getMeterState().equals("3")){
                            et_other_adres.setText("");
                        }else {
                            et_other_adres.setText(""+userInfoHisBean.getSubdistrict());
                        }
                    }
                } else if (userInfoHisBean.getIsNorC().equals("1")) {
                    // The change path shows the old-meter fields, the stove section and the tips,
                    // and hides the house-type address.
                    if (AutoActivity.yuyan.equals("zh")){
                        ((MeterInsActivity) getActivity()).setTile("换装");
                    }else {
                        ((MeterInsActivity) getActivity()).setTile("Reloading");
                    }
                    installStatus.setText(getString(R.string.change));
                    tv_links_type.setText("用户紧急联系人(至少添加一个联系人电话)");

                    // These were hidden on the new-install path and must be shown again here,
                    // because the same views serve both paths.
                    oldSerialLayout.setVisibility(View.VISIBLE);
                    stoveLayout.setVisibility(View.VISIBLE);
                    //换装
                    line_huise.setVisibility(View.VISIBLE);
                    line_huise22.setVisibility(View.GONE);
                    rl_tips.setVisibility(View.VISIBLE);
                    ll_house_type.setVisibility(View.GONE);
                    ll_noraml_detail_adres.setVisibility(View.GONE);
                    ll_other_adres.setVisibility(View.GONE);
                    //原表类型为1时选中卡表
                    if (((MeterInsActivity) getActivity()).isBack) {
                        //上一步返回
                        if (userInfoHisBean.getOldMeterType() != null) {
                            // Reached only when the host's isBack is set by the next-step button
                            // and the record holds an old meter type. "1" checks rb_ka and any
                            // other value checks rb_pu; on first entry neither is set here.
                            if (userInfoHisBean.getOldMeterType().equals("1")) {
                                rb_ka.setChecked(true);
                                rb_pu.setChecked(false);
                            } else {
                                rb_ka.setChecked(false);
                                rb_pu.setChecked(true);
                            }
                        }
                    }
                    // A null or empty gas price shows the tier buttons for picking; any other
                    // value hides them and shows the fixed price with 元/m³ added.
                    if (userInfoHisBean.getGasPrice() == null) {
                        rp_radio.setVisibility(View.VISIBLE);
                        tv_gasprice.setVisibility(View.GONE);
                    } else {
                        if (userInfoHisBean.getGasPrice().equals("")) {
                            rp_radio.setVisibility(View.VISIBLE);
                            tv_gasprice.setVisibility(View.GONE);
                        } else {
                            rp_radio.setVisibility(View.GONE);
                            tv_gasprice.setVisibility(View.VISIBLE);
                            tv_gasprice.setText(userInfoHisBean.getGasPrice() + "元/m³");
                        }
                    }
                    // "2" checks rb_yes and anything else rb_no, which matches the verify handler:
                    // rb_yes sends "2" and rb_no sends "1".
                    if (userInfoHisBean.getIsWall().equals("2")) {
                        rb_yes.setChecked(true);
                        rb_no.setChecked(false);
                    } else {
                        rb_yes.setChecked(false);
                        rb_no.setChecked(true);
                    }
                    // The empty-string prefix turns the record value into text before it goes into
                    // the field.
                    ey_year_used.setText("" + userInfoHisBean.getYearGas());
                } else {
                   // An IsNorC other than null, "", "0" or "1" hides the whole form, so neither
                   // submit path is offered.
                   ll_all.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Expects at least three price entries; fewer throw IndexOutOfBoundsException. dangAll is
     * reset to the first tier, but the checked button in rp_radio is not changed here.
     */
    @Override
    public void setGasPrice(GasPriceBean gasPriceBeen) {
        dangAll = dang1 = gasPriceBeen.getDataList().get(0).getValue();
        dang2 = gasPriceBeen.getDataList().get(1).getValue();
        dang3 = gasPriceBeen.getDataList().get(2).getValue();
    }

    @Override
    public void setNCUAdress(String address) {
    }

    /**
     * States above 3 disable verify, enable next and call the host's onBindData. States up to 3
     * set step view 2, enable verify and disable next. So a record in state 4 opens with only next
     * enabled, and one in state 3 with only verify enabled.
     */
    @Override
    public void updateMeterState(int meterState) {
        if (meterState > 3) {
            verifyInformation.setBackgroundResource(R.drawable.button_normal);
            verifyInformation.setEnabled(false);
            next.setBackgroundResource(R.drawable.button_press);
            next.setEnabled(true);
            ((MeterInsActivity) getActivity()).onBindData();
        } else {
            ((MeterInsActivity) getActivity()).setStepView(2);
            verifyInformation.setBackgroundResource(R.drawable.button_press);
            verifyInformation.setEnabled(true);
            next.setBackgroundResource(R.drawable.button_normal);
            next.setEnabled(false);

        }
    }

    /**
     * One handler for the add, next, scan and verify buttons, told apart by view id.
     */
    @OnClick({R.id.add_contact, R.id.add_stove, R.id.next, R.id.qrCode, R.id.verify_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_contact:
                // A new contact starts with null type and phone; the spinner fills in the type
                // when it reports a selection.
                contactAdapter.addData(new ContactBean());
                break;
            case R.id.add_stove:
                stoveAdapter.addData(new StoveBean());
                break;
            case R.id.verify_information:
                // Any IsNorC other than "0", null included, logs the stove string built by
                // getVDLL.
                if (!"0".equals(userInfoHisBean.getIsNorC())){
                    XLog.d("提交的燃气具数据=="+getVDLL());
                }
                String isWall = "";

                String oldMeterType = "";
                if (rb_ka.isChecked()) {
                    oldMeterType = "1";
                } else {
                    oldMeterType = "0";
                }
                // The record must exist; otherwise only a no-data toast is shown and nothing is
                // submitted.
                if (userInfoHisBean.getRes_code() == 0) {
                    if (AutoActivity.yuyan.equals("zh")){
                        XToast.showShort(getContext(), " 无数据");
                    }else {
                        XToast.showShort(getContext(), " No data");
                    }
                } else {
                    // A null or empty IsNorC submits nothing, although setUserInfo shows such
                    // records with the new-install layout.
                    if (userInfoHisBean.getIsNorC() == null) {
                    } else {
                        if (userInfoHisBean.getIsNorC().equals("")) {
                        } else {
                            if (userInfoHisBean.getIsNorC().equals("0")) {
                                //新建的参数

                                String a = "";
                                //需要截取字符串尾部去掉逗号
                                if (getStrTel().equals("")) {
                                    // getStrTel ends each entry with a comma, and the last one is
                                    // cut here, so "2$111,3$222," becomes "2$111,3$222". An empty
                                    // result stays empty.
                                    a = "";
                                } else {

                                    XLog.d("截取字符==" + getStrTel().substring(0, getStrTel().length() - 1));
                                    if (getStrTel().substring(getStrTel().length() - 1).equals(",")) {
                                        a = getStrTel().substring(0, getStrTel().length() - 1);
                                    } else {
                                        a = getStrTel();
                                    }

                                }

                                XLog.d("联系人类型数据 手机号=="+getStrTel());

                                XLog.d("新装的参数1= 用户ID===" + userInfoHisBean.getUserId() + "，，是否新装 换装," + userInfoHisBean.getIsNorC() + ",,联系人手机号=," + getStrTel()
                                        + ",燃气具信息=，，燃气表==," + serialNo.getText().toString());
                                // Fields that do not belong to the chosen building type are sent
                                // as "".
                                String buildNo = "";
                                String unit = "";
                                String doorNo = "";
                                String addressTxt = "";
                                String buildingType = "";

                                // rb_normal gives buildingType "0" with building, unit and door;
                                // otherwise the type is "1" with the free-text address.
                                if (rb_normal.isChecked()) {
                                    buildingType = "0";
                                    buildNo = et_louhoa.getText().toString();
                                    unit = et_danyuna.getText().toString();
                                    doorNo = et_menpai.getText().toString();
                                } else {
                                    buildingType = "1";
                                    addressTxt = et_other_adres.getText().toString();
                                }

                                XLog.d("新装提交的参数2是== ，，地址ID==,"+ userInfoHisBean.getAddrID()+",,," +
                                        "登录ID==,"+ SharePrefer.readLoginID(getContext())+",,," +
                                        "用户姓名=="+ userInfoHisBean.getUserName()+",电话11=="+ userInfoHisBean.getTel1());
                                XLog.d("新装提交的参数3是==  电话1 =" + contactNumber1.getText().toString() + "，电话2=" +
                                        contactNumber2.getText().toString() + "档位气价=" + dang1);

                                // Submits the new install with the trimmed contact string, the
                                // serial, the record's address id and user name, the login id read
                                // from SharePrefer, the first tier price dang1 and the address
                                // fields; several arguments are passed as "".
                                getPresenter().verifyInformationNew(userInfoHisBean.getUserId(), userInfoHisBean.getIsNorC(), a, "",
                                        serialNo.getText().toString(), userInfoHisBean.getAddrID(), SharePrefer.readLoginID(getContext()),
                                        userInfoHisBean.getUserName(), "", "",
                                        dang1,buildingType,addressTxt,buildNo,unit,doorNo);
                            } else {
                                // rb_yes maps to "2" and rb_no to "1", matching how setUserInfo
                                // reads getIsWall.
                                if (rb_yes.isChecked()) {
                                    isWall = "2";
                                } else {
                                    isWall = "1";
                                }
                                //换装的时调用的参数
                                String a = "";
                                //需要截取字符串尾部去掉逗号

                                if (getStrTel().equals("")) {
                                    a = "";
                                } else {
                                    XLog.d("截取字符==" + getStrTel().substring(0, getStrTel().length() - 1));
                                    if (getStrTel().substring(getStrTel().length() - 1).equals(",")) {
                                        // Same trimming as the new-install path.
                                        a = getStrTel().substring(0, getStrTel().length() - 1);
                                    } else {
                                        a = getStrTel();
                                    }
                                }
                                XLog.d("换装的参数==" + userInfoHisBean.getUserId() + "," + userName.getText().toString() + ",联系电话1=" +
                                        contactNumber1.getText().toString() + "联系电话2=" + contactNumber2.getText().toString() + ",地址ID==" +
                                        userInfoHisBean.getAddrID() + ",联系人信息=" + a + " 燃气表：" + serialNo.getText().toString() + ",剩余气量：" + preFlow.getText().toString() +
                                        ",原表底数：" + preBase.getText().toString() + ",原表类型=" + oldMeterType + ",原表序号：" + oldSerialNo.getText().toString() +
                                        ",燃气具时间=" + getVDLL() + ",换装=" + userInfoHisBean.getIsNorC() + ",登录ID==" + SharePrefer.readLoginID(getContext())
                                        + ",,年用气量==" + ey_year_used.getText().toString() + "是否壁挂炉==" + isWall);
                                // This call receives getStrTel() as returned, trailing comma
                                // included, with the typed name, emergency numbers, serial,
                                // readings, the getVDLL stove string, old meter type, yearly use
                                // and isWall.
                                getPresenter().verifyInformationOld(userInfoHisBean.getUserId(), userName.getText().toString(), contactNumber1.getText().toString(),
                                        contactNumber2.getText().toString(), userInfoHisBean.getAddrID(), getStrTel(), serialNo.getText().toString(), preFlow.getText().toString(),
                                        preBase.getText().toString(), oldSerialNo.getText().toString(), getVDLL(), userInfoHisBean.getIsNorC(), SharePrefer.readLoginID(getContext()), oldMeterType, ey_year_used.getText().toString(), isWall
                                );
                            }
                        }
                    }
                }
                break;
            // Hands over to the host's second fragment and sets isBack, so a later return restores
            // the old meter type buttons in setUserInfo.
            case R.id.next:
                ((MeterInsActivity) getActivity()).switchFragment(1);
                ((MeterInsActivity) getActivity()).setBack(true);

                break;
            // The flag is set before the camera opens, so the onResume that follows the scanner's
            // return does not reload the record over the scan.
            case R.id.qrCode:
                setSao(true);
                cameraTask();
                break;
        }
    }

    /**
     * The record is fetched again on every resume until a scan has happened, so edits made
     * elsewhere show up when the user returns here.
     */
    @Override
    public void onResume() {
        super.onResume();
        //未扫码时重新请求用户信息
        if (!isSao) {
            getPresenter().getUserInfo(((MeterInsActivity) getActivity()).getUserID());
        }

    }

    /**
     * Builds "date$id$life" for each stove and joins them with commas, skipping stoves whose id is
     * "0" or whose date is null. For example, stoves (D1, "7", "5") and (D2, "0", "3") give
     * "D1$7$5". A checked checkbox returns "".
     */
    private String getVDLL() {
        if (checkbox.isChecked()) {
            return "";
        }
        String a = "";
        List<StoveBean> list = stoveAdapter.getDatas();
        for (StoveBean stoveBean : list) {
            if (!stoveBean.getId().equals("0") && stoveBean.getInstallTime() != null) {
                a = a + stoveBean.getInstallTime() + "$" + stoveBean.getId() + "$" +stoveBean.getUsefulLife() + ",";
            }
        }
        // Removes the comma left after the last entry; an empty string is returned as it is.
        if (a.length() > 0) {
            a = a.substring(0, a.length() - 1);
        }
        return a;
    }

    /**
     * Joins "type$phone," for each contact whose type is not "0" and whose phone is non-null,
     * keeping the trailing comma. For example, contacts ("1","111"), ("0","222") and ("3", null)
     * give "1$111,". Callers trim the comma themselves.
     */
    @Override
    public String getStrTel(){

        String tel = "";
        for (int i = 0; i < contactAdapter.getDatas().size(); i++) {
            if (!contactAdapter.getDatas().get(i).getType().equals("0") && contactAdapter.getDatas().get(i).getPhone() != null) {
                tel = tel + contactAdapter.getDatas().get(i).getType() + "$" + contactAdapter.getDatas().get(i).getPhone() + ",";
            }
        }
        return tel;
    }
    /**
     * Opens the scanner at once if the camera is granted; otherwise it asks, and the annotation
     * makes EasyPermissions call this method again after the grant.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // Have permission, do the thing!
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), REQUEST_CODE_NUM);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, perms);
        }
    }

    /**
     * On RESULT_OK, takes the "result" extra, formats it and stores it both in seriaNoTes and in
     * serialNo. Any exception, such as missing extras or text too short for formatScanResult, is
     * printed and the field is left unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, including a cancelled scan, only shows the
        // manual-entry toast and leaves serialNo untouched.
        if (resultCode == Activity.RESULT_OK) {
            try {
                String result = data.getExtras().getString("result");
                XLog.d("扫码燃气表号===" + result);
                // formatScanResult can return null, for example when the text has no comma, dot or
                // space.
                String res = formatScanResult(result);
                setSeriaNoTes(res);
                serialNo.setText("" + res);

                XLog.d("扫码返回数据是======="+res);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (AutoActivity.yuyan.equals("zh")){
                XToast.showShort(getContext(), "扫码失败，请输入燃气表号");
            }else {
                XToast.showShort(getContext(), "Scan code failure, please enter gas meter number");
            }
        }
    }

    /**
     * Checks for a comma first, then a dot, then a space; the first match decides the format. For
     * comma text the third field is returned, as in "a,b,X" giving "X", and text that splits into
     * one piece, such as "abc,", returns null. For dot text, spaces are removed and characters 7
     * to 15 are returned. For space text, spaces are removed and characters 5 to 13 are returned,
     * so "ABCDE 123456789X" gives "123456789". Text with none of the three returns null.
     */
    public String formatScanResult(String result) {
        String res = null;
        if (result.contains(",")) {
            String[] split = result.split(",");
            if (split.length <= 1) {
                return res;
            }
            res = split[2];
        } else if (result.contains(".")) {
            result = result.replaceAll(" ", "");
            XLog.d("管理通扫码返回22==" + result);
            // Needs at least 16 characters after spaces are removed; shorter text throws
            // StringIndexOutOfBoundsException, which the catch in onActivityResult absorbs.
            String substring = result.substring(7, 16);
            if (substring.length() <= 1) {
                return res;
            }
            res = substring;
        } else if (result.contains(" ")) {
            result = result.replaceAll(" ", "");
            XLog.d("管理通扫码返回==" + result);
            // Needs at least 14 characters after spaces are removed, or substring throws, as in
            // the dot case.
            String substring = result.substring(5, 14);
            if (substring.length() <= 1) {
                return res;
            }
            res = substring;
        }
        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    /**
     * If the camera was denied with "never ask again", EasyPermissions shows a dialog leading to
     * the app settings; otherwise nothing happens until the QR button is pressed again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);
    }

    /**
     * The inflated layout must contain every id bound or looked up in this class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_installbind;
    }


}
