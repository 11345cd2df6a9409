/*
 * Shows a ranking fetched with RankingType "1": a scrolling list of entries and a header with the
 * logged-in user's own rank, name and number. onCreateView binds the views, calls inivView to
 * build the adapter and the swipe listener, then starts the first load through getDataList. A
 * pull-to-refresh calls getDataList again, which empties the adapter, shows a progress dialog and
 * sends the request. Its callback decides whether the list (refresh_layout) or the empty
 * placeholder (rl_null) is visible, then fills the header and the rows.
 */
package teco.meterintall.view.mineFragment.activity.paibang.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;

import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.mineFragment.activity.paibang.PaiBangBean;
import teco.meterintall.widget.ProgressBarDialog;

public class PaiBangDayFragment extends Fragment {
    private SwipeRefreshLayout refresh_layout = null;
    private XRecyclerView rcy_nofinish;
    private MyAdapter adapter;
    private View view;
    private RelativeLayout rl_null;
    private ProgressBarDialog processDialog;
    private TextView tv_idndex,tv_name,tv_number;
    private ImageView iv_type;

    /**
     * Holds the list from the latest successful response and stays null before that.
     */
    private List<PaiBangBean.DataList> dataLists;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pai_bang_day_fragment,null);
        rcy_nofinish = (XRecyclerView) view.findViewById(R.id.recy_paibang_day);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresher_paibang_day);
        rl_null = (RelativeLayout) view.findViewById(R.id.rl_null_pai_bang_day);
        tv_idndex = view.findViewById(R.id.index);
        tv_name = view.findViewById(R.id.name);
        tv_number = view.findViewById(R.id.number);
        iv_type = view.findViewById(R.id.iv_bang_icon_all);
        // Hidden at first, so the header shows the plain index until the response gives rank 1, 2
        // or 3.
        iv_type.setVisibility(View.GONE);
        processDialog = new ProgressBarDialog(getContext());
        processDialog.setMessage("加载中");
        // Initial state: list shown, placeholder hidden; later only the callbacks in getDataList
        // change them.
        rl_null.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        // The adapter has to exist before getDataList runs, because the success callback adds rows
        // to it.
        inivView();
        getDataList();
        return view;
    }

    private void inivView() {

        adapter = new PaiBangDayFragment.MyAdapter(getContext());
        rcy_nofinish.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_nofinish.setAdapterWithProgress(adapter);
        refresh_layout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.darker_gray,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple);
        // Each swipe repeats the whole request; the spinner is stopped in onSuccess and onError
        // alike.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataList();
            }
        });

    }

    /**
     * Creates every row as a MyViewHolder inflated from item_pai_bang.
     */
    public class MyAdapter extends RecyclerArrayAdapter<PaiBangBean.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * Fills one row from a DataList entry, showing a medal instead of the number for the first
     * three places.
     */
    public class MyViewHolder extends BaseViewHolder<PaiBangBean.DataList> {
        TextView tv_index, tv_name, tv_number;
        ImageView iv_bang;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pai_bang);
            tv_index = (TextView) $(R.id.index_item);
            tv_name = (TextView) $(R.id.name_item);
            tv_number = (TextView) $(R.id.number_item);
            iv_bang= (ImageView) $(R.id.iv_bang_icon);
        }

        @Override
        public void setData(PaiBangBean.DataList dataList) {
            tv_index.setText(dataList.getRanking());
            tv_name.setText(dataList.getName());
            tv_number.setText(dataList.getNum());
            // A reused holder may still carry a medal from a previous entry. For example, a holder
            // last bound to rank "2" and now to rank "9" must have its number made visible and its
            // icon hidden.
            tv_index.setVisibility(View.VISIBLE);
            iv_bang.setVisibility(View.GONE);
            // String comparison: only "1", "2" and "3" map to bang_jin, bang_yin and bang_tong;
            // other values leave the number on screen.
            if (dataList.getRanking().equals("1")){
                tv_index.setVisibility(View.GONE);
                iv_bang.setVisibility(View.VISIBLE);
                iv_bang.setImageResource(R.mipmap.bang_jin);
            }else if (dataList.getRanking().equals("2")){
                tv_index.setVisibility(View.GONE);
                iv_bang.setVisibility(View.VISIBLE);
                iv_bang.setImageResource(R.mipmap.bang_yin);
            }else if (dataList.getRanking().equals("3")){
                tv_index.setVisibility(View.GONE);
                iv_bang.setVisibility(View.VISIBLE);
                iv_bang.setImageResource(R.mipmap.bang_tong);
            }
        }
    }


    /**
     * 获取排行榜 信息列表
     */
    private void getDataList() {
        // Dismissal happens only in the res_code 0 and 1 branches and in onError.
        processDialog.show();
        // Emptying the rows before refetching keeps a refresh from duplicating entries; adapter is
        // checked because it is created in inivView.
        if (adapter != null) {
            adapter.clear();
        }
        if (dataLists == null) {
            XLog.d("未开通燃气表==");
        } else {
            dataLists.clear();
            if (dataLists.size() > 0 ){
                dataLists.clear();
            }
        }
        // The login and unit IDs come from SharePrefer each time; RankingType "1" distinguishes
        // this request from the "2" sent by PaiBangAllFragment.
        OkHttp.getInstance().get(API.GetPaibang)
                .param("LoginID", SharePrefer.readLoginID(getContext()))
                .param("UnitID", SharePrefer.readUnitID(getContext()))
                .param("RankingType", "1")
                .enqueue(new JsonCallback<PaiBangBean>() {
                    @Override
                    public void onSuccess(PaiBangBean model) {
                        // Stopped before inspecting res_code, so the spinner ends whatever the
                        // server returns.
                        refresh_layout.setRefreshing(false);
                        // Codes other than 0 and 1 fall through the switch, leaving the dialog and
                        // the view visibility unchanged.
                        switch (model.getRes_code()) {
                            case 0:
                                processDialog.dismiss();
                                XLog.d("获取未完成列表 失败");
                                // Failure code: the placeholder replaces the list.
                                rl_null.setVisibility(View.VISIBLE);
                                refresh_layout.setVisibility(View.GONE);
                                break;
                            case 1: // 成功
                                processDialog.dismiss();
                                rl_null.setVisibility(View.GONE);
                                refresh_layout.setVisibility(View.VISIBLE);
                                XLog.d("获取未完成列表 成功");
                                dataLists = model.getDataList();
                                // With zero entries the placeholder is shown, yet the header and
                                // adapter are still updated below.
                                if (dataLists.size()==0){
                                    rl_null.setVisibility(View.VISIBLE);
                                    refresh_layout.setVisibility(View.GONE);
                                }
                                // Mirrors the row mapping for the user's own rank; the else branch
                                // resets the header because the same views are reused on every
                                // refresh.
                                if (model.getMyRanking().equals("1")){
                                    tv_idndex.setVisibility(View.GONE);
                                    iv_type.setVisibility(View.VISIBLE);
                                    iv_type.setImageResource(R.mipmap.bang_jin);
                                }else if (model.getMyRanking().equals("2")){
                                    tv_idndex.setVisibility(View.GONE);
                                    iv_type.setVisibility(View.VISIBLE);
                                    iv_type.setImageResource(R.mipmap.bang_yin);
                                }else if (model.getMyRanking().equals("3")){
                                    tv_idndex.setVisibility(View.GONE);
                                    iv_type.setVisibility(View.VISIBLE);
                                    iv_type.setImageResource(R.mipmap.bang_tong);
                                }else {
                                    tv_idndex.setVisibility(View.VISIBLE);
                                    iv_type.setVisibility(View.GONE);
                                }

                                // The text is set even when a medal hides it, so it always
                                // reflects the latest response.
                                tv_idndex.setText(model.getMyRanking());
                                tv_name.setText(model.getMyName());
                                tv_number.setText(model.getMyNum());

                                // The adapter was emptied at the start of getDataList, so the list
                                // now shows only this response.
                                adapter.addAll(dataLists);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A request failure is treated like res_code 0: the spinner and dialog end
                        // and the placeholder is shown.
                        refresh_layout.setRefreshing(false);
                        processDialog.dismiss();
                        rl_null.setVisibility(View.VISIBLE);
                        refresh_layout.setVisibility(View.GONE);
                        XLog.d("网络异常");
                    }


                });
    }

}
