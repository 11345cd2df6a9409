/*
 * Fetches the install list asynchronously with a GET that carries LoginID, one method per
 * endpoint, and sends the parsed bean to the view. Both methods share one rule. res_code 1 means
 * success and goes to the matching setter, while any other code or a request error calls showNull.
 */
package teco.meterintall.view.main.meterins;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.api.API;
import teco.meterintall.bean.MeterTaskNewBean;
import teco.meterintall.view.taskFragment.task_Install.MeterTaskListBean;

public class MeterInsPresenter extends MeterInsContract.Presenter {


    @Override   //安装列表
    public void getMeterIns(String LoginID) {
        OkHttp.getInstance().get(API.getUserList)
                .param("LoginID", LoginID)
                .enqueue(new JsonCallback<MeterTaskNewBean>() {
                    @Override
                    public void onSuccess(MeterTaskNewBean list) {
                        // Only a res_code of exactly 1 counts as success; for example, 0 or -1
                        // ends in showNull just like an empty list.
                        if (list.getRes_code() == 1) {
                            getView().setMeterIns(list);
                        } else {
                            getView().showNull();
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // Network or parse failures reach the view the same way as an empty
                        // result, so the view cannot tell the two apart.
                        getView().showNull();
                    }
                });
    }

    @Override   //安装列表 新接口
    public void getMeterInsNew(String LoginID) {
        OkHttp.getInstance().get(API.getUserListNew)
                .param("LoginID", LoginID)
                .enqueue(new JsonCallback<MeterTaskListBean>() {
                    @Override
                    public void onSuccess(MeterTaskListBean list) {
                        if (list.getRes_code() == 1) {
                            getView().setMeterInsNew(list);
                        } else {
                            getView().showNull();
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        getView().showNull();
                    }
                });
    }

}
