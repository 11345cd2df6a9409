/*
 * Runs a two-step field workflow for one device, whose id arrives in the "wellId" intent extra. In
 * step one the user picks a fault type, describes it and attaches pictures. In step two the user
 * marks the job done or not done, describes the result and attaches more pictures. Each submit
 * first sends the text fields with a GET request, then posts every picture in its own OkHttp call,
 * and a Handler message sits between the button and the upload. Picture lists, button labels and
 * the progress header (switchFragment) are shared state that the server callbacks and
 * onActivityResult update.
 */
package teco.meterintall.view.taskFragment.jiankong.jinggai;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XToast;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.functions.Action1;

import teco.meterintall.MyApplication;
import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.HttpInterceptor;
import teco.meterintall.utils.Utils;
import teco.meterintall.view.taskFragment.jiankong.adapter.GGImageAdapterOne;
import teco.meterintall.view.taskFragment.jiankong.adapter.GGImageAdapterTwo;
import teco.meterintall.view.taskFragment.jiankong.adapter.SubBiaoQianAdapter;
import teco.meterintall.view.taskFragment.jiankong.bean.JInGGBiaoQian;
import teco.meterintall.view.taskFragment.jiankong.bean.JinGGdoingContentBean;
import teco.meterintall.view.taskFragment.jiankong.bean.JinGGdoingPicOneBean;
import teco.meterintall.widget.BigImageDialog;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * One screen holds both steps as two LinearLayouts, and only one of them is visible at a time. It
 * also acts as the click listener for the bottom-sheet picture dialog's three buttons.
 */
public class JingGGDoTwoActivity extends AutoActivity implements View.OnClickListener{
    private TextView tv_mesg_one;
    private TextView tv_mesg_two;
    private String is_ok;
    /**
     * Requests READ_EXTERNAL_STORAGE before a camera result is located in MediaStore.
     */
    private RxPermissions mRxPermissions;
    private ImageView iv_back;
    private TextView tv_title;
    private LinearLayout ll_all_one;
    private LinearLayout ll_all_two;
    private XRecyclerView xRcy_pic;
    private XRecyclerView xRcy_pic2;
    private ImageView iv_pro_one;
    private View line_pro;
    private TextView tv_pro_one;
    private ImageView iv_pro_two;
    private TextView tv_pro_two;
    /**
     * Shared by both submit paths: it is shown in toUpload_one and dismissed by whichever callback
     * finishes first, whether that is a failure, an error or a response.
     */
    private ProgressBarDialog dialogProcess;
    //第一个界面
    private EditText et_content;
    private TextView tv_is_ok_content;
    private TextView btn_submit;
    private TextView tv_is_okbiao;
    private TextView tv_ok_content22;
    private RecyclerView rcy_pic;
    /**
     * Built only when the tag list loads successfully, so the span lookup in setBiaoqiannn reads
     * it only after it has been assigned.
     */
    private SubBiaoQianAdapter subBiaoQianAdapter;
    private GGImageAdapterOne adapter;
    RecyclerView recy_biaoqian;
    //第二个界面
    private TextView tv_submit_two;
    private TextView tv_yes;
    private TextView tv_no;
    /**
     * Step-two answer, true by default; the handler sends it as ProcessStaff "是" when true and "否"
     * when false.
     */
    private boolean isYes=true;
    public boolean isYes() {
        return isYes;
    }
    public void setYes(boolean yes) {
        isYes = yes;
    }
    private RecyclerView rcy_pic2;
    private GGImageAdapterTwo adapter2;
    private EditText et_content2;
    private TextView tv_btn_previous;

    /**
     * Handler message codes that start the step-one and step-two uploads after the picture list
     * has been turned into files.
     */
    public static final int IMAGE_PICCCC = 110;//第一个处理的 提交 按钮
    public static final int IMAGE_PICCCC2 = 120;//第二个 处理结果 的提交 按钮
    public static final String action = "com.";
    /**
     * startActivityForResult request codes, which onActivityResult tells apart to choose between
     * the MediaStore lookup and the "select_result" extra.
     */
    public static final int IMAGE_OPEN_CRAME = 2;
    public static final int IMAGE_OPEN_GALLEY = 4;
    private static final String TAG = "uploadImage";
    /**
     * Device id sent as DeviceID on every request and appended to the picture upload URLs; it is
     * null if the intent has no "wellId" extra.
     */
    private String wellLidid;
    private View inflate;
    private TextView takePhoto, choosePhoto,tv_cancle;
    /**
     * Recreated on every showPicDialog call; onClick dismisses the most recent one.
     */
    private Dialog dialog;

    /**
     * Reused as the switchFragment state in which step one is current and step two is pending.
     */
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 3;   //  上传文件完成
    private static final int UPLOAD_END_FAIL = 5;
    /**
     * Rebuilt from images1 on every step-one submit, skipping the "foot" marker, and read by the
     * handler.
     */
    public List<File> files1;
    public List<File> files2;
    /**
     * Local picture paths for step one, with the "foot" marker kept as the last element; the
     * adapter is refreshed from this list.
     */
    ArrayList<String> images1;
    ArrayList<String> images2;
    /**
     * Server-side pictures for step one; item clicks index into this list, so it must stay in the
     * same order as adapter_xr.
     */
    private List<JinGGdoingPicOneBean.DataList> dataListsPic1=new ArrayList<>();
    private List<JinGGdoingPicOneBean.DataList> dataListsPic2=new ArrayList<>();
    private MyAdapter adapter_xr;
    public static int NUM;
    private MyAdapter2 adapter_xr2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every setup step runs inside one try block, so an exception leaves the rest of the setup
        // undone and is only printed.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_jing_ggdo_two);
            mRxPermissions = new RxPermissions(this);
            tv_mesg_one = (TextView) findViewById(R.id.tv_doit_mesg__new);
            tv_mesg_two = (TextView) findViewById(R.id.tv_doit_msg_new);

