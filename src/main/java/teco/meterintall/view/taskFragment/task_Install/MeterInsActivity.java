/*
 * Runs the meter-installation flow for one task record passed in by intent. A bind step, a test
 * step and, for records whose IsNorC is not "0", a pressure step are shown as fragments in one
 * container. onBindView reads the record, picks the four-step or three-step progress bar and
 * builds the fragment list. onBindData, which runs again from onRestart, maps the record's meter
 * state to a fragment through switchMeterStatus and switchFragment, while setStepView repaints
 * both progress bars. A bottom sheet either shows pressure photos already on the server or
 * collects new ones; uploadPic then sends each file as its own OkHttp POST and counts replies in
 * the static NUM until every file has an outcome and the sheet closes.
 */
package teco.meterintall.view.taskFragment.task_Install;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XToast;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseActivity;
import teco.meterintall.bean.MeterTaskNewBean;
import teco.meterintall.bean.UserInfoHisBean;
import teco.meterintall.utils.HttpInterceptor;
import teco.meterintall.utils.NetWorkUtil;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailOneBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;
import teco.meterintall.view.taskFragment.task_Install.bind.BindFragment;
import teco.meterintall.view.taskFragment.task_Install.pressure.PressPicListBean;
import teco.meterintall.view.taskFragment.task_Install.pressure.PressureFragment;
import teco.meterintall.view.taskFragment.task_Install.pressure.photoUpload.ImageAdapterTwo;
import teco.meterintall.view.taskFragment.task_Install.pressure.photoUpload.PhotoUploadActivity;
import teco.meterintall.view.taskFragment.task_Install.test.TestFragment;
import teco.meterintall.widget.BigImageDialog;

/**
 * The MeterInsContract.View methods below expose the task's ids and the step and fragment
 * controls; the four getters for other screens' beans return null here.
 */
public class MeterInsActivity extends BaseActivity<MeterInsPresenter> implements MeterInsContract.View {

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    /**
     * When true, onBindData skips switchMeterStatus, so a restart does not move the screen to the
     * fragment implied by the stored meter state; it starts false, and within this class only
     * setBack changes it.
     */
    public boolean isBack = false;

