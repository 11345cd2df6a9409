/*
 * Requests app update info from API.updateApp with PhoneType and AppType. On res_code 1 it logs
 * the version name, code and download path and passes the bean to the view's getSerialNo. Any
 * other code is dropped without notice, and a network error is only logged.
 */
package teco.meterintall.view.taskFragment.task_jian;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.api.API;
import teco.meterintall.bean.UpdateBean;

public class JianPresenter  extends JianContactrt.Presenter{
    @Override
    public void getUpdateInfo(String type, String AppType) {
        OkHttpUtils.get(API.updateApp)
                .params("PhoneType", type)
                .params("AppType", AppType)
        .execute(new FastjsonCallback<UpdateBean>(UpdateBean.class) {
            @Override
            public void onResponse(boolean b, UpdateBean updateBean, Request request, Response response) {
                // Only code 1 reaches the view, so the view is never told about a refused request.
                if (updateBean.getRes_code()==1){
                        XLog.d("更新apk数据获取成功=="+updateBean.getVersionName()+","+updateBean.getVersionCode()
                                +","+updateBean.getDownLoadPath());
                    getView().getSerialNo(updateBean);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XLog.d("获取版本号 网络异常");
            }
        });
    }
}
