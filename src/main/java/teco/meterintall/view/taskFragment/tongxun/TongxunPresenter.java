/*
 * Loads the communication-fault task list for a login ID and hands the parsed TongxunListBean to
 * the attached view, or reports failure to it.
 */
package teco.meterintall.view.taskFragment.tongxun;

import com.monians.xlibrary.log.XLog;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.api.API;
import teco.meterintall.view.taskFragment.tongxun.bean.TongxunListBean;

public class TongxunPresenter extends TongxunContract.Presenter {

    @Override
    public void getTongxunList(String loginid) {
        OkHttp.getInstance()
                .get(API.tongxun)
                .param("LoginID",loginid)
                .enqueue(new JsonCallback<TongxunListBean>() {
                    @Override
                    public void onSuccess(TongxunListBean response) {
                        // The whole response goes to setUserInfo, including its res_code, so the
                        // view decides how to treat a non-success code.
                        getView().setUserInfo(response);
                    }

                    @Override
                    public void onError(Call call, OkHttpException error) {
                        XLog.d("网络异常");
                        // Errors reach the view only as the fixed string "error", and the failure
                        // details are not passed on.
                        getView().setError("error");
                    }
                });
    }
}