    /**
     * Counts upload responses, success or failure, in the current batch and is compared with
     * files.size() in countUploadResponse; being static it is shared by every instance and is
     * reset to 0 only when the count reaches the batch size.
     */
    public static int NUM;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * First progress bar: four labels, four icons and three pairs of connector lines; setStepView
     * recolors every one of them for each step.
     */
    @BindView(R.id.tv_pro_bind)
    TextView tv_pro_bind;
    @BindView(R.id.tv_pro_test)
    TextView tv_pro_test;
    @BindView(R.id.tv_pro_installOk)
    TextView tv_pro_installOk;
    @BindView(R.id.tv_pro_press)
    TextView tv_pro_press;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_third)
    ImageView iv_third;
    @BindView(R.id.iv_four)
    ImageView iv_four;
    @BindView(R.id.line_one1)
    View line_one1;
    @BindView(R.id.line_one2)
    View line_one2;
    @BindView(R.id.line_two1)
    View line_two1;
    @BindView(R.id.line_two2)
    View line_two2;
    @BindView(R.id.line_third1)
    View line_third1;
    @BindView(R.id.line_third2)
    View line_third2;
    @BindView(R.id.iv_carame)
    ImageView iv_carame;
    @BindView(R.id.tv_bind_title)
    public TextView tv_bind_title;

    /**
     * Chronometer driven by startTimer and stopTimer; onStop also halts it.
     */
    @BindView(R.id.timer)
    public Chronometer timer;
    @BindView(R.id.rl_timer)
    public RelativeLayout rl_timer;
    @BindView(R.id.tv_timer_title)
    public TextView tv_timer_title;

    /**
     * Second progress bar with three labels, three icons and two connector pairs; fields ending in
     * 2 or _new belong to it, and setStepView updates it alongside the first bar.
     */
    @BindView(R.id.tv_pro_bind2)
    TextView tv_pro_bind2;
    @BindView(R.id.iv_one2)
    ImageView iv_one_new;
    @BindView(R.id.line_one1_2)
    View line_one1_new;
    @BindView(R.id.line_one2_2)
    View line_one2_new;

    @BindView(R.id.tv_pro_test2)
    TextView tv_pro_test2;
    @BindView(R.id.tv_pro_installOk2)
    TextView tv_pro_installOk2;
    @BindView(R.id.iv_two2)
    ImageView iv_two_new;
    @BindView(R.id.iv_third2)
    ImageView iv_third_new;
    @BindView(R.id.line_two1_2)
    View line_two1_new;
    @BindView(R.id.line_two2_2)
    View line_two2_new;
    /**
     * Containers for the two bars: onBindView shows ll_two_new and hides ll_one_huan when IsNorC
     * is "0", and does the reverse otherwise.
     */
    @BindView(R.id.ll_two)
    LinearLayout ll_two_new;
    @BindView(R.id.ll_one)
    LinearLayout ll_one_huan;

    /**
     * Only one of these two is set in onBindView, chosen by the "dataList" extra ("one" selects
     * dataListBean); every getter repeats the same test to read from the populated one.
     */
    private MeterTaskNewBean.DataList dataListBean;
    private MeterTaskNewBean.DataLis2 dataListBean2;
    /**
     * Static handle assigned to the most recent instance in onBindView.
     */
    public static MeterInsActivity instance = null;


    /**
     * Fragment last committed by switchFragment, used to skip a replace when the same index is
     * requested again.
     */
    private Fragment mCurrentFragment;
    /**
     * Index 0 is BindFragment and 1 is TestFragment; index 2 is PressureFragment and exists only
     * when IsNorC is not "0". switchMeterStatus relies on this layout when it chooses indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Shows an upload-succeeded toast in Chinese or English, chosen by AutoActivity.yuyan, for
     * every broadcast matching action; it is registered in onBindView and unregistered in
     * onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AutoActivity.yuyan.equals("zh")) {
                XToast.showShort(MeterInsActivity.this, "上传图片成功");
            } else {
                XToast.showShort(MeterInsActivity.this, "Upload pictures successfully");
            }
        }
    };
    /**
     * Intent action the receiver above is registered for.
     */
    public static final String action = "com.";
    private ImageView iv_bottom_back;
    private TextView tv_pic_title;
    private RecyclerView recyclerView_bottom;
    private TextView btn_bottom_addpic;
    /**
     * Views of the pressure-photo bottom sheet, looked up again each time showUploadPicDialog
     * inflates a new sheet.
     */
    private XRecyclerView xRecyclerView;
    MyAdapter adapter;
    RelativeLayout rl_pic_tishi;
    RelativeLayout rl_pic_press;
    private TextView choosePhoto;

    /**
     * Request code passed to startActivityForResult by every camera attempt in openCamera_2.
     */
    public static final int IMAGE_OPEN_CRAME = 2;
    /**
     * Passed to ImageSelectorUtils.openPhoto together with IMAGE_PICCCC when picking from the
     * gallery.
     */
    public static final int IMAGE_OPEN_GALLEY = 4;
    private TextView takePhoto;
    private TextView tv_cancle;

    /**
     * Also the handler2 message that starts the upload once uploadPic has filled files.
     */
    public static final int IMAGE_PICCCC = 6;
    private Dialog dialog;
    //图片添加：

    private ImageAdapterTwo mAdapter;
    private RxPermissions mRxPermissions;
    private ProgressDialog mprogressDialog;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
    /**
     * Files of the batch being uploaded; its size is the target NUM must reach before the sheet is
     * dismissed.
     */
    public List<File> files;
    private Dialog dialog2;
    private View inflate2;
    private View inflate;

    /**
     * The getters for other screens' beans have no data source on this screen, and each returns
     * null.
     */
    @Override
    public String getIsPingTai() {
        return null;
    }

    @Override
    public JGUserInfoDetailBean getJGUserDetailInfo() {
        return null;
    }

    @Override
    public UserInfoHisBean getUserDetailInfo() {
        return null;
    }

    @Override
    public JGBigDetailOneBean getNoFinishBean() {
        return null;
    }

    private static final String TAG = "uploadImage";
    /**
     * Local image paths for the sheet's add-photo grid; init2 seeds the list with the "foot"
     * entry, which uploadPic filters out before building files.
     */
    private ArrayList<String> images;
    protected static final int TO_UPLOAD_FILE = 1;
    /**
     * handler2 message codes; UPLOAD_END_FAIL is sent from the OkHttp failure callback.
     */
    protected static final int UPLOAD_FILE_DONE = 3;
    private static final int UPLOAD_END_FAIL = 5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meterins;
    }

    /**
     * Must run before the rest of the screen. It loads the task record, sets up the bar and the
     * fragment list, and finally creates images and files, which showUploadPicDialog and uploadPic
     * use. A missing "dataList" extra makes the equals call throw NullPointerException.
     */
    @Override
    public void onBindView(View view, Bundle bundle) {
        XLog.d("回调数据===12234243======");
        instance = this;
        // The "Class" extra is cast to the type matching "dataList"; a mismatched object throws
        // ClassCastException here.
        if (getIntent().getStringExtra("dataList").equals("one")) {
            dataListBean = (MeterTaskNewBean.DataList) getIntent().getSerializableExtra("Class");
        } else {
            dataListBean2 = (MeterTaskNewBean.DataLis2) getIntent().getSerializableExtra("Class");
        }

        List<String> stringArrayList = new ArrayList<>();
        if (getIntent().getStringExtra("dataList").equals("one")) {
            // When IsNorC is "0", the fourth icon and its lines are hidden and the three-step bar
            // is shown. tv_pro_installOk is blanked and the press label is renamed to the
            // install-complete step in the active language.
            if (dataListBean.getIsNorC().equals("0")) {
                line_third1.setVisibility(View.GONE);
                line_third2.setVisibility(View.GONE);
                iv_four.setVisibility(View.GONE);
                ll_one_huan.setVisibility(View.GONE);
                ll_two_new.setVisibility(View.VISIBLE);
                String[] LangArr = getResources().getStringArray(R.array.new_meterinsstep);
                for (String str : LangArr) {   //遍历
                    stringArrayList.add(str);
                }
                tv_pro_installOk.setText("");
                if (AutoActivity.yuyan.equals("zh")) {
                    tv_pro_press.setText("安装完成");
                } else {
                    tv_pro_press.setText("Install Complete");
                }

            } else {
                // Any other IsNorC value keeps the four-step bar.
                ll_one_huan.setVisibility(View.VISIBLE);
                ll_two_new.setVisibility(View.GONE);
                String[] LangArr = getResources().getStringArray(R.array.meterinsstep);
                for (String str : LangArr) {   //遍历
                    stringArrayList.add(str);
                }
            }
        } else {
            //第二套详情
            if (dataListBean2.getIsNorC().equals("0")) {
                // Same layout choice for a DataLis2 record.
                ll_one_huan.setVisibility(View.GONE);
                ll_two_new.setVisibility(View.VISIBLE);
                line_third1.setVisibility(View.GONE);
                line_third2.setVisibility(View.GONE);
                iv_four.setVisibility(View.GONE);
                String[] LangArr = getResources().getStringArray(R.array.new_meterinsstep);
                for (String str : LangArr) {   //遍历
                    stringArrayList.add(str);
                }
                tv_pro_installOk.setText("");
                if (AutoActivity.yuyan.equals("zh")) {
                    tv_pro_press.setText("安装完成");
                } else {
                    tv_pro_press.setText("Install Complete");
                }

            } else {
                ll_one_huan.setVisibility(View.VISIBLE);
                ll_two_new.setVisibility(View.GONE);
                String[] LangArr = getResources().getStringArray(R.array.meterinsstep);
                for (String str : LangArr) {   //遍历
                    stringArrayList.add(str);
                }
            }
        }
        // The pressure fragment is added only in the four-step case, so the list has three entries
        // when IsNorC is not "0" and two when it is.
        fragments.add(new BindFragment());
        fragments.add(new TestFragment());
        if (getIntent().getStringExtra("dataList").equals("one")) {
            if (!dataListBean.getIsNorC().equals("0")) {
                fragments.add(new PressureFragment());
            }
        } else {
            if (!dataListBean2.getIsNorC().equals("0")) {
                fragments.add(new PressureFragment());
            }
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both branches open PhotoUploadActivity with the current user id under "uid", the same
        // action as toUploadPic.
        iv_carame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //安装时的所有图片
                if (getIntent().getStringExtra("dataList").equals("one")) {
                    Intent intent = new Intent(MeterInsActivity.this, PhotoUploadActivity.class);
                    intent.putExtra("uid", getUserID());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MeterInsActivity.this, PhotoUploadActivity.class);
                    intent.putExtra("uid", getUserID());
                    startActivity(intent);
                }

            }
        });

        // Registered here and unregistered in onDestroy, so the registration spans the activity's
        // lifetime.
        IntentFilter filter = new IntentFilter(action);
        registerReceiver(broadcastReceiver, filter);

        mRxPermissions = new RxPermissions(getActivity());
        mprogressDialog = new ProgressDialog(getContext());
        if (AutoActivity.yuyan.equals("zh")) {
            mprogressDialog.setMessage("正在上传");
        } else {
            mprogressDialog.setMessage("Be uploading");
        }

        // Created last; showUploadPicDialog, init2 and uploadPic all assume both lists exist.
        images = new ArrayList<>();
        files = new ArrayList<>();
        XLog.d("获取版本号=" + Build.VERSION.SDK_INT);

    }

    /**
     * 上传图片
     */
    public void toUploadPic() {
        // The sheet's reupload button calls this; it starts PhotoUploadActivity with getUserID()
        // under the "uid" extra.
        if (getIntent().getStringExtra("dataList").equals("one")) {
            //安装时的所有图片
            Intent intent = new Intent(this, PhotoUploadActivity.class);
            intent.putExtra("uid", getUserID());
            startActivity(intent);
        } else {
            //安装时的所有图片
            Intent intent = new Intent(this, PhotoUploadActivity.class);
            intent.putExtra("uid", getUserID());
            startActivity(intent);
        }
    }

    /**
     * Runs after onBindView and again from onRestart. It checks connectivity with NetWorkUtil and
     * then, unless isBack is set, moves to the fragment that matches the stored meter state. The
     * record is read once from the intent, so a restart maps the same state, and switchFragment
     * skips the commit when that fragment is already current.
     */
    @Override
    public void onBindData() {
        NetWorkUtil.netWorkCheckType(getActivity());
        XLog.d("执行了  安装方法  ======");
        if (!isBack) {
            if (getIntent().getStringExtra("dataList").equals("one")) {
                switchMeterStatus(dataListBean.getMeterState());
            } else {
                switchMeterStatus(dataListBean2.getMeterState());
            }
        }
    }

    /**
     * 更据安装状态处理当前页面UI
     *
     * @param state
     */
    private void switchMeterStatus(String state) {
        // Maps the meter state string to a fragment index. "3" shows bind (0) and "4" shows test
        // (1). "5" to "8" and "15" show pressure (2) on four-step records but test (1) when IsNorC
        // is "0", because no pressure fragment exists then. Example: state "6" with IsNorC "1"
        // gives index 2. Other strings change nothing, and a null state throws
        // NullPointerException from the string switch.
        XLog.d("安装完成了==" + state);
        switch (state) {
            case "3":
                switchFragment(0);
                break;
            case "4":
                switchFragment(1);
                break;
            case "5":
                if (getIntent().getStringExtra("dataList").equals("one")) {
                    if (dataListBean.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }
                } else {
                    if (dataListBean2.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }
                }

                break;
            case "6":
                if (getIntent().getStringExtra("dataList").equals("one")) {
                    if (dataListBean.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }
                } else {
                    if (dataListBean2.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }
                }
                break;
            case "7":
                if (getIntent().getStringExtra("dataList").equals("one")) {
                    if (dataListBean.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }
                } else {
                    if (dataListBean2.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }
                }
                break;
            case "8":
                if (getIntent().getStringExtra("dataList").equals("one")) {
                    if (dataListBean.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }
                } else {
                    if (dataListBean2.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }
                }
                break;
            case "15":
                if (getIntent().getStringExtra("dataList").equals("one")) {
                    if (dataListBean.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }

                } else {
                    if (dataListBean2.getIsNorC().equals("0")) {
                        switchFragment(1);
                    } else {
                        switchFragment(2);
                    }
                }
                break;
        }
    }


    /**
     * Repaints both progress bars for stepView 1 to 8. Each case assigns every label, icon and
     * connector of both bars, so the result does not depend on the previous step; other values
     * leave the bars untouched. Icons use default_icon for the current step, complted for finished
     * ones and point_install for pending ones, and lines use select or select_no. Example: 3 marks
     * bind complete, test current and the remaining steps pending.
     */
    @Override
    public void setStepView(int stepView) {

        switch (stepView) {
            // Bind is current on both bars and nothing is finished.
            case 1:
                tv_pro_bind.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one.setImageResource(R.mipmap.default_icon);
                line_one1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));  //未选中状态
                line_one2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_test.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_press.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two.setImageResource(R.mipmap.point_install);
                iv_third.setImageResource(R.mipmap.point_install);
                iv_four.setImageResource(R.mipmap.point_install);
                line_two1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.default_icon);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.point_install);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;

            // Bind is finished, but the connectors are still unselected.
            case 2:
                tv_pro_bind.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one.setImageResource(R.mipmap.complted);
                line_one1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));  //未选中状态
                line_one2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_test.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_press.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two.setImageResource(R.mipmap.point_install);
                iv_third.setImageResource(R.mipmap.point_install);
                iv_four.setImageResource(R.mipmap.point_install);
                line_two1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.point_install);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;

            // Test becomes current and the first connector pair lights up.
            case 3:
                tv_pro_bind.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one.setImageResource(R.mipmap.complted);
                line_one1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two.setImageResource(R.mipmap.default_icon);

                tv_pro_press.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_third.setImageResource(R.mipmap.point_install);
                iv_four.setImageResource(R.mipmap.point_install);
                line_two1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.default_icon);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;

            // Test is finished on both bars.
            case 4:
                tv_pro_bind.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one.setImageResource(R.mipmap.complted);
                line_one1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two.setImageResource(R.mipmap.complted);

                tv_pro_press.setTextColor(mContext.getResources().getColor(R.color.select_no));
                tv_pro_installOk.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_third.setImageResource(R.mipmap.point_install);
                iv_four.setImageResource(R.mipmap.point_install);
                line_two1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                break;

            // First bar: pressure is current. Second bar: the second connector pair lights up
            // while its final icon stays pending.
            case 5:
                tv_pro_bind.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one.setImageResource(R.mipmap.complted);
                line_one1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two.setImageResource(R.mipmap.complted);

                tv_pro_press.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_third.setImageResource(R.mipmap.default_icon);
                line_two1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_installOk.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_four.setImageResource(R.mipmap.point_install);
                line_third1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                break;

            // Pressure is finished; on the second bar the final step is marked complete.
            case 6:
                tv_pro_bind.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one.setImageResource(R.mipmap.complted);
                line_one1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two.setImageResource(R.mipmap.complted);

                tv_pro_press.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_third.setImageResource(R.mipmap.complted);
                line_two1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_installOk.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_four.setImageResource(R.mipmap.point_install);
                line_third1.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));
                line_third2.setBackgroundColor(mContext.getResources().getColor(R.color.select_no));

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.complted);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                break;

            // First bar: the install step is current. The second bar returns to the same state as
            // step 5, with its final icon pending.
            case 7:
                tv_pro_bind.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one.setImageResource(R.mipmap.complted);
                line_one1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two.setImageResource(R.mipmap.complted);
                tv_pro_press.setTextColor(mContext.getResources().getColor(R.color.select));

                iv_third.setImageResource(R.mipmap.complted);
                line_two1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_four.setImageResource(R.mipmap.default_icon);
                line_third1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_third2.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select_no));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.point_install);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                break;

            // Every step is complete on both bars; only here is the first bar's bind label
            // recolored to select instead of text_blue_new.
            case 8:
                XLog.d("测试安装完成了     来了 ");
                tv_pro_bind.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_one.setImageResource(R.mipmap.complted);
                line_one1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_test.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two.setImageResource(R.mipmap.complted);
                tv_pro_press.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_third.setImageResource(R.mipmap.complted);
                line_two1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_four.setImageResource(R.mipmap.complted);
                line_third1.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_third2.setBackgroundColor(mContext.getResources().getColor(R.color.select));

                tv_pro_bind2.setTextColor(mContext.getResources().getColor(R.color.text_blue_new));
                iv_one_new.setImageResource(R.mipmap.complted);
                line_one1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_one2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                tv_pro_test2.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_pro_installOk2.setTextColor(mContext.getResources().getColor(R.color.select));
                iv_two_new.setImageResource(R.mipmap.complted);
                iv_third_new.setImageResource(R.mipmap.complted);
                line_two1_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                line_two2_new.setBackgroundColor(mContext.getResources().getColor(R.color.select));
                break;

        }
    }

    /**
     * Swaps the container to fragments.get(fragment) with a fade, committing only when the target
     * differs from mCurrentFragment. An index past the list's end, such as 2 on a three-step
     * record, throws IndexOutOfBoundsException.
     */
    @Override
    public void switchFragment(int fragment) {
        Fragment to = fragments.get(fragment);
        if (mCurrentFragment != to) {
            mCurrentFragment = to;
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            android.R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.fragment, to).commit();
        }

    }

    /**
     * Returns true so the inflated menu_meterins items are shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_meterins, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void Upload(List<String> imgpath, String type) {

    }

    /**
     * Reads from whichever record the "dataList" extra selected; upload also uses it to build the
     * request URL, and toUpload stops when it is empty.
     */
    @Override
    public String getUserID() {
        if (getIntent().getStringExtra("dataList").equals("one")) {
            return dataListBean.getUserId();

        } else {
            return dataListBean2.getUserId();
        }

    }

    /**
     * Same branching as getUserID; the next two getters expose their task fields the same way.
     */
    @Override
    public String getSerialNo() {
        if (getIntent().getStringExtra("dataList").equals("one")) {
            return dataListBean.getSerialNo();
        } else {
            return dataListBean2.getSerialNo();
        }
    }

    @Override
    public String getDTUNo() {
        if (getIntent().getStringExtra("dataList").equals("one")) {
            return dataListBean.getDTUNo();
        } else {
            return dataListBean2.getDTUNo();
        }
    }

    @Override
    public String getIsNorC() {
        if (getIntent().getStringExtra("dataList").equals("one")) {
            return dataListBean.getIsNorC();
        } else {
            return dataListBean2.getIsNorC();
        }
    }

    public void setTile(String title) {
        tv_bind_title.setText(title);
    }

    /**
     * Resets the chronometer base to the current elapsed-realtime clock before starting, so it
     * counts up from zero.
     */
    public void startTimer() {
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    /**
     * Resets the base before stopping, so the display returns to zero rather than freezing on the
     * last value.
     */
    public void stopTimer() {
        timer.setBase(SystemClock.elapsedRealtime());
        timer.stop();
    }

    /**
     * Re-runs onBindData, so coming back to the screen, for example from PhotoUploadActivity,
     * rechecks the network and reapplies the meter-state fragment.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        XLog.d("回调数据===12234243");
        onBindData();
    }

    /**
     * Unregisters the receiver that onBindView registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        XLog.d("切换界面le ");
    }

    /**
     * Stops the chronometer whenever the activity leaves the screen; startTimer must be called
     * again to resume it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        XLog.d("切换界面le2222 ");
        timer.stop();
    }

    /**
     * 选择上传图片
     */
    public void showPicDialog() {
        // Builds a new bottom-anchored action sheet, raised 20 pixels off the bottom edge, with
        // take-photo, choose-photo and cancel rows; each row dismisses the sheet after acting.
        dialog2 = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        inflate2 = LayoutInflater.from(getContext()).inflate(R.layout.item_picture_dialog, null);
        takePhoto = (TextView) inflate2.findViewById(R.id.tv_takePhoto);
        choosePhoto = (TextView) inflate2.findViewById(R.id.tv_choosePhoto);
        tv_cancle = (TextView) inflate2.findViewById(R.id.tv_pic_cancle);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera_2();
                dialog2.dismiss();
            }
        });

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the library's picker with IMAGE_OPEN_GALLEY and IMAGE_PICCCC as its
                // numeric arguments.
                ImageSelectorUtils.openPhoto(
                        getActivity(), IMAGE_OPEN_GALLEY, false, IMAGE_PICCCC); // 第一个参数Activity或者Fragment
                dialog2.dismiss();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        dialog2.setContentView(inflate2);
        Window dialogWindow = dialog2.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog2.show();
    }


    /**
     * 表具进来后自动    关联此用户上传的压力图片
     */
    public void showUploadPicDialog(final PressPicListBean preRPic) {
        // Builds the pressure-photo bottom sheet from the server list preRPic. res_code 0 means no
        // photos, so the add-photo grid stays. Any other code switches the title and button to
        // view and reupload, hides the tip and the add grid, and shows the server photos. A new
        // Dialog is made on each call, and that dialog is also what countUploadResponse dismisses.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        inflate = LayoutInflater.from(this).inflate(R.layout.upload_pic_bottom_dialog, null);
        tv_pic_title = (TextView) inflate.findViewById(R.id.tv_bottom_pic_title);
        iv_bottom_back = (ImageView) inflate.findViewById(R.id.iv_bottom_pic_back);
        recyclerView_bottom = (RecyclerView) inflate.findViewById(R.id.rv_image_bottom_pic);
        xRecyclerView = (XRecyclerView) inflate.findViewById(R.id.xrecycle_pres_pic);
        btn_bottom_addpic = (TextView) inflate.findViewById(R.id.btn_bottom_addpic);
        rl_pic_tishi = (RelativeLayout) inflate.findViewById(R.id.rl_pres_pic_tishi);
        rl_pic_press = (RelativeLayout) inflate.findViewById(R.id.rl_press_pic2);

        if (preRPic.getRes_code() == 0) {
            //空数据
            rl_pic_press.setVisibility(View.GONE);
        } else {
            //有数据
            if (AutoActivity.yuyan.equals("zh")) {
                tv_pic_title.setText("查看图片");
                btn_bottom_addpic.setText("重新上传");
            } else {
                tv_pic_title.setText("Check photo");
                btn_bottom_addpic.setText("Reupload");
            }
            rl_pic_tishi.setVisibility(View.GONE);
            recyclerView_bottom.setVisibility(View.GONE);
            rl_pic_press.setVisibility(View.VISIBLE);
        }

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = 0; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);

        // The server-photo adapter must exist before init2 runs, because init2's non-empty branch
        // adds the list to it.
        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        xRecyclerView.setAdapterWithProgress(adapter);
        init2(preRPic);

        dialog.show();
        //重新上传图片
        btn_bottom_addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text decides the mode: in the reupload state it opens
                // PhotoUploadActivity; otherwise it validates the local list and uploads. The size
                // checked includes the "foot" entry that init2 puts in images, so that entry plus
                // seven picked paths (size 8) is rejected.
                if (btn_bottom_addpic.getText().toString().equals("重新上传") ||
                        btn_bottom_addpic.getText().toString().equals("Reupload")) {
                    toUploadPic();
                    dialog.dismiss();
                } else {
                    if (images.size() == 0) {
                        if (AutoActivity.yuyan.equals("zh")) {
                            XToast.showShort(getContext(), "请您添加图片");
                        } else {
                            XToast.showShort(getContext(), "Please add the picture");
                        }
                    } else {
                        if (images.size() > 7) {
                            if (AutoActivity.yuyan.equals("zh")) {
                                XToast.showShort(getContext(), "超出图片上传数量");
                            } else {
                                XToast.showShort(getContext(), "Exceeded upload quantity");
                            }
                        } else {
                            uploadPic(images);
                        }
                    }
                }
            }
        });
        //返回关闭
        iv_bottom_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Tapping a server photo opens it full size in BigImageDialog as a network image; position
        // indexes preRPic's list, the same list init2 added to adapter. Confirm and cancel both
        // just close the dialog.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("图片详情接口==" + preRPic.getDataList().get(position).getURL());
                final BigImageDialog bigPic = new BigImageDialog(mContext,
                        preRPic.getDataList().get(position).getURL(), "net");
                bigPic.show();
                bigPic.setOnItemClickListener(
                        new BigImageDialog.OnItemClickListener() {
                            @Override
                            public void onConfirm() {
                                bigPic.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                bigPic.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * With no server photos, images is cleared, seeded with the "foot" entry and shown through
     * ImageAdapterTwo in a 4-column grid. Otherwise the server list goes into adapter and images
     * is left as it was.
     */
    private void init2(PressPicListBean preRPic) {
        if (preRPic.getRes_code() == 0) {
            images.clear();
            recyclerView_bottom.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            mAdapter = new ImageAdapterTwo(getContext(), (MeterInsActivity) getActivity());
            recyclerView_bottom.setAdapter(mAdapter);
            images.add("foot");
            mAdapter.refresh(images);
        } else {
            adapter.addAll(preRPic.getDataList());
        }

    }

    /**
     * 调用相机  IMAGE_OPEN_CRAME
     */
    private void openCamera_2() {
        // Tries three camera intent actions in turn, each started with IMAGE_OPEN_CRAME. If
        // starting one throws, typically because no installed app handles that action, the next is
        // tried; after the third fails, a toast asks the user to pick from the gallery instead.
        Intent cameraIntent = new Intent();
        try {
            cameraIntent.setAction("android.media.action.STILL_IMAGE_CAMERA");
            this.startActivityForResult(cameraIntent, IMAGE_OPEN_CRAME);
        } catch (Exception e) {
            try {
                cameraIntent.setAction("android.media.action.IMAGE_CAPTURE_SECURE");
                this.startActivityForResult(cameraIntent, IMAGE_OPEN_CRAME);
            } catch (Exception e2) {
                try {
                    cameraIntent.setAction("android.media.action.STILL_IMAGE_CAMERA_SECURE");
                    this.startActivityForResult(cameraIntent, IMAGE_OPEN_CRAME);
                } catch (Exception e3) {
                    Toast.makeText(getContext(), "请从相册选择", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * 收集待上传的图片文件并触发上传
     * @param images
     */
    private void uploadPic(ArrayList<String> images) {
        // Rebuilds files from the given paths, skipping the "foot" entry, and posts IMAGE_PICCCC
        // to handler2 so the upload starts from the main thread's queue. Example: ["a.jpg",
        // "b.jpg", "foot"] yields two files, so NUM must reach 2 before the sheet closes.
        if (files.size() > 0) {
            files.clear();
        }
        for (int i = 0; i < images.size(); i++) {
            if (!images.get(i).equals("foot")) {
                files.add(new File(images.get(i)));
            }
        }
        handler2.sendEmptyMessage(IMAGE_PICCCC);

    }

    /**
     * Bound to the main thread, because the field is initialized while the activity is constructed
     * there; OkHttp callbacks post UPLOAD_END_FAIL here so their toast appears on that thread.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case IMAGE_PICCCC:
                    // An empty batch, holding only "foot" or no paths, shows a toast instead of
                    // sending any request.
                    if (files.size() > 0) {
                        for (int i = 0; i < files.size(); i++) {
                            XLog.d("第一 图片地址是==" + files.get(i).getPath());
                        }
                        toUpload();
                    } else {
                        XToast.showShort(getContext(), "请添加图片");
                    }
                    break;
                case UPLOAD_FILE_DONE:  //上传成功！
                    Toast.makeText(getContext(), "上传成功", Toast.LENGTH_LONG).show();
                    break;
                case UPLOAD_END_FAIL:
                    Toast.makeText(getContext(), "上传失败", Toast.LENGTH_LONG).show();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Sends one request per file and passes its index for logging; an empty user id stops before
     * any request. Exceptions are printed, and one thrown by upload ends the loop, so later files
     * in the batch are not sent.
     */
    private void toUpload() {
        try {
            String uid = ((MeterInsActivity) getActivity()).getUserID();

            if (uid.equals("")) {
                XToast.showShort(getContext(), "所需的Id为空");

            } else {
                for (int i = 0; i < files.size(); i++) {
                    upload(files.get(i).getPath(), i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int i = 0;

    /**
     * Posts the file's raw bytes as image/jpg to API.UPLOADIMAGE followed by "UID=" and the user
     * id, through a client built per call with a body-level logging interceptor. The call is
     * enqueued, so its callbacks run on an OkHttp worker thread after this method returns. Each
     * outcome, a failure or any HTTP response, counts once toward the batch through
     * countUploadResponse.
     */
    private void upload(String path, final int i) throws Exception {
        XLog.d("上传的图片地址=是==" + path + ",Uid=" + ((MeterInsActivity) getActivity()).getUserID());
        HttpInterceptor loggingInterceptor = new HttpInterceptor(new HttpInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("图片上传日志==RetrofitLog", message);
            }
        });
        //构建请求体，这里可以设置路径等参数
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), new File(path));
        loggingInterceptor.setLevel(HttpInterceptor.Level.BODY);
        //构建出OkHttpClient，这里可以添加一些属性，如缓存等
        OkHttpClient defaultClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
        //构建请求，设置访问地址，设置请求方式
        Request request = new Request.Builder()
                .url(API.UPLOADIMAGE + "UID=" + ((MeterInsActivity) getActivity()).getUserID())
                .post(imageBody)
                .build();
        //发送请求，并设置回调方法

        defaultClient.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    // Network-level failures post a failure toast to handler2 and still count, so
                    // the sheet can close once every file has an outcome.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        XLog.d("上传失败111");
                        handler2.sendEmptyMessage(UPLOAD_END_FAIL);
                        countUploadResponse();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            XLog.d("打压图片上传===" + response);
                            XLog.d("上传成功111顺序==" + i + "," + "," + NUM);
                            // Counts responses against files.size(). With 3 files, the first two
                            // responses raise NUM to 2, and the third raises it to 3 and dismisses
                            // the dialog.
                            countUploadResponse();
                        } finally {
                            // Closed in finally so the connection is released even if counting
                            // throws.
                            response.body().close();
                        }
                    }
                });
    }

    /**
     * Locks on the class object because NUM is static and several callbacks may finish at once on
     * different worker threads. Each call adds one; when the count equals files.size() the sheet
     * is dismissed and NUM goes back to 0 for the next batch. Example: two files with one failure
     * and one success give NUM 1, then 2, which closes the sheet.
     */
    private void countUploadResponse() {
        synchronized (MeterInsActivity.class) {
            NUM++;
            if (NUM == files.size()) {
                dialog.dismiss();
                NUM = 0;
            }
        }
    }

    /**
     * 图片的适配器
     */
    public class MyAdapter extends RecyclerArrayAdapter<PressPicListBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        /**
         * Every item of the server photo grid uses MyViewHolder; the position argument is only
         * logged.
         */
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int position) {
            XLog.d("返回的位置==" + position);
            MyViewHolder holder = new MyViewHolder(parent);
            return holder;
        }
    }

    /**
     * 图片的ViewHolder
     */
    public class MyViewHolder extends BaseViewHolder<PressPicListBean.DataList> {

        /**
         * Image view from item_jg_detail_pic, found once in the constructor and filled by setData.
         */
        ImageView iv_pic;  //图片id

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_jg_detail_pic);
            iv_pic = $(R.id.iv_jg_detail);        //找到控件

        }

        /**
         * Loads the photo URL with Picasso, scaled to fit the view, and shows the launcher icon
         * while loading and on error; tagging with the application context lets those requests be
         * paused or cancelled by that tag.
         */
        @Override
        public void setData(PressPicListBean.DataList data) {
            XLog.d("加载图片是==" + data.getURL());
            Picasso.with(getApplicationContext())
                    .load(data.getURL())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .fit()
                    .tag(getApplicationContext())
                    .into(iv_pic);
        }
    }
}