            // Read before init(), because init starts the tag request with this id.
            wellLidid= getIntent().getStringExtra("wellId");
            XLog.d("处理界面 获取的数据 wellLidid=="+wellLidid);
            iv_back = (ImageView) findViewById(R.id.iv_back_jing_doit);
            tv_title = (TextView) findViewById(R.id.tv_jing_doit_title);
            ll_all_one = (LinearLayout) findViewById(R.id.ll_onefragment);
            ll_all_two = (LinearLayout) findViewById(R.id.ll_twofragment);
            ll_all_two.setVisibility(View.GONE);
            iv_pro_one = (ImageView) findViewById(R.id.pro_iv_do_xainch);
            iv_pro_two = (ImageView) findViewById(R.id.pro_iv_do_result);
            line_pro = (View) findViewById(R.id.pro_line_jing_doit);
            tv_pro_one = (TextView) findViewById(R.id.pro_tv_doit_xianch);
            tv_pro_two = (TextView) findViewById(R.id.pro_tv_doit_result);
            // init and init2 look up the views and set the listeners for both steps; they must run
            // before the adapters below because xRcy_pic and xRcy_pic2 are found there.
            init();
            init2();
            //返回上一级
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JingGGDoTwoActivity.this.finish();
                }
            });

            // The server-picture grids use four columns. initListener is called after both
            // adapters exist because it registers on them.
            adapter_xr = new MyAdapter(mContext);
            xRcy_pic.setLayoutManager(new GridLayoutManager(this, 4));
            xRcy_pic.setAdapterWithProgress(adapter_xr);

            adapter_xr2 = new MyAdapter2(mContext);
            xRcy_pic2.setLayoutManager(new GridLayoutManager(this, 4));
            xRcy_pic2.setAdapterWithProgress(adapter_xr2);
            dialogProcess = new ProgressBarDialog(mContext);
            // When yuyan equals "zh" the Chinese message is used, otherwise the English one; the
            // same test picks the language of every user-facing string in this class.
            if(yuyan.equals("zh")){
                dialogProcess.setMessage("数据提交中...");
            }else {
                dialogProcess.setMessage("Submit......");
            }
            initListener();
            // Starts at state 1. setOnePicData may move the header to state 2 once the stored
            // pictures arrive.
            switchFragment(TO_UPLOAD_FILE);

            // Starts loading the stored step-one pictures. setOnePicData is the public method that
            // takes this kind of bean and goes on to request the stored text.
            JinggUtils.getPicFile_one(JingGGDoTwoActivity.this,wellLidid);//获取现场记录内容
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 内容数据
     * @param jinGGdoingContentBean
     */

    public void setJingContnet(JinGGdoingContentBean jinGGdoingContentBean){
        // Shows what was already submitted for step one. On res_code 1 it replaces the tag grid
        // with the saved fault type, and when a saved description exists it hides the editor and
        // relabels the submit button.
        int res_code = jinGGdoingContentBean.getRes_code();
        switch (res_code) {
            case 0:
                //没数据
                XLog.d("处理界面 内容 获取 失败 ");
                break;

            case 1:
                XLog.d("处理 界面内容 获取 成功 ");
                // Assumes that a res_code of 1 comes with at least one element in the data list,
                // and reads only the first one.
                String frist_choose=jinGGdoingContentBean.getDataList().get(0).getReturnReasonStaff();
                recy_biaoqian.setVisibility(View.GONE);
                tv_is_okbiao.setVisibility(View.VISIBLE);
                tv_is_okbiao.setText(frist_choose);
                // An empty ReturnReason leaves the editor and the submit label unchanged, so the
                // user can still submit step one.
                if (!jinGGdoingContentBean.getDataList().get(0).getReturnReason().equals("")){
                    tv_is_ok_content.setVisibility(View.VISIBLE);
                    tv_is_ok_content.setText(jinGGdoingContentBean.getDataList().get(0).getReturnReason()+"");
                    et_content.setVisibility(View.GONE);
                    if(yuyan.equals("zh")){
                        // The label acts as state: the btn_submit click handler compares this
                        // exact text to decide whether to advance or to submit.
                        btn_submit.setText("下一步");
                    }else {
                        btn_submit.setText("Next");
                    }
                    btn_submit.setBackgroundResource(R.drawable.button_press);
                }
                break;

        }
    }


















    /**
     * 切换状态
     */
    public void switchFragment(int position){
        // Colours the two-step progress header. 1: step one is current. 2: step one is done and
        // step two is pending. 3: step one is done and step two is current. 4: both steps are
        // done. Any other value leaves the header unchanged.
        switch (position)
        {

            // Step one is current: its icon is default_icon, while the line and step two are drawn
            // as unselected.
            case  TO_UPLOAD_FILE:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.default_icon);
                line_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_pro_two.setImageResource(R.mipmap.point_install);
                break;
            // Step one shows the completed icon and the line turns selected, while step two keeps
            // the pending point icon.
            case 2:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_pro_two.setImageResource(R.mipmap.point_install);
                break;
            // Both steps show the completed icon and every part is drawn as selected.
            case 4:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.complted);
                break;
            // Step one is complete and step two is current (default_icon); the Next path in init
            // uses this state.
            case 3:
                tv_pro_one.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_one.setImageResource(R.mipmap.complted);
                line_pro.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_two.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_pro_two.setImageResource(R.mipmap.default_icon);
                break;

        }
    }

    private void initListener() {
        // Tapping a server picture in either grid opens BigImageDialog on its remote URL in "net"
        // mode; both of the dialog's buttons only dismiss it.
        adapter_xr.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String path = "http://" + dataListsPic1.get(position).getUrlPath() + dataListsPic1.get(position).getPath() + dataListsPic1.get(position).getFileName()+dataListsPic1.get(position).getFileType();
                final BigImageDialog bigPicDialog = new BigImageDialog(mContext,path,"net");
                bigPicDialog.show();
                bigPicDialog.setOnItemClickListener(new BigImageDialog.OnItemClickListener(){

                    @Override
                    public void onCancel() {
                        bigPicDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        bigPicDialog.dismiss();
                    }
                });
            }
        });

        adapter_xr2.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String path = "http://" + dataListsPic2.get(position).getUrlPath() + dataListsPic2.get(position).getPath() + dataListsPic2.get(position).getFileName()+dataListsPic2.get(position).getFileType();
                final BigImageDialog bigPicDialog = new BigImageDialog(mContext,path,"net");
                bigPicDialog.show();
                bigPicDialog.setOnItemClickListener(new BigImageDialog.OnItemClickListener(){

                    @Override
                    public void onCancel() {
                        bigPicDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        bigPicDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 获取图片内容
     * @param wellLidid
     */


    private void getPicFile_two(String wellLidid) {
        // Loads the stored step-two pictures with a GET carrying DeviceID. On success it hides the
        // local picker grid, shows the server grid and closes the progress dialog on every
        // outcome.
        OkHttpUtils.get(API.JingGetFilesCC)
                .params("DeviceID",wellLidid)
                .execute(new FastjsonCallback<JinGGdoingPicOneBean>(JinGGdoingPicOneBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, JinGGdoingPicOneBean jinGGdoingPicOneBean, Request request, Response response) {
                        int res_code = jinGGdoingPicOneBean.getRes_code();
                        switch (res_code) {
                            case 0:
                                //没数据
                                XLog.d("井盖处理结果图片 获取 失败 ");
                                Utils.closeDialog(mContext,dialogProcess);
                                dialogProcess.dismiss();
                                break;

                            case 1:

                                XLog.d("井盖处理结果图片 获取 成功 ");
                                // Replaces the list that adapter_xr2 clicks index into, so the
                                // click positions match the items just added.
                                dataListsPic2 = jinGGdoingPicOneBean.getDataList();
                                rcy_pic2.setVisibility(View.GONE);
                                xRcy_pic2.setVisibility(View.VISIBLE);
                                // addAll appends without clearing first, unlike setOnePicData, so
                                // a second successful load would show every picture twice.
                                adapter_xr2.addAll(dataListsPic2);
                                Utils.closeDialog(mContext,dialogProcess);
                                dialogProcess.dismiss();
                                XLog.d("获取的 异常处理 ----处理结果的图片===="+dataListsPic2.size());
                                break;

                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("井盖处理结果图片 获取 失败222 ");
                        Utils.closeDialog(mContext,dialogProcess);
                        dialogProcess.dismiss();
                    }
                });


    }


    /**
     * 第二个界面的界面 fragment
     */
    private void init2() {
        // Looks up the step-two views and wires submit, previous and the yes/no toggle; the server
        // grid starts hidden until pictures are loaded.
        tv_submit_two = (TextView) findViewById(R.id.btn_submmit_jing_new);
        tv_yes = (TextView) findViewById(R.id.item_sel_yes_new);
        tv_no = (TextView) findViewById(R.id.item_sel_no_new);
        rcy_pic2 = (RecyclerView) findViewById(R.id.rv_image_frg_two_new);
        et_content2 = (EditText) findViewById(R.id.et_map_queueu22_new);
        tv_ok_content22 = (TextView) findViewById(R.id.tv_doit_ok_content22);
        tv_btn_previous = (TextView) findViewById(R.id.btn_submmit_jing_previous);
        xRcy_pic2 = (XRecyclerView) findViewById(R.id.xrcy_pic2);
        xRcy_pic2.setVisibility(View.GONE);
        tv_submit_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the description is checked here; the handler checks separately that at
                // least one picture exists.
                if(et_content2.getText().toString().equals("")){
                    if(yuyan.equals("zh")){
                        XToast.showShort(mContext,"请描述处理结果");
                    }else {
                        XToast.showShort(mContext,"Please describe the processing results");
                    }
                }else {
                    //提交
                    toUpphottoTwo();
                }

            }
        });
        tv_btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to step one marks it as done (state 2) and swaps the visible layout;
                // the entered step-two data stays in place.
                switchFragment(2);
                if(yuyan.equals("zh")){
                    tv_title.setText("井盖现场记录");
                }else {
                    tv_title.setText("The record");
                }
                ll_all_two.setVisibility(View.GONE);
                ll_all_one.setVisibility(View.VISIBLE);
            }
        });


        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle only acts when the answer changes, so tapping the selected option
                // again does nothing.
                if(!isYes){
                    setYes(true);
                    tv_yes.setBackgroundResource(R.drawable.item_bg_blue_sel);
                    tv_yes.setTextColor(mContext.getResources().getColor(R.color.color_317CB8));
                    tv_no.setBackgroundResource(R.drawable.item_bg_huise);
                    tv_no.setTextColor(mContext.getResources().getColor(R.color.bg_48));
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It mirrors the yes branch: the no option gets the blue selected style and yes
                // goes grey.
                if(isYes){
                    setYes(false);
                    tv_no.setBackgroundResource(R.drawable.item_bg_blue_sel);
                    tv_no.setTextColor(mContext.getResources().getColor(R.color.color_317CB8));
                    tv_yes.setBackgroundResource(R.drawable.item_bg_huise);
                    tv_yes.setTextColor(mContext.getResources().getColor(R.color.bg_48));
                }

            }
        });
        // Creates images2 and files2; toUpphottoTwo and onActivityResult depend on them being
        // non-null.
        setPicAdapter2();
    }

    /**
     * 提交处理结果上传
     */

    private void toUpphottoTwo() {
        // Rebuilds files2 from images2 so it holds every real path and nothing else. For example
        // [a.jpg, b.jpg, "foot"] gives files for a.jpg and b.jpg.
        XLog.d("图片集合2=="+images2.size());
        if(files2.size()>0){
            files2.clear();
        }
        for (int i=0;i<images2.size();i++){
            if (!images2.get(i).equals("foot")){
                files2.add(new File(images2.get(i)));
            }
        }
        // Hands off through the Handler, where the empty-picture check and the upload start
        // happen.
        handler.sendEmptyMessage(IMAGE_PICCCC2);
    }

    private void setPicAdapter2() {
        // The list starts as ["foot"] (size 1), so the size>1 checks in onActivityResult pass only
        // after at least one real picture is added.
        images2 = new ArrayList<>();
        files2 = new ArrayList<>();
        rcy_pic2.setLayoutManager(new GridLayoutManager(this,4));
        adapter2 = new GGImageAdapterTwo(mContext,this);
        rcy_pic2.setAdapter(adapter2);
        images2.add("foot");
        adapter2.refresh(images2);
    }

    /**
     * 第一个fragment 界面的 设置 问题记录 fragment
     */
    private void init() {
        // Looks up the step-one views, starts loading the fault-type tags and sets up the submit
        // button, which either advances or submits depending on its label.
        recy_biaoqian = (RecyclerView) findViewById(R.id.recy_biaoqian_new);
        et_content = (EditText) findViewById(R.id.et_jg_contentone_new);
        tv_is_ok_content = (TextView) findViewById(R.id.tv_doit_ok_content);
        btn_submit = (TextView) findViewById(R.id.btn_submmit_one_new);
        tv_is_okbiao = (TextView) findViewById(R.id.tv_jing_biaoq222);
        rcy_pic = (RecyclerView) findViewById(R.id.rv_image_frg_one_new);
        xRcy_pic = (XRecyclerView) findViewById(R.id.xrcy_pic1);
        xRcy_pic.setVisibility(View.GONE);





        //获取标签
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new background thread; it gets this activity and the device id, and
                // setBiaoqiannn is the public method that takes the resulting tag bean.
                JinggUtils.getBiaoqian(JingGGDoTwoActivity.this,wellLidid);//获取标签
            }
        }).start();

        // The step-one picture list and adapter are created here; the submit handler needs them to
        // be non-null.
        setPicAdapter1();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label of "下一步" or "Next" (set by setJingContnet) means step one is already on
                // the server, so it only moves to step two in state 3. Otherwise a fault type is
                // required (static SubBiaoQianAdapter.typeId must be non-empty), then a
                // description, and then the upload starts.
                if(btn_submit.getText().toString().equals("下一步")||btn_submit.getText().toString().equals("Next")){
                    switchFragment(3);
                    if(yuyan.equals("zh")){
                        tv_title.setText("井盖处理结果");
                    }else {
                        tv_title.setText("Manhole cover treatment results");

                    }

                    ll_all_one.setVisibility(View.GONE);
                    ll_all_two.setVisibility(View.VISIBLE);
                }else {
                    //走提交
                    if(SubBiaoQianAdapter.typeId.equals("")){
                        if(yuyan.equals("zh")){
                            XToast.showShort(mContext,"请选择故障类型");
                        }else {
                            XToast.showShort(mContext,"Please select the fault type");
                        }
                        return;
                    }else if(et_content.getText().toString().equals("")){
                        if(yuyan.equals("zh")){
                            XToast.showShort(mContext,"请填写故障详情描述");
                        }else {
                            XToast.showShort(mContext,"Please fill in the breakdown details");
                        }
                        return;
                    }else {
                        //提交
                        toUpphottoONe();
                    }
                }

            }
        });
    }

    public void setOnePicData(JinGGdoingPicOneBean jinGGdoingPicOneBean){
        // On res_code 0 nothing is stored yet and the header stays at state 1. On res_code 1 the
        // stored pictures replace the local picker, the header moves to state 2 and the stored
        // text is requested.
        int res_code = jinGGdoingPicOneBean.getRes_code();
        switch (res_code) {
            case 0:
                //没数据
                XLog.d("现场记录 图片  获取 失败 ");
                // Same state as TO_UPLOAD_FILE, drawn again here because a failed load after an
                // upload would otherwise leave the header as it was.
                switchFragment(1);
                break;

            case 1:
                XLog.d("现场记录 图片 获取 成功 ");
                XLog.d("获取已经上传现场记录图片=="+jinGGdoingPicOneBean.getDataList().size());
                // Kept in step with adapter_xr, because item clicks look up URLs in this list by
                // position.
                dataListsPic1 = jinGGdoingPicOneBean.getDataList();
                rcy_pic.setVisibility(View.GONE);
                xRcy_pic.setVisibility(View.VISIBLE);
                // The stored pictures replace what an earlier load showed.
                adapter_xr.clear();
                adapter_xr.addAll(dataListsPic1);
                // Step one counts as done as soon as the server returns pictures for this device,
                // even if the text load that follows fails.
                switchFragment(2);
                JinggUtils.getJingContent(JingGGDoTwoActivity.this,wellLidid);//获取内容数据
                break;

        }
    }

    /**
     * 现场记录上传图片结果
     */


    private void toUpphottoONe() {
        XLog.d("图片集合1=="+images1.size());
        // Same conversion as in step two: every path except "foot" becomes a File, and stale
        // entries are cleared first.
        if(files1.size()>0){
            files1.clear();
        }
        for (int i=0;i<images1.size();i++){
            // Skipping the marker keeps the "foot" entry from ever being uploaded as a file.
            if (!images1.get(i).equals("foot")){
                files1.add(new File(images1.get(i)));
            }
        }
        handler.sendEmptyMessage(IMAGE_PICCCC);
    }

    public void setBiaoqiannn(JInGGBiaoQian jInGGBiaoQians){
        // On success it fills the tag grid with three columns; on failure it only logs, and the
        // grid stays without an adapter.
        int res_code = jInGGBiaoQians.getRes_code();
        switch (res_code) {
            case 0:
                XLog.d("获取处理 标签 失败");
                break;
            case 1:
                XLog.d("获取处理 标签 成功");
                //设置标签
                final GridLayoutManager manager = new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // View type 1 takes the full row, so 3 of 3 spans, while every other item
                        // takes one cell, which puts three items on a row.
                        return subBiaoQianAdapter.getItemViewType(position) == 1 ? manager.getSpanCount() : 1;
                    }
                });
                recy_biaoqian.setLayoutManager(manager);
                // Fault-type selection is exposed through the static SubBiaoQianAdapter.typeId,
                // which the submit check and the handler read.
                subBiaoQianAdapter = new SubBiaoQianAdapter(mContext, jInGGBiaoQians.getDataList());
                recy_biaoqian.setAdapter(subBiaoQianAdapter);
                break;


        }
    }


    /**
     * 设置图片适配器 现场记录
     */
    private void setPicAdapter1() {
        images1 = new ArrayList<>();
        files1 = new ArrayList<>();
        rcy_pic.setLayoutManager(new GridLayoutManager(this,4));
        adapter = new GGImageAdapterOne(mContext,this);
        rcy_pic.setAdapter(adapter);
        images1.add("foot");
        adapter.refresh(images1);
    }

    /**
     * 提交数据
     * @param type 类型
     * @param content 内容
     * @param files 图片文件
     * @param strType one fragment / two fragment
     */
    private void toUpload_one(String type, String content, final List<File> files, final String strType) {
        // Submits the text for one step, then uploads the pictures one request per file. strType
        // "one" selects the record endpoints and anything else selects the result endpoints.
        dialogProcess.setMessage("数据提交中...");
        dialogProcess.show();
        // Type and description go as query parameters on a GET; the pictures are uploaded only
        // when res_code is 1.
        OkHttpUtils.get(strType.equals("one")?API.JingSubRecord_ONE:API.JingSubRecord_TWO)
                .params("DeviceID",wellLidid)
                .params("ProcessStaff",type)
                .params("Process",content)
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, Response response) {
                        int res_code = baseBean.getRes_code();
                        // A res_code other than 0 or 1 matches no case, which leaves the progress
                        // dialog showing.
                        switch (res_code) {
                            case 0:
                                if(strType.equals("one")){
                                    XLog.d("现场 记录 提交 失败 ");
                                }else {
                                    XLog.d("处理 结果 提交 失败 ");
                                }
                                dialogProcess.dismiss();
                                break;

                            case 1:
                                if(strType.equals("one")){
                                    Log.d("ifoo","现场记录提交内容成功===="+API.JingSubRecord_ONE);
                                }else {
                                    XLog.d("处理 结果 提交 内容 成功=== "+API.JingSubRecord_TWO);
                                }
                                // Each file gets its own asynchronous POST, with the index passed
                                // only for logging; the calls run in parallel and may finish in
                                // any order.
                                for (int i=0;i<files.size();i++){
                                    toUploadPic(strType,files.get(i).getPath(),i);
                                }
                                break;

                        }

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        if(strType.equals("one")){
                            XLog.d("处理记录 提交 网络异常");
                        }else {
                            XLog.d("处理 结果 提交 网络异常 ");
                        }
                        dialogProcess.dismiss();
                    }
                });
    }

    /**
     * Only read in log lines; nothing here changes them.
     */
    private int num_one=0;
    private int num_two=0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //第一个书记  类型 内容 图片
                case IMAGE_PICCCC:
                    XLog.d("第一 图片文件 集合 是=="+files1.size()+"标签是=="+SubBiaoQianAdapter.typeId+"问题记录是="+et_content.getText().toString());
                    // The step-one upload needs at least one picture; otherwise a Chinese-only
                    // toast is shown and nothing is sent.
                    if(files1.size()>0){
                        File file = new File(files1.get(0).getPath());
                        XLog.d("文件图片流是="+file);
                        for (int i=0;i<files1.size();i++){
                            XLog.d("第一 图片地址是=="+files1.get(i).getPath());
                        }
                        // The fault type comes from the tag adapter's static field and the
                        // description from the step-one editor.
                        toUpload_one(SubBiaoQianAdapter.typeId,et_content.getText().toString(),files1,"one");
                    }else {
                        XToast.showShort(mContext,"请添加异常记录图片");
                    }

                    break;

                case IMAGE_PICCCC2:
                    XLog.d("第二 图片文件 集合 是=="+files2.size()+"是否处理完成=="+isYes+"，结果描述=="+et_content2.getText().toString());
                    if(files2.size()>0){
                        for (int i=0;i<files2.size();i++){
                            XLog.d("第二 图片地址是=="+files2.get(i).getPath());
                        }
                        // The yes/no choice is sent in the ProcessStaff parameter, the same one
                        // step one uses for the fault type.
                        if(isYes){
                            toUpload_one("是",et_content2.getText().toString(),files2,"two");
                        }else {
                            toUpload_one("否",et_content2.getText().toString(),files2,"two");
                        }
                    }else {
                        XToast.showShort(mContext,"请添加处理结果图片");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 提交图片到服务器
     */
    private void toUploadPic(final String strType, String filePath, final int i) {
        // POSTs one image file as the raw request body to the step's picture URL with DeviceID
        // appended. On success step one reloads its stored pictures and step two closes the
        // activity.
        String picURL = "";
        if(strType.equals("one")){
            picURL = API.JingSubPIC_ONE+"DeviceID=" + wellLidid;
        }else {
            picURL = API.JingSubPIC_TWO+"DeviceID=" + wellLidid;
        }

        // The interceptor logs at BODY level, and only lines that contain both braces are printed,
        // which keeps JSON bodies and leaves out headers.
        HttpInterceptor loggingInterceptor = new HttpInterceptor(new HttpInterceptor.Logger() {
            @Override
            public void log(String message) {
                if(strType.equals("one")){
                    if (message.contains("{") && message.contains("}")) {
                        XLog.d("现场记录 上传图  日志数据是===" + message + ",,,");
                    }
                }else {
                    if (message.contains("{") && message.contains("}")) {
                        XLog.d("处理结果 上传图  日志数据是===" + message + ",,,");
                    }
                }

            }
        });
        // 1、组拼数据
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), new File(filePath));

        // Every upload builds a new OkHttpClient with its own interceptor instead of sharing one.
        loggingInterceptor.setLevel(HttpInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();

        // The body is declared as image/jpg whatever the file's real format is.
        Request request = new Request.Builder()
                .url(picURL).post(fileBody).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call arg0, IOException arg1) {
                if(strType.equals("one")){
                    XLog.d("异常现场记录 图片 上传失败 ，位置=="+i);
                }else {
                    XLog.d("处理结果 图片 上传失败=位置=="+i);
                }
                // A failed upload closes the shared dialog even while other uploads for the same
                // submit are still running.
                dialogProcess.dismiss();
            }
            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                // body().string() reads and closes the response body, so it can be read only once.
                // If the body is empty or not JSON, only the dialog is closed.
                String json = response.body().string();
                BaseBean ss = null;
                try {
                    ss = new Gson().fromJson(json, BaseBean.class);
                } catch (Exception e) {
                    ss = null;
                }
                if (ss == null) {
                    dialogProcess.dismiss();
                    return;
                }

               // In step one, every successful upload reloads the stored pictures; with three
               // files that can mean three reloads, which setOnePicData handles by clearing its
               // adapter first.
               if(strType.equals("one")){
                   XLog.d("现场记录 上传图片结果==,,,"+ss.getRes_code()+",,"+ss.getRes_msg()+"，，，次数是===" + num_one);
                   if(ss.getRes_code()==1){
                       XLog.d("现场记录 上传图片成功=="  );
                       dialogProcess.dismiss();
                       // The reload goes through setOnePicData, which moves the header to state 2
                       // and fetches the stored text, which then relabels the button to Next.
                       JinggUtils.getPicFile_one(JingGGDoTwoActivity.this,wellLidid);
                   }else {
                       dialogProcess.dismiss();
                   }

               }else {
                   XLog.d("处理结果 上传图片结果==,,"+ss.getRes_code()+",,"+ss.getRes_msg()+"，，，次数是===" + num_one);

                   // In step two, the first successful upload finishes the activity while the
                   // other uploads keep their own callbacks.
                   if(ss.getRes_code()==1){
                       XLog.d("处理结果 上传图片成功==");
                       dialogProcess.dismiss();
                       finish();

                   }else {
                       dialogProcess.dismiss();
                   }
               }
            }
        });
    }

    /**
     * 添加图片
     */
    public void showPicDialog() {
        // Shows the bottom-sheet picture source chooser. The step that receives the chosen picture
        // is decided by MyApplication.isOne_two_pic when the result comes back, not here.
        dialog = new Dialog(mContext,R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_picture_dialog, null);
        takePhoto = (TextView) inflate.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_pic_cancle);
        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Lifts the bottom-anchored window 20 pixels above the bottom edge.
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each button closes the dialog. Camera and gallery use separate request codes, and
        // onActivityResult uses them to tell the results apart.
        switch (v.getId()) {
            case R.id.tv_takePhoto:
                openCamera_2();
                dialog.dismiss();
                break;
            case R.id.tv_choosePhoto:
                // Passes false and 6 to the picker; the chosen paths come back in the
                // "select_result" extra.
                ImageSelectorUtils.openPhoto(JingGGDoTwoActivity.this, IMAGE_OPEN_GALLEY, false, 6);
                dialog.dismiss();
                break;
            case R.id.tv_pic_cancle:
                dialog.dismiss();
                break;

        }
    }

    private void openCamera_2() {
        // Tries three camera actions in turn; each failed startActivityForResult falls through to
        // the next one, and a toast pointing to the gallery is shown if all three fail.
        Intent intent = new Intent();
        try {
            // No output URI is put on the intent, which is why the result handler looks up the
            // newest image in MediaStore instead of reading the intent.
            intent.setAction("android.media.action.STILL_IMAGE_CAMERA");
            startActivityForResult(intent, IMAGE_OPEN_CRAME);
        } catch (Exception e) {
            try {
                intent.setAction("android.media.action.IMAGE_CAPTURE_SECURE");
                startActivityForResult(intent, IMAGE_OPEN_CRAME);
            } catch (Exception el) {
                try {
                    intent.setAction("android.media.action.STILL_IMAGE_CAMERA_SECURE");
                    startActivityForResult(intent, IMAGE_OPEN_CRAME);
                } catch (Exception e2) {
                    // The fallback message only points the user to the album and starts nothing
                    // itself.
                    if(yuyan.equals("zh")){
                        Toast.makeText(mContext, "请从相册选择", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, "Please select from the album", Toast.LENGTH_SHORT).show();
                    }

                }}}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture lists; they are not null at this point because init and init2 create
        // them.
        files1.clear();
        images1.clear();
        files2.clear();
        images2.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("data", "onActivityResult: "+data);
        // Gallery results are used only when data is non-null. The camera branch does not look at
        // data, because the photo is found through MediaStore; a cancelled camera adds nothing.
        if(requestCode ==IMAGE_OPEN_GALLEY && data !=null){
            // MyApplication.isOne_two_pic picks the target: "one" fills the step-one list and
            // anything else fills step two.
            if(MyApplication.isOne_two_pic.equals("one")){
                ArrayList<String> ss = new ArrayList<>();
                // An empty list (possible only after the lists were cleared) is replaced by the
                // returned list. Otherwise "foot" is removed and the new paths are appended.
                if(images1.size()==0){
                    images1 = data.getStringArrayListExtra("select_result");
                    XLog.d("相册返回的数据="+images1.get(0));
                }else {
                    // Drops the marker so that new paths go before it; "foot" is added back as the
                    // last element below.
                    for (int i=0;i<images1.size();i++){
                        if(images1.get(i).equals("foot")){
                            images1.remove(i);
                        }
                    }
                    ss = data.getStringArrayListExtra("select_result");
                    for (int i=0;i<ss.size();i++){
                        images1.add(ss.get(i));
                    }
                    ss.clear();
                }
                // Example: starting from ["foot"] and picking x and y gives [x, y, "foot"] with
                // size 3, so the submit button becomes active.
                images1.add("foot");
                adapter.refresh(images1);
                // Any real picture makes the list longer than 1, and that enables the submit
                // button.
                if(images1.size()>1){
                    btn_submit.setBackgroundResource(R.drawable.button_press);
                    btn_submit.setClickable(true);
                }
            }else {
                ArrayList<String> ss = new ArrayList<>();
                // Mirrors the step-one branch for images2, adapter2 and tv_submit_two.
                if(images2.size()==0){
                    images2 = data.getStringArrayListExtra("select_result");
                    XLog.d("相册返回的数据="+images2.get(0));
                }else {
                    for (int i=0;i<images2.size();i++){
                        if(images2.get(i).equals("foot")){
                            images2.remove(i);
                        }
                    }
                    ss = data.getStringArrayListExtra("select_result");
                    for (int i=0;i<ss.size();i++){
                        images2.add(ss.get(i));
                    }
                    ss.clear();
                }
                images2.add("foot");
                adapter2.refresh(images2);
                if(images2.size()>1){
                    tv_submit_two.setBackgroundResource(R.drawable.button_press);
                    tv_submit_two.setClickable(true);
                }
            }
        }else if(requestCode ==IMAGE_OPEN_CRAME && resultCode == RESULT_OK){

            if(MyApplication.isOne_two_pic.equals("one")){
                // The storage permission has to be granted before the shared MediaStore images
                // table can be queried for the new photo.
                mRxPermissions
                        .requestEach("android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(new Action1<Permission>() {
                            @Override public void call(Permission permission) {
                                if (permission.granted ) {
                                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    XLog.d("拍照返回=="+uri.getPath());
                                    // 查询所有图片
                                    String[] projection = {MediaStore.Images.Media.DATA};
                                    Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);

                                    if (cursor == null) {
                                        return;
                                    }

                                    // No EXTRA_OUTPUT was given to the camera, so the photo path
                                    // is taken from the DATA column of the last row of an unsorted
                                    // query over all external images. If the cursor has no rows,
                                    // nothing is added.
                                    if (!cursor.moveToLast()) {
                                        cursor.close();
                                        return;
                                    }
                                    String  path = cursor.getString(cursor.getColumnIndex(projection[0]));
                                    cursor.close();
                                    XLog.d("相册返回的数据="+path);
                                    // Same marker handling as in the gallery branch: remove
                                    // "foot", append the found path, then put "foot" back last.
                                    for (int i=0;i<images1.size();i++){
                                        if(images1.get(i).equals("foot")){
                                            images1.remove(i);
                                        }
                                    }
                                    images1.add(path);
                                    images1.add("foot");
                                    adapter.refresh(images1);
                                    if(images1.size()>1){
                                        btn_submit.setBackgroundResource(R.drawable.button_press);
                                        btn_submit.setClickable(true);
                                    }

                                } else if (permission.shouldShowRequestPermissionRationale) {

                                    // The rationale case and the permanent-denial case below show
                                    // the same message and add no picture.
                                    if(yuyan.equals("zh")){
                                        Toast.makeText(mContext, "您拒绝了读取照片的权限", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(mContext, "You denied permission to read the photo", Toast.LENGTH_SHORT).show();

                                    }

                                } else {

                                    if(yuyan.equals("zh")){
                                        Toast.makeText(mContext, "您拒绝了读取照片的权限", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(mContext, "You denied permission to read the photo", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }
                        });

            }else {
                // Step-two copy of the camera lookup, writing into images2 and enabling
                // tv_submit_two.
                mRxPermissions
                        .requestEach("android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(new Action1<Permission>() {
                            @Override public void call(Permission permission) {
                                if (permission.granted ) {
                                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    XLog.d("拍照返回=="+uri.getPath());
                                    // 查询所有图片
                                    String[] projection = {MediaStore.Images.Media.DATA};
                                    Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);

                                    if (cursor == null) {
                                        return;
                                    }

                                    if (!cursor.moveToLast()) {
                                        cursor.close();
                                        return;
                                    }
                                    String  path = cursor.getString(cursor.getColumnIndex(projection[0]));
                                    cursor.close();
                                    XLog.d("相册返回的数据="+path);
                                    // Keeps "foot" as the last element of images2 after the new
                                    // camera path.
                                    for (int i=0;i<images2.size();i++){
                                        if(images2.get(i).equals("foot")){
                                            images2.remove(i);
                                        }
                                    }
                                    images2.add(path);
                                    images2.add("foot");
                                    adapter2.refresh(images2);
                                    if(images2.size()>1){
                                        tv_submit_two.setBackgroundResource(R.drawable.button_press);
                                        tv_submit_two.setClickable(true);
                                    }

                                } else if (permission.shouldShowRequestPermissionRationale) {

                                    if(yuyan.equals("zh")){
                                        Toast.makeText(mContext, "您拒绝了读取照片的权限", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(mContext, "You denied permission to read the photo", Toast.LENGTH_SHORT).show();

                                    }

                                } else {
                                    if(yuyan.equals("zh")){
                                        Toast.makeText(mContext, "您拒绝了读取照片的权限", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(mContext, "You denied permission to read the photo", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }
                        });
            }




        }

    }



    @Override
    protected void onStop() {
        // Only calls super; nothing extra happens when the activity stops.
        super.onStop();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("----------keydown:" + keyCode);
        // Back goes through Utils.closeDialog before finishing, so a showing progress dialog is
        // closed first; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e(TAG, "---BACK--");
            Utils.closeDialog(mContext,dialogProcess);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Closes the progress dialog the same way as onKeyDown before finishing.
        Utils.closeDialog(mContext,dialogProcess);
        finish();
        super.onBackPressed();
    }






    /**
     * Grid adapter for the stored step-one pictures; every item uses MyViewHolder whatever its
     * view type.
     */
    public class MyAdapter extends RecyclerArrayAdapter<JinGGdoingPicOneBean.DataList> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is only logged; there is one item layout.
            XLog.d("返回的位置=="+viewType);
            return new MyViewHolder(parent);
        }
    }



    /**
     * Binds one stored picture; it loads its remote URL with Glide into the single ImageView of
     * item_jg_detail_pic.
     */
    public class MyViewHolder extends BaseViewHolder<JinGGdoingPicOneBean.DataList> {
        ImageView iv_pic;
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_jg_detail_pic);
            iv_pic = $(R.id.iv_jg_detail);
        }
        @Override
        public void setData(JinGGdoingPicOneBean.DataList dataListLitsOne) {
            String path = "http://"+dataListLitsOne.getUrlPath()+dataListLitsOne.getPath()+dataListLitsOne.getFileName()+dataListLitsOne.getFileType();
            XLog.d("加载图片是=="+path);
            Glide.with((Context) mContext).load(path).into(iv_pic);
        }
    }


    /**
     * Same as MyAdapter, but for the stored step-two pictures shown in xRcy_pic2.
     */
    public class MyAdapter2 extends RecyclerArrayAdapter<JinGGdoingPicOneBean.DataList> {
        public MyAdapter2(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            XLog.d("返回的位置=="+viewType);
            return new MyViewHolder2(parent);
        }
    }



    /**
     * Same binding as MyViewHolder; used by MyAdapter2 for the step-two grid.
     */
    public class MyViewHolder2 extends BaseViewHolder<JinGGdoingPicOneBean.DataList> {
        ImageView iv_pic;
        public MyViewHolder2(ViewGroup parent) {
            super(parent, R.layout.item_jg_detail_pic);
            iv_pic = $(R.id.iv_jg_detail);
        }
        @Override
        public void setData(JinGGdoingPicOneBean.DataList dataListLitsOne) {
            // Builds the same URL form as initListener's step-two click, so the grid item and the
            // enlarged view load the same file.
            String path = "http://"+dataListLitsOne.getUrlPath()+dataListLitsOne.getPath()+dataListLitsOne.getFileName()+dataListLitsOne.getFileType();
            XLog.d("加载图片是=="+path);
            Glide.with((Context) mContext).load(path).into(iv_pic);
        }
    }

}
