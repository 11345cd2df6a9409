/*
 * Shows the promotion red-packet list. It fetches the same list endpoint as the install tab but
 * reads dataList2 from the response. onCreateView inflates once, sets the localized empty-state
 * and loading texts, and starts getdataList2. The callback switches between the empty panel and
 * the RecyclerView, dismisses the loading dialog in the branches for result code 0, result code 1
 * and network error, and passes the list to setAdapter_tui.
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
import teco.meterintall.view.mineFragment.adapter.MyRedPacketAcapterTui;
import teco.meterintall.widget.ProgressBarDialog;

public class RedPacketFragmentTui extends XBaseFragment {

    /**
     * Kept across onCreateView calls so that inflation happens only once; the view lookups still
     * repeat on each call.
     */
    private View view;
    private ProgressBarDialog processDialog;
    private RecyclerView rcy_red_tui;
    /**
     * Set in setAdapter_tui; the span lookup reads it only when the RecyclerView lays out, which
     * happens after the adapter is attached.
     */
    private MyRedPacketAcapterTui adapter_tui;
    private RelativeLayout rl_nulldata;
    private TextView tv_mess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // A null parent means the root's layout_* attributes are not applied against a
            // container.
            view = inflater.inflate(R.layout.red_tui_fragment, null);
        }
        rcy_red_tui = (RecyclerView) view.findViewById(R.id.recy_retui);
        rl_nulldata = view.findViewById(R.id.rl_red_tui_null);
        // Hidden until a response or an error decides whether the list is empty.
        rl_nulldata.setVisibility(View.GONE);
        tv_mess = view.findViewById(R.id.tv_null_data_title2);
        // Any language code other than "zh" gets the English message.
        if (AutoActivity.yuyan.equals("zh")) {
            tv_mess.setText("推广红包数据为空");
        } else {
            tv_mess.setText("Data is empty");
        }
        processDialog = new ProgressBarDialog(mContext);
        if (AutoActivity.yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading");
        }

        // Refetches every time the fragment's view is created.
        getdataList2();
        return view;
    }

    /**
     * Sends the stored login ID as LoginID; the same response also carries dataList1, which this
     * tab ignores.
     */
    private void getdataList2() {
        processDialog.show();
        OkHttpUtils.get(API.myRedpacketList)
                .params("LoginID", SharePrefer.readLoginID(mContext))
                .execute(new FastjsonCallback<MyRedListBean>(MyRedListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, MyRedListBean bean, Request request, Response response) {
                        // Code 0 means no data; code 1 means success, and the size of dataList2
                        // then decides which view is visible.
                        int res_code = bean.getRes_code();

                        switch (res_code) {
                            case 0:
                                XLog.d("我的红包  列表 数据 获取失败");
                                rl_nulldata.setVisibility(View.VISIBLE);
                                rcy_red_tui.setVisibility(View.GONE);
                                processDialog.dismiss();
                                break;
                            case 1:
                                XLog.d("我的红包 列表获取 成功");
                                // Even with zero items, setAdapter_tui still runs and attaches an
                                // empty adapter to the hidden list.
                                if (bean.getDataList2().size() == 0) {
                                    rl_nulldata.setVisibility(View.VISIBLE);
                                    rcy_red_tui.setVisibility(View.GONE);
                                } else {
                                    rl_nulldata.setVisibility(View.GONE);
                                    rcy_red_tui.setVisibility(View.VISIBLE);
                                }
                                processDialog.dismiss();
                                setAdapter_tui(bean.getDataList2());
                                break;
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        XLog.d("我的红包 列表 获取失败 222");
                        rl_nulldata.setVisibility(View.VISIBLE);
                        rcy_red_tui.setVisibility(View.GONE);
                        processDialog.dismiss();
                    }
                });
    }

    private void setAdapter_tui(List<MyRedListBean.DataList2> dataList2) {
        XLog.d("加载推广数据");
        // With span count 1 the grid behaves as a vertical list; rows of view type 2 take
        // getSpanCount(), which is also 1.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 1, LinearLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This adapter marks full-width rows with view type 2, while the install tab
                // checks type 1.
                if (adapter_tui.getItemViewType(position) == 2) {
                    return manager.getSpanCount();
                }
                return 1;
            }
        });
        rcy_red_tui.setLayoutManager(manager);
        // Each successful response builds a fresh adapter, replacing whatever was attached before.
        adapter_tui = new MyRedPacketAcapterTui(mContext, dataList2, "tui");
        rcy_red_tui.setAdapter(adapter_tui);
    }
}
