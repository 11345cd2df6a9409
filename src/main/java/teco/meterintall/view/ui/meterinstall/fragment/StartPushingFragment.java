/*
 * Runs the pressure-test start screen of the meter-install flow. The back button asks the activity
 * through the scan listener to move with 2. The start button sends the stored meter serial to the
 * STARTPUSH endpoint; when the server returns res_code 1, the start time is kept and the same
 * listener is called with 4.
 */
package teco.meterintall.view.ui.meterinstall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.utils.XToast;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.Urls;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.ui.meterinstall.activity.MeterInstallActivity;
import teco.meterintall.view.ui.meterinstall.model.StartPushingModel;

public class StartPushingFragment extends XBaseFragment implements View.OnClickListener {
    private View mContentView;
    /**
     * Set by the hosting activity through the setter. Both buttons use it, so it must be set
     * before either is tapped.
     */
    private MeterInstallActivity.OnConfirmClickListenerScan onConfirmClickListenerScan;
    private Button pre_startpush;
    private Button start_push;
    /**
     * Holds the server's start time from a successful request; nothing in this class reads it
     * back.
     */
    private String startTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // 动态加载界面
        mContentView = inflater.inflate(R.layout.fragment_start_pushing, container, false);
        initView();

        return mContentView;
    }

    private void initView() {
        pre_startpush = (Button) mContentView.findViewById(R.id.pre_startpush);
        start_push = (Button) mContentView.findViewById(R.id.start_push);
        start_push.setOnClickListener(this);
        pre_startpush.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.start_push:
                // Each tap sends a new request; the button is not disabled while one is pending.
                initData();
                break;
            case R.id.pre_startpush:
                onConfirmClickListenerScan.onConfirmClickScan(2);
                break;
        }
    }

    private void initData() {
        OkHttpUtils.get(Urls.STARTPUSH)
                .params("SerialNo",SharePrefer.readGasTable(mContext))
                .execute(new FastjsonCallback<StartPushingModel>(StartPushingModel.class) {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XToast.show(mContext,"请求失败,请检查网络后重试.",1000);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, StartPushingModel startPushingModel, Request request, Response response) {
                        // res_code 0 shows the server's message and stays on this screen. Codes
                        // other than 0 and 1 are ignored.
                        switch (startPushingModel.getRes_code()){
                            case 0:
                                XToast.show(mContext,startPushingModel.getRes_msg(),1000);
                                break;
                            case 1:
                                XToast.show(mContext,"打压测试压力通过,自动进入打压测试.",1000);
                                startTime = startPushingModel.getStartTime();
                                onConfirmClickListenerScan.onConfirmClickScan(4);
                                break;
                        }
                    }
                });

    }

    public void setOnConfirmClickListener(MeterInstallActivity.OnConfirmClickListenerScan onConfirmClickListenerScan) {
        this.onConfirmClickListenerScan = onConfirmClickListenerScan;
    }
}
