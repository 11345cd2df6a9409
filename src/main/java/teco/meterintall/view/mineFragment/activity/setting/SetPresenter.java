/*
 * Asks the isHavePWd endpoint about the given login ID and passes the parsed BaseBean to the view,
 * or shows a toast on failure.
 */
package teco.meterintall.view.mineFragment.activity.setting;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.api.API;
import teco.meterintall.base.BaseBean;

public class SetPresenter extends SetControl.Presenter {

    @Override
    public void getIsPassword(String tel) {
        OkHttpUtils.get(API.isHavePWd)
                .params("LoginID",tel)
                .execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean bean, Request request, Response response) {
                        getView().setIsPassword(bean);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("网络异常");
                        getView().shoToast("网络异常");
                    }
                });
    }
}
