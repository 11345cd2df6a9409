/*
 * Shows the install red-packet list. onCreateView inflates the layout once and keeps it in view,
 * picks the empty-state text and the loading-dialog message from AutoActivity.yuyan, and then
 * calls getdataList2. The request callback chooses between the empty-state panel and the
 * RecyclerView and passes dataList1 to setAdapter, which builds a one-column grid. The loading
 * dialog is shown before the request and dismissed in the branches for result code 0, result code
 * 1 and network error.
 */
package teco.meterintall.view.mineFragment.activity.redPacket.redfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.mineFragment.activity.bean.MyRedListBean;
import teco.meterintall.view.mineFragment.adapter.MyRedPacketAcapter;
import teco.meterintall.widget.ProgressBarDialog;

public class RedPacketFragmentInstall extends XBaseFragment {

    /**
     * Root view kept across onCreateView calls, so the layout is inflated only the first time; the
     * findViewById lookups below still run on every call.
     */
    private View view;
    private RecyclerView rcy_install_red;
    private ProgressBarDialog processDialog;
    /**
     * Assigned in setAdapter; the span lookup reads this field at layout time, after setAdapter
     * has set it.
     */
    private MyRedPacketAcapter adapter;
    private RelativeLayout rl_nulldata;
    private TextView tv_mess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Passing a null parent means the layout_* attributes on the XML root are not resolved
            // against a container.
            view = inflater.inflate(R.layout.red_install_fragment, null);
        }
        rcy_install_red = view.findViewById(R.id.recy_red_install);
        rl_nulldata = view.findViewById(R.id.rl_red_install_null);
        // The empty panel starts hidden and is shown only by the response or error callback.
        rl_nulldata.setVisibility(View.GONE);
        tv_mess = view.findViewById(R.id.tv_null_data_title1);
        // Only an exact "zh" selects the Chinese text; any other value falls to English.
        if (AutoActivity.yuyan.equals("zh")) {
            tv_mess.setText("安装红包数据为空");
        } else {
            tv_mess.setText("Data is empty");
        }
        processDialog = new ProgressBarDialog(mContext);
        if (AutoActivity.yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading");
        }

        // The request runs on every view creation, so coming back to this fragment fetches the
        // list again.
        getdataList2();
        return view;
    }

    /**
     * Fetches the red-packet list for the saved login ID; this fragment reads only getDataList1
     * from the response.
     */
    private void getdataList2() {
        processDialog.show();
        OkHttpUtils.get(API.myRedpacketList)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .execute(new FastjsonCallback<MyRedListBean>(MyRedListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, MyRedListBean bean, Request request, Response response) {
                        // res_code 0 shows the empty panel; res_code 1 shows the list or the empty
                        // panel depending on the size of dataList1.
                        int res_code = bean.getRes_code();

                        switch (res_code) {
                            case 0:
                                XLog.d("我的红包  列表 数据 获取失败");
                                rl_nulldata.setVisibility(View.VISIBLE);
                                rcy_install_red.setVisibility(View.GONE);
                                processDialog.dismiss();
                                break;
                            case 1:
                                XLog.d("我的红包 列表获取 成功");
                                // An empty list still reaches setAdapter, so the hidden
                                // RecyclerView gets an adapter with zero rows.
                                if (bean.getDataList1().size() == 0) {
                                    rl_nulldata.setVisibility(View.VISIBLE);
                                    rcy_install_red.setVisibility(View.GONE);
                                } else {
                                    rl_nulldata.setVisibility(View.GONE);
                                    rcy_install_red.setVisibility(View.VISIBLE);
                                }
                                processDialog.dismiss();
                                setAdapter(bean.getDataList1());

                                break;
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("我的红包 列表 获取失败 222");
                        rl_nulldata.setVisibility(View.VISIBLE);
                        rcy_install_red.setVisibility(View.GONE);
                        processDialog.dismiss();
                    }
                });
    }

    private void setAdapter(List<MyRedListBean.DataList1> dataList1) {
        // A grid with span count 1 in vertical orientation lays out like a plain vertical list;
        // view type 1 asks for getSpanCount(), which is 1 here, the same as every other row.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 1, LinearLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 1) {
                    return manager.getSpanCount();
                }
                return 1;
            }
        });

        rcy_install_red.setLayoutManager(manager);
        // A new adapter is created on each successful response and replaces any earlier one on the
        // RecyclerView.
        adapter = new MyRedPacketAcapter(mContext, dataList1, "an");
        rcy_install_red.setAdapter(adapter);
    }
}
