/*
 * Shows three lists of finished jobs, all filled from one GET request, each in its own
 * XRecyclerView with its own adapter and view holder type. The fetch in getDataListOk runs from
 * onStart and again on each swipe-to-refresh. On success the server's three lists replace the
 * dataListes fields, which the item click listeners then index by position to build the extras for
 * JGBigDetailOneActivity. A placeholder layout and the refresh layout are shown one at a time,
 * depending on whether anything came back. initView must run before any fetch, because the fetch
 * uses the adapters, the dialog and the views it binds.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailOneActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.fragment.bean.GasListJiGaiNoBean;
import teco.meterintall.widget.ProgressBarDialog;
import teco.meterintall.widget.ShadowDrawable;

public class OKGaiFinishFragment extends Fragment {

    private View view;
    private XRecyclerView rcy_nofinish1;
    private XRecyclerView rcy_nofinish2;
    private XRecyclerView rcy_nofinish3;
    private RelativeLayout rl_null;
    private MyAdapter1 adapter1;
    private MyAdapter2 adapter2;
    private MyAdapter3 adapter3;
    private SwipeRefreshLayout refresh_layout = null;
    private ProgressBarDialog processDialog;


    private List<GasListJiGaiNoBean.DataList> dataListes1 = new ArrayList<>();
    private List<GasListJiGaiNoBean.DataList1> dataListes2 = new ArrayList<>();
    private List<GasListJiGaiNoBean.DataList2> dataListes3 = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the root's layout_ attributes get no parent to apply
        // to; the fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.ok_gai_finish_fragment, null);
        XLog.d("技改换装 已完成列表 Fragment");
        // Views and adapters are bound before the dialog is built; both exist by the time onStart
        // calls getDataListOk.
        initView(view);
        processDialog = new ProgressBarDialog(getContext());
        // The loading message is Chinese only when the app-wide language value is exactly "zh";
        // any other value gets the English text.
        if (AutoActivity.yuyan.equals("zh")) {
            processDialog.setMessage("加载中");
        } else {
            processDialog.setMessage("loading...");
        }
        return view;
    }

    private void initView(View view) {
        rcy_nofinish1 = (XRecyclerView) view.findViewById(R.id.recy_install_okfinish_gai_one);
        rcy_nofinish2 = (XRecyclerView) view.findViewById(R.id.recy_install_okfinish_gai_two);
        rcy_nofinish3 = (XRecyclerView) view.findViewById(R.id.recy_install_okfinish_gai_threen);
        rl_null = (RelativeLayout) view.findViewById(R.id.rl_null_newGas_list_okfinish);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresher_gas_okfinish_newgas);

        // Starts with the list area visible and the empty placeholder hidden, until the first
        // response decides which one to show.
        rl_null.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);

        adapter1 = new MyAdapter1(getContext());
        rcy_nofinish1.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish1.setAdapterWithProgress(adapter1);
        // The position indexes dataListes1, not the adapter, so it works only while that field
        // holds the same items, in the same order, that were last added to adapter1; the success
        // branch sets both from one response.
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "已完成任务  快捷安装 列表");
                Bundle bundle1 = new Bundle();
                // All three listeners send the same fixed "noFinish" and "isPing" values and
                // differ only in which list they read.
                bundle1.putString("noFinish", "0");
                bundle1.putString("UserIDs", dataListes1.get(position).getUserIDs());
                bundle1.putString("isPing", "0");
                bundle1.putString("InstallType", dataListes1.get(position).getInstallType());

                XIntents.startActivity(getContext(), JGBigDetailOneActivity.class, bundle1);
            }
        });
        adapter2 = new MyAdapter2(getContext());
        rcy_nofinish2.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish2.setAdapterWithProgress(adapter2);
        adapter2.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "已完成任务列表");
                Bundle bundle1 = new Bundle();
                bundle1.putString("noFinish", "0");
                bundle1.putString("UserIDs", dataListes2.get(position).getUserIDs());
                bundle1.putString("isPing", "0");
                bundle1.putString("InstallType", dataListes2.get(position).getInstallType());

                XIntents.startActivity(getContext(), JGBigDetailOneActivity.class, bundle1);
            }
        });
        adapter3 = new MyAdapter3(getContext());
        rcy_nofinish3.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish3.setAdapterWithProgress(adapter3);
        adapter3.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                XLog.d("点击了--" + position + "已完成任务列表");
                Bundle bundle1 = new Bundle();
                bundle1.putString("noFinish", "0");
                // DataList2 is read through getUserID, but its value still goes under the
                // "UserIDs" key that the other two listeners use.
                bundle1.putString("UserIDs", dataListes3.get(position).getUserID());
                bundle1.putString("isPing", "0");
                bundle1.putString("InstallType", dataListes3.get(position).getInstallType());

                XIntents.startActivity(getContext(), JGBigDetailOneActivity.class, bundle1);
            }
        });


        // The refresh spinner cycles through these four colours while a request is pending.
        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray, android.R.color.holo_blue_light,
                android.R.color.holo_purple);

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            // The request is enqueued and returns at once; the spinner stops in its callbacks.
            @Override
            public void onRefresh() {
                getDataListOk();
            }
        });


    }


    /**
     * Shows the dialog and clears the adapters, then sends LoginID from shared preferences and
     * returns at once; the callbacks update the views later. Each adapter is cleared only when its
     * field list is non-empty, so the check follows the last stored response rather than the
     * adapter's own count.
     */
    private void getDataListOk() {
        processDialog.show();
        if (dataListes1.size() > 0) {
            adapter1.clear();
        }
        if (dataListes2.size() > 0) {
            adapter2.clear();
        }
        if (dataListes3.size() > 0) {
            adapter3.clear();
        }
        OkHttp.getInstance().get(API.GetGaiOKList)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .enqueue(new JsonCallback<GasListJiGaiNoBean>() {
                    @Override
                    public void onSuccess(GasListJiGaiNoBean result) {
                        // The spinner is stopped for every res_code. Only 0 and 1 dismiss the
                        // dialog and switch views; any other code leaves both as they were.
                        refresh_layout.setRefreshing(false);
                        switch (result.getRes_code()) {
                            case 0:
                                processDialog.dismiss();
                                XLog.d("获取未完成列表 失败");
                                // A res_code of 0 is handled like an empty result: the placeholder
                                // shows and the lists are hidden.
                                rl_null.setVisibility(View.VISIBLE);
                                refresh_layout.setVisibility(View.GONE);
                                break;
                            case 1:
                                processDialog.dismiss();
                                rl_null.setVisibility(View.GONE);
                                refresh_layout.setVisibility(View.VISIBLE);
                                XLog.d("获取未完成列表 成功");

                                // The fields are replaced, not filled, so the click listeners from
                                // now on index these new lists.
                                dataListes1 = result.getDataList();
                                dataListes2 = result.getDataList1();
                                dataListes3 = result.getDataList2();
                                // The placeholder appears only when all three lists are empty;
                                // sizes 0, 2 and 0, for example, keep the list area visible.
                                if (dataListes1.size() == 0 && dataListes2.size() == 0 && dataListes3.size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                    refresh_layout.setVisibility(View.GONE);
                                } else {
                                    rl_null.setVisibility(View.GONE);
                                    refresh_layout.setVisibility(View.VISIBLE);
                                }
                                // The adapters are cleared again before adding, because the
                                // earlier clear was skipped for any field that was empty when the
                                // fetch began.
                                adapter1.clear();
                                adapter2.clear();
                                adapter3.clear();
                                adapter1.addAll(dataListes1);
                                adapter2.addAll(dataListes2);
                                adapter3.addAll(dataListes3);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A network or parse failure shows the placeholder, just like a 0 result,
                        // so the old rows stay in the hidden adapters until the next success.
                        refresh_layout.setRefreshing(false);
                        processDialog.dismiss();
                        rl_null.setVisibility(View.VISIBLE);
                        refresh_layout.setVisibility(View.GONE);
                        XLog.d("网络异常");
                    }
                });


    }

    /**
     * Uses the system display density, not the fragment's context, and rounds by adding 0.5 before
     * truncating. For example, 8 dp at density 2.0 gives 16.5, stored as 16; 3 dp at density 1.5
     * gives 5.0, stored as 5.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }


    /**
     * Returns MyViewHolder1 for every view type, so each row in the first list uses one layout.
     */
    public class MyAdapter1 extends RecyclerArrayAdapter<GasListJiGaiNoBean.DataList> {

        public MyAdapter1(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder1(parent);

        }

    }

    /**
     * All three holders inflate item_no_finish_install_new and look up the same ids. The field
     * initializers run after the super constructor has inflated the row, so the lookups find
     * views.
     */
    public class MyViewHolder1 extends BaseViewHolder<GasListJiGaiNoBean.DataList> {
        LinearLayout ll_all = $(R.id.ll_item_finish);
        TextView address = $(R.id.tv_item_install_new_no_address);
        TextView number = $(R.id.tv_item_install_new_no_number);
        TextView tv_type = $(R.id.tv_type);

        public MyViewHolder1(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
        }


        @Override
        public void setData(GasListJiGaiNoBean.DataList itemData) {
            address.setText(itemData.getDetailAddress());
            number.setText(itemData.getTotalCount());
            // In the first list the label text, the blue background and the blue text colour are
            // the same for every row; only the address and count come from the item.
            tv_type.setText("快捷安装");
            tv_type.setBackgroundResource(R.drawable.item_blue_new);
            tv_type.setTextColor(getContext().getResources().getColor(R.color.blue));
            // The shadow settings are the same in all three holders, with sizes given in dp and
            // converted through dpToPx.
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

        }
    }

    /**
     * Does the same as MyAdapter1 for the second list, building MyViewHolder2 for every view type.
     */
    public class MyAdapter2 extends RecyclerArrayAdapter<GasListJiGaiNoBean.DataList1> {

        public MyAdapter2(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder2(parent);

        }

    }

    public class MyViewHolder2 extends BaseViewHolder<GasListJiGaiNoBean.DataList1> {
        LinearLayout ll_all = $(R.id.ll_item_finish);
        TextView address = $(R.id.tv_item_install_new_no_address);
        TextView number = $(R.id.tv_item_install_new_no_number);
        TextView tv_type = $(R.id.tv_type);

        public MyViewHolder2(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
        }


        @Override
        public void setData(GasListJiGaiNoBean.DataList1 itemData) {
            address.setText(itemData.getDetailAddress());
            number.setText(itemData.getTotalCount());
            // Shows the same label text as the first list, told apart only by the yellow
            // background and text colour.
            tv_type.setText("快捷安装");
            tv_type.setBackgroundResource(R.drawable.item_yellow_new);
            tv_type.setTextColor(getContext().getResources().getColor(R.color.yellow));
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

        }
    }

    /**
     * Builds MyViewHolder3 for every row of the third list.
     */
    public class MyAdapter3 extends RecyclerArrayAdapter<GasListJiGaiNoBean.DataList2> {

        public MyAdapter3(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder3(parent);

        }

    }

    public class MyViewHolder3 extends BaseViewHolder<GasListJiGaiNoBean.DataList2> {
        LinearLayout ll_all = $(R.id.ll_item_finish);
        TextView address = $(R.id.tv_item_install_new_no_address);
        TextView number = $(R.id.tv_item_install_new_no_number);
        TextView tv_type = $(R.id.tv_type);

        public MyViewHolder3(ViewGroup parent) {
            super(parent, R.layout.item_no_finish_install_new);
        }


        @Override
        public void setData(GasListJiGaiNoBean.DataList2 itemData) {
            address.setText(itemData.getDetailAddress());
            number.setText(itemData.getTotalCount());
            // The third list has its own label text and green colours.
            tv_type.setText("平台单个发");
            tv_type.setBackgroundResource(R.drawable.item_green_new);
            tv_type.setTextColor(getContext().getResources().getColor(R.color.green));
            ShadowDrawable.setShadowDrawable(ll_all, Color.parseColor("#ffffff"), dpToPx(8), Color.parseColor("#99dddddd"), dpToPx(6), 0, dpToPx(3));

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Running the fetch in onStart reloads the lists each time the fragment starts again, such
        // as after returning from the detail activity.
        getDataListOk();
    }
}
