/*
 * Drives the install-test step of the meter installation flow hosted by MeterInsActivity.
 * onBindData requests the user's meter info and, when the host's getIsNorC is null, empty or "0",
 * the test pictures. setMeterInfo fills the labels and calls updateMeterState, which either
 * disables both buttons or requests the test log. setTestStatus then re-polls every 10 seconds
 * while the status is "0" and moves the step view when it is "1"; updateTestResult sets both
 * buttons from the result, the picture bean and a second user-info request. Clicks are routed by
 * each button's current label text, so the labels also act as state.
 */
package teco.meterintall.view.taskFragment.task_Install.test;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;

import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;
import me.lanmezo.recycler.adapter.CommonAdapter;
import me.lanmezo.recycler.adapter.holder.RecyclerHolder;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.base.BaseFragment;
import teco.meterintall.bean.MeterTestBean;
import teco.meterintall.bean.UserInfoHisBean;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.taskFragment.task_Install.MeterInsActivity;
import teco.meterintall.view.taskFragment.task_Install.pressure.PressPicListBean;
import teco.meterintall.widget.TostDialog;

public class TestFragment extends BaseFragment<TestPresenter> implements TestContract.View {

    /**
     * None of these views is assigned in this class; they must be set before onBindView and the
     * later callbacks run, since all of those use them without null checks.
     */
    RecyclerView recyclerview;
    Button test;
    Button last;
    Button next;
    /**
     * Shows the test log entries returned through setMeterTest.
     */
    private CommonAdapter<MeterTestBean.DataListBean> commonAdapter;
    /**
     * Latest meter info from setMeterInfo. updateMeterState, setTestStatus, updateTestResult,
     * showFailerDialog and the test-button branch all read it, so setMeterInfo must run before any
     * of them.
     */
    private UserInfoHisBean userInfoHisBean;
    /**
     * Incremented on each delayed poll in setTestStatus.
     */
    private int count = 0;
    TextView meterNo;
    TextView household;
    TextView installationPersonnel;
    TextView address;
    TextView testResult;
    /**
     * Picture result from setTestRPic; null or res_code 0 makes the test button offer upload, any
     * other res_code offers review.
     */
    PressPicListBean TestRPic;
    /**
     * Counts test starts from the test button; showFailerDialog posts the anomaly log only when it
     * equals exactly 3.
     */
    private int TestCount = 0;

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {

        commonAdapter = new CommonAdapter<MeterTestBean.DataListBean>() {

            @Override
            protected void convert(RecyclerHolder holder, MeterTestBean.DataListBean bean, int position) {
                // Step time and content are joined by two spaces, e.g. time "10:02" and content
                // "start" give "10:02  start".
                holder.getTextView(R.id.textView).setText(bean.getStepTime() + "  " + bean.getStepContent());
            }

            @Override
            protected int getLayoutId() {
                return R.layout.item_metertest;
            }
        };
        // Vertical list, one row per test log entry.
        recyclerview.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getContext()));
        recyclerview.setAdapter(commonAdapter);
    }

    @Override
    public void onBindData() {
        // The title is the Chinese text when AutoActivity.yuyan is "zh" and the English text for
        // any other value; the same rule picks every label in this class.
        if (AutoActivity.yuyan.equals("zh")) {
            ((MeterInsActivity) getActivity()).setTile("安装测试");
        } else {
            ((MeterInsActivity) getActivity()).setTile("Installing testing");

        }
        // The result comes back through setMeterInfo, which also triggers the test-log request.
        getPresenter().getMeterInfo(((MeterInsActivity) getActivity()).getUserID());

        // The picture request is made only when getIsNorC is null, empty or "0"; for any other
        // value TestRPic stays null unless set elsewhere.
        if (((MeterInsActivity) getActivity()).getIsNorC() == null || ((MeterInsActivity) getActivity()).getIsNorC().equals("")) {
            getPresenter().getMeterTestPic(((MeterInsActivity) getActivity()).getUserID());

        } else if (((MeterInsActivity) getActivity()).getIsNorC().equals("0")) {
            getPresenter().getMeterTestPic(((MeterInsActivity) getActivity()).getUserID());

        }
    }

    @Override
    public void setMeterInfo(UserInfoHisBean userInfoHisBean) {
        this.userInfoHisBean = userInfoHisBean;
        // The null/empty branch and the "0" branch are identical: next becomes the complete
        // button, and meter state maps to step view 4→3, 5/6/7→5, 8/15→6. Any other state leaves
        // the step view unchanged.
        if (userInfoHisBean.getIsNorC() == null || userInfoHisBean.getIsNorC().equals("")) {
            if (AutoActivity.yuyan.equals("zh")) {
                next.setText("安装完成");
            } else {
                next.setText("Complete");

            }
            if (userInfoHisBean.getMeterState().equals("4")) {
                ((MeterInsActivity) getActivity()).setStepView(3);
            } else if (userInfoHisBean.getMeterState().equals("5")) {
                ((MeterInsActivity) getActivity()).setStepView(5);
            } else if (userInfoHisBean.getMeterState().equals("6")) {
                ((MeterInsActivity) getActivity()).setStepView(5);
            } else if (userInfoHisBean.getMeterState().equals("7")) {
                ((MeterInsActivity) getActivity()).setStepView(5);
            } else if (userInfoHisBean.getMeterState().equals("8")) {
                ((MeterInsActivity) getActivity()).setStepView(6);
            } else if (userInfoHisBean.getMeterState().equals("15")) {
                ((MeterInsActivity) getActivity()).setStepView(6);
            }
        } else if (userInfoHisBean.getIsNorC().equals("0")) {
            if (AutoActivity.yuyan.equals("zh")) {
                next.setText("安装完成");
            } else {
                next.setText("Complete");

            }
            if (userInfoHisBean.getMeterState().equals("4")) {
                ((MeterInsActivity) getActivity()).setStepView(3);
            } else if (userInfoHisBean.getMeterState().equals("5")) {
                ((MeterInsActivity) getActivity()).setStepView(5);
            } else if (userInfoHisBean.getMeterState().equals("6")) {
                ((MeterInsActivity) getActivity()).setStepView(5);
            } else if (userInfoHisBean.getMeterState().equals("7")) {
                ((MeterInsActivity) getActivity()).setStepView(5);
            } else if (userInfoHisBean.getMeterState().equals("8")) {
                ((MeterInsActivity) getActivity()).setStepView(6);
            } else if (userInfoHisBean.getMeterState().equals("15")) {
                ((MeterInsActivity) getActivity()).setStepView(6);
            }
        } else {
            // For any other getIsNorC the next label is left as it is, and only state 4→3 and 5→4
            // move the step view.
            if (userInfoHisBean.getMeterState().equals("4")) {
                ((MeterInsActivity) getActivity()).setStepView(3);
            } else if (userInfoHisBean.getMeterState().equals("5")) {
                ((MeterInsActivity) getActivity()).setStepView(4);
            }
        }

        meterNo.setText(userInfoHisBean.getSerialNo());
        household.setText(userInfoHisBean.getUserName());
        installationPersonnel.setText(userInfoHisBean.getInstallMan());
        address.setText(userInfoHisBean.getAddress());
        // Integer.parseInt throws NumberFormatException if the meter state is not integer text.
        updateMeterState(Integer.parseInt(userInfoHisBean.getMeterState()));

    }

    @Override
    public void setMeterTest(List<MeterTestBean.DataListBean> data) {
        commonAdapter.setDatas(data);
    }

    @Override
    public void updateMeterState(int meterState) {
        // States below 4 lock both buttons and show untested; 4 or above requests the test log for
        // this serial and DTU number instead.
        if (meterState < 4) {
            test.setEnabled(false);
            test.setBackgroundResource(R.drawable.button_normal);
            next.setEnabled(false);
            next.setBackgroundResource(R.drawable.button_normal);
            updateTestResult("未测试");
        } else {
            getPresenter().getMeterTest(userInfoHisBean.getSerialNo(), userInfoHisBean.getDTUNo());
        }

    }

    @Override
    public void setTestStatus(String s) {
        // Only "", "0" and "1" change the display; any other status falls through to the host
        // refresh at the end.
        switch (s) {
            case "":
                // An empty status still counts as complete when the meter state is already "8" or
                // "15", e.g. state "15" shows the complete result.
                if (userInfoHisBean.getMeterState().equals("8")) {
                    updateTestResult("测试完成");
                } else if (userInfoHisBean.getMeterState().equals("15")) {
                    updateTestResult("测试完成");
                } else {
                    updateTestResult("未测试");
                }
                break;
            case "0":
                // test still running: poll again after 10 seconds
                OkHttp.getDelivery().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        count++;
                        // A NullPointerException in the toast or the request, e.g. from a null
                        // userInfoHisBean, is printed and ends this poll without rethrowing.
                        try {
                            if (AutoActivity.yuyan.equals("zh")) {
                                showToast("任务执行中，请稍等");
                            } else {
                                showToast("Please wait while the task is in progress");

                            }
                            getPresenter().getMeterTest(userInfoHisBean.getSerialNo(), userInfoHisBean.getDTUNo());

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, 10000);
                // While the poll is pending, the test button is relabelled as retest and the
                // result shows testing.
                if (AutoActivity.yuyan.equals("zh")) {
                    test.setText("重新测试");
                } else {
                    test.setText("Retest");

                }
                updateTestResult("测试中");
                break;
            case "1":
                // Status "1" with getIsNorC null, empty or "0" moves the step view to 6 if the
                // meter state is "8", otherwise to 5; any other getIsNorC goes to 4.
                if (userInfoHisBean.getIsNorC() == null || userInfoHisBean.getIsNorC().equals("")) {
                    if (userInfoHisBean.getMeterState().equals("8")) {
                        ((MeterInsActivity) getActivity()).setStepView(6);
                    } else {
                        ((MeterInsActivity) getActivity()).setStepView(5);
                    }
                } else {
                    if (userInfoHisBean.getIsNorC().equals("0")) {
                        if (userInfoHisBean.getMeterState().equals("8")) {
                            ((MeterInsActivity) getActivity()).setStepView(6);
                        } else {
                            ((MeterInsActivity) getActivity()).setStepView(5);
                        }
                    } else {
                        ((MeterInsActivity) getActivity()).setStepView(4);
                    }
                }

                updateTestResult("测试完成");
                break;
            default:
                break;
        }
        ((MeterInsActivity) getActivity()).onBindData();

    }

    /**
     * Only the complete string can enable a button; any other string just shows its text and
     * disables next. The text is stored in Chinese and mapped to English when yuyan is not "zh",
     * e.g. "测试中" shows "Testing".
     */
    private void updateTestResult(String str) {
        if (str.equals("测试完成")) {
            // For null/empty getIsNorC, completion unlocks the test button as a picture step:
            // upload when no pictures exist, review when they do.
            if (userInfoHisBean.getIsNorC() == null || userInfoHisBean.getIsNorC().equals("")) {
                test.setEnabled(true);
                test.setBackgroundResource(R.drawable.button_press);
                // With no picture result yet, or res_code 0, next stays locked until pictures are
                // uploaded.
                if (TestRPic == null || TestRPic.getRes_code() == 0) {
                    if (AutoActivity.yuyan.equals("zh")) {
                        test.setText("上传照片");
                    } else {
                        test.setText("To upload pictures");

                    }
                    next.setEnabled(false);
                    next.setBackgroundResource(R.drawable.button_normal);
                } else {
                    if (AutoActivity.yuyan.equals("zh")) {
                        test.setText("查看照片");
                    } else {
                        test.setText("Review images");
                    }
                    // With pictures present, next's enabled state is left to the asynchronous
                    // getUserinfo reply.
                    getUserinfo(((MeterInsActivity) getActivity()).getUserID(), next);
                }
                if (AutoActivity.yuyan.equals("zh")) {
                    testResult.setText(str);
                } else {
                    if (str.equals("未测试")) {
                        testResult.setText("NO TEST");
                    } else if (str.equals("测试中")) {
                        testResult.setText("Testing");

                    } else if (str.equals("测试完成")) {
                        testResult.setText("Test complete");
                    }
                }

            } else {
                // The "0" branch repeats the null/empty handling exactly.
                if (userInfoHisBean.getIsNorC().equals("0")) {
                    test.setEnabled(true);
                    test.setBackgroundResource(R.drawable.button_press);
                    if (TestRPic == null || TestRPic.getRes_code() == 0) {
                        if (AutoActivity.yuyan.equals("zh")) {
                            test.setText("上传照片");
                        } else {
                            test.setText("To upload pictures");

                        }
                        next.setEnabled(false);
                        next.setBackgroundResource(R.drawable.button_normal);
                    } else {
                        if (AutoActivity.yuyan.equals("zh")) {
                            test.setText("查看照片");
                        } else {
                            test.setText("Review images");
                        }
                        getUserinfo(((MeterInsActivity) getActivity()).getUserID(), next);
                    }
                    if (AutoActivity.yuyan.equals("zh")) {
                        testResult.setText(str);
                    } else {
                        if (str.equals("未测试")) {
                            testResult.setText("NO TEST");
                        } else if (str.equals("测试中")) {
                            testResult.setText("Testing");

                        } else if (str.equals("测试完成")) {
                            testResult.setText("Test complete");
                        }
                    }
                } else {
                    // Any other getIsNorC skips the picture step: test is locked and next is
                    // unlocked at once.
                    test.setEnabled(false);
                    test.setBackgroundResource(R.drawable.button_normal);
                    if (AutoActivity.yuyan.equals("zh")) {
                        testResult.setText(str);
                    } else {
                        if (str.equals("未测试")) {
                            testResult.setText("NO TEST");
                        } else if (str.equals("测试中")) {
                            testResult.setText("Testing");

                        } else if (str.equals("测试完成")) {
                            testResult.setText("Test complete");
                        }
                    }
                    next.setEnabled(true);
                    next.setBackgroundResource(R.drawable.button_press);
                }

            }
        } else {
            if (AutoActivity.yuyan.equals("zh")) {
                testResult.setText(str);
            } else {
                if (str.equals("未测试")) {
                    testResult.setText("NO TEST");
                } else if (str.equals("测试中")) {
                    testResult.setText("Testing");

                } else if (str.equals("测试完成")) {
                    testResult.setText("Test complete");
                }
            }
            // Any non-complete result always locks next.
            next.setEnabled(false);
            next.setBackgroundResource(R.drawable.button_normal);
        }
    }

    /**
     * Fetches fresh user info and sets only the next button. With res_code 1 and state "8" or
     * "15", next is locked and the step view goes to 6; any other reply unlocks it. On a network
     * error the button is left unchanged. The reply's bean shadows the field and is not stored.
     */
    private void getUserinfo(String userID, Button next) {
        OkHttp.getInstance().get(API.UserInfo222
        ).param("UserID", userID).enqueue(new JsonCallback<UserInfoHisBean>() {
            @Override
            public void onSuccess(UserInfoHisBean userInfoHisBean) {
                if (userInfoHisBean.getRes_code() == 1) {
                    if (userInfoHisBean.getMeterState().equals("8") || userInfoHisBean.getMeterState().equals("15")) {
                        next.setEnabled(false);
                        next.setBackgroundResource(R.drawable.button_normal);
                        ((MeterInsActivity) getActivity()).setStepView(6);
                    } else {
                        next.setEnabled(true);
                        next.setBackgroundResource(R.drawable.button_press);
                    }
                } else {
                    next.setEnabled(true);
                    next.setBackgroundResource(R.drawable.button_press);

                }

            }

            @Override
            public void onError(Call call, OkHttpException e) {
            }
        });
    }

    public void onViewClicked(View view) {

        // The last and next buttons act on their label text, so a label must exactly match one of
        // the strings checked below in either language.
        switch (view.getId()) {
            // Returns to fragment 0 and step view 2.
            case R.id.last:
                ((MeterInsActivity) getActivity()).switchFragment(0);
                ((MeterInsActivity) getActivity()).setBack(true);
                ((MeterInsActivity) getActivity()).setStepView(2);
                break;
            case R.id.next:
                // The complete label submits the installation; the camera label opens picture
                // upload; any other label moves on to fragment 2 and step view 5.
                if (next.getText().toString().equals("安装完成") || next.getText().toString().equals("Complete")) {
                    XLog.d("执行 安装完成的方法=参数=提交的用户ID===" + ((MeterInsActivity) getActivity()).getUserID() + ",,DTUNo==" + ((MeterInsActivity) getActivity()).getDTUNo() + ",,燃气表==" + meterNo.getText().toString() + ",,登录ID==" + SharePrefer.readLoginId(getContext()));
                    getPresenter().startInstallOk(((MeterInsActivity) getActivity()).getUserID(), ((MeterInsActivity) getActivity()).getDTUNo(), meterNo.getText().toString(), SharePrefer.readLoginId(getContext()));
                } else {
                    if (next.getText().toString().equals("拍照功能") || next.getText().toString().equals("Camera")) {
                        ((MeterInsActivity) getActivity()).toUploadPic();
                    } else {
                        ((MeterInsActivity) getActivity()).switchFragment(2);
                        ((MeterInsActivity) getActivity()).setBack(true);
                        ((MeterInsActivity) getActivity()).setStepView(5);
                    }
                }
                break;
            case R.id.test:
                // Upload and review labels open the picture flows. Any other label starts a test,
                // counts it in TestCount and locks the button; showFailerDialog unlocks it again.
                if (test.getText().toString().equals("上传照片") || test.getText().toString().equals("To upload pictures")) {
                    ((MeterInsActivity) getActivity()).toUploadPic();
                } else if (test.getText().toString().equals("查看照片") || test.getText().toString().equals("Review images")) {
                    ((MeterInsActivity) getActivity()).showUploadPicDialog(TestRPic);
                } else {
                    TestCount++;
                    getPresenter().startMeterTest(userInfoHisBean.getSerialNo(), SharePrefer.readLoginId(getContext()), userInfoHisBean.getDTUNo(), userInfoHisBean.getIsNorC());
                    test.setEnabled(false);
                    test.setBackgroundResource(R.drawable.button_normal);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_installtest;
    }

    @Override
    public void showOKDialog() {
        next.setEnabled(false);
        next.setBackgroundResource(R.drawable.button_normal);
        TostDialog customDialog = new TostDialog(getContext(), getString(R.string.meter_over));


        customDialog.show();
        customDialog.setOnItemClickListener(new TostDialog.OnItemClickListener() {
            @Override
            public void onCancel() {

                customDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                MeterInsActivity.instance.finish();
                customDialog.dismiss();

            }
        });


    }

    @Override
    public void showFailerDialog() {
        test.setEnabled(true);
        test.setBackgroundResource(R.drawable.button_press);
        // after the third failed test, log a flow anomaly
        if (TestCount == 3) {
            OkHttp.getInstance().get(API.updateTestLog
            ).param("SerialNo", userInfoHisBean.getSerialNo()).param("LoginID", SharePrefer.readLoginId(getContext())).param("LogContent", "流量异常").enqueue(new JsonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean s) {
                    if (s.getRes_code() == 1) {
                        String str = AutoActivity.yuyan.equals("zh") ? "流量异常" : "Traffic Anomaly";
                        TostDialog customDialog = new TostDialog(getContext(), str);
                        customDialog.show();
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
                    }

                }

                @Override
                public void onError(Call call, OkHttpException e) {
                    XLog.d("网络异常");
                }
            });
        }


    }

    @Override
    public void setTestRPic(PressPicListBean teatRPic) {
        this.TestRPic = teatRPic;
        if (teatRPic.getRes_code() != 0) {
            if (AutoActivity.yuyan.equals("zh")) {
                test.setText("查看照片");
            } else {
                test.setText("Review images");
            }
            getUserinfo(((MeterInsActivity) getActivity()).getUserID(), next);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (((MeterInsActivity) getActivity()).getIsNorC() == null || ((MeterInsActivity) getActivity()).getIsNorC().equals("")) {
            getPresenter().getMeterTestPic(((MeterInsActivity) getActivity()).getUserID());

        } else if (((MeterInsActivity) getActivity()).getIsNorC().equals("0")) {
            getPresenter().getMeterTestPic(((MeterInsActivity) getActivity()).getUserID());

        }
    }


}
