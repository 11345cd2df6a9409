/*
 * Runs the network calls for the meter test step and reports their results to the view. The calls
 * fetch user and meter info, start a test, fetch the test results, confirm the installation and
 * load the test pictures. Each call is queued on the shared OkHttp instance and its callback calls
 * back into getView(). startMeterTest chains into getMeterTest when the server accepts the start,
 * and getMeterTest first looks through the dispatcher for its own tag so that only one results
 * fetch is in flight at a time. onViewDetached cancels both tags, which drops any call that has
 * not yet delivered its result.
 */
package teco.meterintall.view.taskFragment.task_Install.test;

import com.monians.xlibrary.log.XLog;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.bean.MeterTestBean;
import teco.meterintall.bean.UserInfoHisBean;
import teco.meterintall.view.taskFragment.task_Install.pressure.PressPicListBean;

/**
 * Presenter for the meter test step. Requests are tagged with this presenter, and the results fetch
 * with its own tag, so detaching the view cancels all of them through those two tags.
 */
public class TestPresenter extends TestContract.Presenter {

    /**
     * A separate tag for results fetches. A plain Object matches by identity, so the duplicate
     * check in getMeterTest finds only calls tagged with this object and never those tagged with
     * the presenter itself.
     */
    private final Object meterTestTag = new Object();

    /**
     * Shared onError handler for every request here. It shows the Chinese text when
     * AutoActivity.yuyan equals "zh" and the English text otherwise, and it shows nothing while
     * getView() returns null.
     */
    private void showRequestError() {
        if (getView() != null) {
            getView().showToast(AutoActivity.yuyan.equals("zh") ? "网络请求失败" : "Request failed");
        }
    }


    @Override
    public void getMeterInfo(String UID) {
        // GET to API.UserInfo222 with UserID. On res_code 1 the bean goes to setMeterInfo, and any
        // other code shows the server's res_msg as a toast.
        OkHttp.getInstance()
                .get(API.UserInfo222)
                .param("UserID", UID)
                .tag(this)
                .enqueue(new JsonCallback<UserInfoHisBean>() {

                    @Override
                    public void onSuccess(UserInfoHisBean bean) {
                        if (bean.getRes_code() == 1) {
                            getView().setMeterInfo(bean);
                        } else {
                            getView().showToast(bean.getRes_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        showRequestError();
                    }
                });
    }

    // 获取测试结果
    @Override
    public void getMeterTest(final String serialNo, final String dtuNo) {
        // Return early while an earlier MeterTest call is queued or running. Other requests from
        // this presenter do not stop this fetch.
        for (Call call : OkHttp.getInstance().okHttpClient().dispatcher().queuedCalls()) {
            // A call still waiting in the dispatcher counts as in progress.
            if (meterTestTag.equals(call.request().tag())) {
                return;
            }
        }
        // A call is also checked after it has moved from the queue to the running list, so a fetch
        // that has already started blocks a new one as well.
        for (Call call : OkHttp.getInstance().okHttpClient().dispatcher().runningCalls()) {
            if (meterTestTag.equals(call.request().tag())) {
                return;
            }
        }
        // Tagged with meterTestTag rather than this, so the scans above see only results fetches.
        OkHttp.getInstance()
                .get(API.MeterTest)
                .param("SerialNo", serialNo) //设备序列号
                .param("DTUNo", dtuNo)  //集中器协议地址
                .tag(meterTestTag)
                .enqueue(new JsonCallback<MeterTestBean>() {

                    @Override
                    public void onSuccess(MeterTestBean bean) {
                        if (getView() != null) {
                            // The test status is passed to the view before res_code is checked, so
                            // it is updated even when the fetch fails. On code 1 the data list is
                            // shown, and on any other code the failure dialog opens.
                            getView().setTestStatus(bean.getTestState());
                            if (bean.getRes_code() == 1) {
                                XLog.d("测试结果获取成功");
                                getView().setMeterTest(bean.getDataList());
                            } else {
                                XLog.d("测试结果获取失败");
                                getView().showFailerDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        showRequestError();
                    }
                });
    }

    //开始测试
    @Override
    public void startMeterTest(final String serialNo, final String loginId, final String dtuNo, String sCode) {
        // sCode selects the endpoint: "0" uses MeterInstallTest and any other value uses
        // MeterInstallTestHuan. sCode must not be null, because equals is called on it.
        String apiUrl = API.MeterInstallTest;
        if (!sCode.equals("0")){
            apiUrl = API.MeterInstallTestHuan;
        }
        OkHttp.getInstance()
                .get(apiUrl)
                .param("SerialNo", serialNo) //设备序列号
                .param("LoginID", loginId)  //登陆id
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean) {
                        int resCode = bean.getRes_code();
                        // Both -1 and 1 count as an accepted start. For example, code 1 enqueues a
                        // results fetch (unless one is already in flight) and then sets the status
                        // to "0". Code 0 skips both steps. The server's res_msg is shown as a
                        // toast for every code.
                        if (resCode == -1 || resCode == 1) {
                            getMeterTest(serialNo, dtuNo);
                            // getMeterTest only enqueues a request, so "0" is set here before that
                            // fetch can replace it with the server's test state.
                            getView().setTestStatus("0");
                        }
                        getView().showToast(bean.getRes_msg());
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        showRequestError();
                    }
                });
    }

    @Override
    public void startInstallOk(final String UID, String DTUNo, String SerialNo, String LoginID) {
        // GET to API.toInstallOk with the user, concentrator, serial number and login id.
        OkHttp.getInstance()
                .get(API.toInstallOk)
                .param("UID", UID)
                .param("DTUNo", DTUNo)
                .param("SerialNo", SerialNo)
                .param("LoginID", LoginID)
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Code 1 shows the server message and the OK dialog. Code -1 shows a local
                        // prompt to upload photos in place of the server message. Any other code
                        // shows res_msg.
                        if (bean.getRes_code() == 1) {
                            getView().showToast(bean.getRes_msg());
                            getView().showOKDialog();
                        } else if (bean.getRes_code() == -1) {
                            if (AutoActivity.yuyan.equals("zh")) {
                                getView().showToast("请上传照片");
                            } else {
                                getView().showToast("Please upload photos");
                            }
                        } else {
                            getView().showToast(bean.getRes_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        showRequestError();
                    }
                });
    }

    @Override
    public void getMeterTestPic(String UID) {
        // GET to API.getPressPic for the given UID.
        OkHttp.getInstance()
                .get(API.getPressPic)
                .param("UID", UID)
                .tag(this)
                .enqueue(new JsonCallback<PressPicListBean>() {

                    @Override
                    public void onSuccess(PressPicListBean bean) {
                        // setTestRPic receives the bean whatever its res_code, so the view has to
                        // handle a non-1 code itself.
                        if (bean.getRes_code() == 1) {
                            getView().setTestRPic(bean);
                        } else {
                            getView().setTestRPic(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        showRequestError();
                    }
                });
    }


    @Override
    protected void onViewDetached() {
        super.onViewDetached();
        // Cancels every request tagged with this presenter or the results-fetch tag, including ones
        // still waiting in the dispatcher queue.
        OkHttp.getInstance().cancelTag(this);
        OkHttp.getInstance().cancelTag(meterTestTag);
    }
}
