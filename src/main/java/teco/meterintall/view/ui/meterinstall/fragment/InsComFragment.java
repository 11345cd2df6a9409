/*
 * Sends one GET request to Urls.INSCOM when the ins_com button is pressed and reports the outcome
 * with a toast. The query is built from four values read through SharePrefer with the fragment's
 * context. onCreateView inflates the layout and wires the button, and the click handler starts the
 * request. The callback shows "failed" on a request error or "success" when res_code is 1.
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
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.utils.XToast;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.Urls;
import teco.meterintall.base.BaseBean;
import teco.meterintall.utils.SharePrefer;

public class InsComFragment extends XBaseFragment implements View.OnClickListener {

    private View mContentView;
    private Button ins_com;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is assigned before initView so that the click path, which passes it to
        // SharePrefer and XToast, always has a context.
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_testcom, container, false);

        initView();
        return mContentView;
    }

    private void initView() {
        ins_com = (Button) mContentView.findViewById(R.id.ins_com);
        ins_com.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ins_com:
                requestData();
                break;
        }
    }

    private void requestData() {
        // UID, DTUNo, SerialNo and LoginID are read from preferences at click time, so each press
        // sends whatever values are stored at that moment.
        GetRequest request = OkHttpUtils.get(Urls.INSCOM)
                .params("UID", SharePrefer.readUserID(mContext))
                .params("DTUNo", SharePrefer.readNcuNo(mContext))
                .params("SerialNo",SharePrefer.readGasTable(mContext))
                .params("LoginID",SharePrefer.readLoginId(mContext));
        request.execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XToast.show(mContext, "failed", 1000);
            }

            // Only res_code 1 gives feedback here. Any other code ends silently; network errors
            // are reported in onError.
            @Override
            public void onResponse(boolean isFromCache, BaseBean bean, Request request, Response response) {
                if (bean.getRes_code() == 1){
                    XToast.show(mContext,"success", 1000);
                }
            }
        });
    }
}
