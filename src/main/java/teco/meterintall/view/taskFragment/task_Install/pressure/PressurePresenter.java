/*
 * Implements the pressure step's network calls: each method sends a GET with its IDs as query
 * parameters, hands the parsed bean to the view and treats res_code 1 as success. Starting a
 * pressure test and confirming installation both chain into getMeterPress, so the view's pressure
 * result is refreshed after either succeeds. Transport errors are ignored except when confirming
 * installation, which shows a localized failure toast.
 */
package teco.meterintall.view.taskFragment.task_Install.pressure;

import com.monians.xlibrary.log.XLog;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.bean.PresuResultBean;
import teco.meterintall.bean.ToPressBean;
import teco.meterintall.bean.UserInfoHisBean;

/**
 * 打压
 */


public class PressurePresenter extends PressureContract.Presenter {
    @Override
    public void getMeterInfo(final String serialNo,String userId) {
        OkHttp.getInstance().get(API.UserInfo222)
                .param("UserID",userId)
                .tag(this)
                .enqueue(new JsonCallback<UserInfoHisBean>() {
                    @Override
                    public void onSuccess(UserInfoHisBean bean) {
                        if (bean.getRes_code() == 1) {
                            getView().setMeterInfo(bean);
                        } else
                            getView().showToast(bean.getRes_msg());
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                    }
                });
    }

    @Override
    public void getMeterPress(final String serialNo) {
        // Only res_code 1 reaches the view; other codes and transport errors leave the screen
        // unchanged and show no message.
        OkHttp.getInstance().get(API.getPresResult)
                .param("SerialNo", serialNo)
                .tag(this)
                .enqueue(new JsonCallback<PresuResultBean>() {
                    @Override
                    public void onSuccess(PresuResultBean bean) {

                        if (bean.getRes_code() == 1) {
                            // An exception thrown while the view applies the result is printed and
                            // swallowed so it does not escape the callback.
                            try {
                                getView().setPreResult(bean);
                                XLog.d("执行打压数据获取显示");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                    }
                });
    }

    @Override
    public void startMeterPress( final String serialNo,String userID) {
        // The start request carries SerialNo and LoginID, and LoginID is filled from the userID
        // argument.
        OkHttp.getInstance().get(API.toPressMeter)
                .param("SerialNo", serialNo)
                .param("LoginID", userID)
                .tag(this)
                .enqueue(new JsonCallback<ToPressBean>() {
                    @Override
                    public void onSuccess(ToPressBean bean) {

                        // serialNo is final so the callback can reuse it to fetch the new result
                        // right after the server accepts the start.
                        if (bean.getRes_code() == 1){
                            getMeterPress(serialNo);
                        }

                        else
                            getView().showToast(bean.getRes_msg());
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                    }
                });
    }

    @Override
    public void startInstallOk(final String uId, String dtuNo, final String serialNo, String loginId) {
        OkHttp.getInstance().get(API.toInstallOk)
                .param("UID", uId)
                .param("DTUNo", dtuNo)
                .param("SerialNo", serialNo)
                .param("LoginID", loginId)
                .tag(this)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Code 1 refreshes the result, shows the server message and then the
                        // completion dialog. Code -1 is handled locally as missing photos, with
                        // the text chosen by AutoActivity.yuyan: "zh" gives Chinese, anything else
                        // gives English.
                        if (bean.getRes_code() == 1) {
                            getMeterPress(serialNo);
                            getView().showToast(bean.getRes_msg());
                            getView().showOKDialog();
                        }else if (bean.getRes_code()==-1){
                            if (AutoActivity.yuyan.equals("zh")) {
                                getView().showToast("请上传照片");
                            } else {
                                getView().showToast("Please upload photos");
                            }
                        }
                        else
                            getView().showToast(bean.getRes_msg());
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // Only this request reports transport failures to the user.
                        if (AutoActivity.yuyan.equals("zh")) {
                            getView().showToast("安装确认失败");
                        } else {
                            getView().showToast("Installation confirmation failed");
                        }
                    }
                });
    }

    @Override
    public void getMeterPressPic(String Uid) {
        OkHttp.getInstance().get(API.getPressPic)
                .param("UID", Uid)
                .tag(this)
                .enqueue(new JsonCallback<PressPicListBean>() {
                    @Override
                    public void onSuccess(PressPicListBean bean) {
                        // Both branches pass the bean on, so the view receives the photo list
                        // whatever res_code says and must check it itself.
                        if (bean.getRes_code() == 1) {

                            getView().setPreRPic(bean);
                        } else {
                            getView().setPreRPic(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {

                    }
                });
    }
}
