/*
 * Fetches data for JingGGDoTwoActivity through three static methods. Each one sends an
 * asynchronous GET with OkHttpUtils, has FastjsonCallback parse the JSON body into a bean class,
 * and passes that bean to a setter on the activity it was given. The anonymous callback holds the
 * activity until the request completes. On failure the only effect is a debug log line, so the
 * activity keeps whatever data it already showed.
 */
package teco.meterintall.view.taskFragment.jiankong.jinggai;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.api.API;
import teco.meterintall.view.taskFragment.jiankong.bean.JInGGBiaoQian;
import teco.meterintall.view.taskFragment.jiankong.bean.JinGGdoingContentBean;
import teco.meterintall.view.taskFragment.jiankong.bean.JinGGdoingPicOneBean;

public class JinggUtils {


    /**
     * Sends deviceid as the DeviceID query parameter. The bean reaches setOnePicData only when it
     * is non-null, so a missing result leaves the activity untouched.
     */
    public static void getPicFile_one(JingGGDoTwoActivity context,String deviceid) {
        OkHttpUtils.get(API.JingGetFiles)
                .params("DeviceID", deviceid)
                .execute(new FastjsonCallback<JinGGdoingPicOneBean>(JinGGdoingPicOneBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, JinGGdoingPicOneBean picBean, Request request, Response response) {
                        if (picBean != null) {
                            context.setOnePicData(picBean);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("现场记录 图片  获取 失败222 ");
                    }
                });
    }

    public static void getJingContent(JingGGDoTwoActivity context,String deviceid) {
        OkHttpUtils.get(API.JingGetDetailContent)
                .params("DeviceID", deviceid)
                .execute(new FastjsonCallback<JinGGdoingContentBean>(JinGGdoingContentBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, JinGGdoingContentBean contentBean, Request request, Response response) {
                        // There is no null check here, unlike getPicFile_one, so setJingContnet
                        // receives whatever bean the callback delivers.
                        context.setJingContnet(contentBean);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("处理界面 内容  网络异常");
                    }
                });
    }

    public static void getBiaoqian(JingGGDoTwoActivity context,String deviceid) {
        // No parameters are attached, so this request does not depend on deviceid.
        OkHttpUtils.get(API.JingBiaoqian)
                .execute(new FastjsonCallback<JInGGBiaoQian>(JInGGBiaoQian.class) {
                    @Override
                    public void onResponse(boolean isFromCache, JInGGBiaoQian bean, Request request, Response response) {
                        context.setBiaoqiannn(bean);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("获取处理 标签 失败22");
                    }
                });
    }

}
