/*
 * Searches the install records under one parent id by keyword and lists the matches. A text
 * watcher switches the single action label between the captions "取消" and "搜索". Both the label's
 * click and the keyboard search key read that caption: "取消" closes the page, and any other caption
 * makes toSerach send the typed text with the "id" extra to the search endpoint. The response
 * refills MyAdapter, which builds one MyViewHolder per row. A row click picks its detail page from
 * the "newInstall" extra set by the screen that launched this one.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.recycler.XRecyclerView;
import com.monians.xlibrary.recycler.adapter.BaseViewHolder;
import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;
import com.monians.xlibrary.utils.XIntents;
import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.JGKuaiDetailCddActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.bean.NewKuaiChilBeanList;
import teco.meterintall.widget.ProgressBarDialog;

/**
 * 关键字搜索真实数据
 */

public class SearchNewInstallListActivity extends AutoActivity implements TextView.OnEditorActionListener {
    private EditText et_search;
    private TextView tv_search;

    private XRecyclerView xRecyclerView;
    private MyAdapter adapter;

    /**
     * Holds the rows from the last successful search; it is reassigned to the list object the
     * response returns rather than filled, so the clear at the next search empties that object.
     */
    private List<NewKuaiChilBeanList.DataList> dataLis2es = new ArrayList<>();

    /**
     * One loading dialog for the page: each search shows it and every callback path, success,
     * failed code or error, dismisses it.
     */
    private ProgressBarDialog processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new_install_list);

        et_search = (EditText) findViewById(R.id.eet_search);
        tv_search = (TextView) findViewById(R.id.tv_menu);
        processDialog = new ProgressBarDialog(mContext);
        processDialog.setMessage("加载中");

        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview_finish_new);
        adapter = new MyAdapter(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapterWithProgress(adapter);

        //搜索框添加文字改变监听事件
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting the last character sets "取消" and any text sets "搜索"; until the first
                // edit the caption is whatever the layout gives, and both handlers below compare
                // against exactly "取消".
                if (editable.length() > 0) {
                    tv_search.setText("搜索");
                } else {
                    tv_search.setText("取消");
                }
            }
        });

        //设置et的键盘状态监听，确认是否是搜索键
        et_search.setOnEditorActionListener(this);

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides by the caption, not by the field's text, so it relies on the watcher
                // above keeping the two in step.
                if (tv_search.getText().toString().equals("取消")) {
                    finish();
                } else {
                    toSerach(et_search.getText().toString()); //搜索
                }
            }
        });
    }

    /**
     * Each call issues one GET with the parent "id" extra and the field's text sent as typed under
     * StrSearch, with no trimming here; the request is tagged with this activity.
     */
    private void toSerach(String seach) {
        processDialog.show();
        OkHttp.getInstance().get(API.New_install_Search).param("id", getIntent().getStringExtra("id")).param("StrSearch", seach).tag(this).enqueue(new JsonCallback<NewKuaiChilBeanList>() {
            @Override
            public void onSuccess(NewKuaiChilBeanList newKuaiChilBeanList) {
                // Only res_code 1 counts as success; any other code just dismisses the dialog,
                // leaving the previous results on screen untouched.
                if (newKuaiChilBeanList.getRes_code() == 1) {
                    Log.d("info", "搜索成功");
                    processDialog.dismiss();
                    // The adapter is emptied before the result is checked, so a successful search
                    // with no matches also removes the old rows.
                    if (adapter != null) {
                        adapter.clear();
                    }
                    if (dataLis2es != null && dataLis2es.size() > 0) {
                        dataLis2es.clear();
                    }
                    // A null or zero-length data list is treated as no match: the whole list view
                    // is hidden and a short toast is shown instead of an empty state.
                    if (newKuaiChilBeanList.getDataList() != null && newKuaiChilBeanList.getDataList().size() != 0) {
                        xRecyclerView.setVisibility(View.VISIBLE);
                        XLog.d("数据获取成功");
                        dataLis2es = newKuaiChilBeanList.getDataList();
                        adapter.addAll(dataLis2es);
                    } else {
                        xRecyclerView.setVisibility(View.GONE);
                        XToast.showShort(mContext, "搜索数据为空");
                    }
                } else {
                    processDialog.dismiss();
                    Log.d("info", "搜索失败");
                }
            }

            // On a network error the dialog is closed, the previous results are cleared and a
            // toast tells the user the search failed.
            @Override
            public void onError(Call call, OkHttpException e) {
                Log.d("info", "提交数据 核实信息 失败111");
                processDialog.dismiss();
                if (adapter != null) {
                    adapter.clear();
                }
                xRecyclerView.setVisibility(View.GONE);
                XToast.showShort(mContext, "搜索失败");
            }
        });
    }


    //点击返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page whatever has been typed, and the event is still handed to the
        // superclass, whose result is returned unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    //et点击键盘搜索键操作
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action does anything, with the same caption check as the
        // label click; returning true for every action marks all editor actions as handled.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (tv_search.getText().toString().equals("取消")) {
                finish();
            } else {
                toSerach(et_search.getText().toString()); //搜索
            }
        }
        return true;
    }


    /**
     * Each row opens the detail page that the list the search came from opens:
     * KuaiNewInstallDetailCddActivity from the child list page (extra "newInstall"), else
     * JGKuaiDetailCddActivity.
     */
    public class MyViewHolder extends BaseViewHolder<NewKuaiChilBeanList.DataList> {
        RelativeLayout rl_detail;
        TextView address;
        TextView date;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_kuai_list_new);
            rl_detail = $(R.id.rl_detail_new);
            address = $(R.id.tv_otem_new_kuai_chile_adress);
            date = $(R.id.tv_otem_new_kuai_chile_time);
        }

        @Override
        public void setData(final NewKuaiChilBeanList.DataList dataList) {
            address.setText(dataList.getAddress());
            date.setText("安装时间：" + dataList.getFinishDate());

            rl_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", dataList.getUserId());
                    // The "newInstall" extra defaults to false, so a launch that does not set it
                    // opens JGKuaiDetailCddActivity.
                    XIntents.startActivity(SearchNewInstallListActivity.this.mContext, SearchNewInstallListActivity.this.getIntent().getBooleanExtra("newInstall", false)
                            ? KuaiNewInstallDetailCddActivity.class : JGKuaiDetailCddActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Array-backed adapter in which every row uses MyViewHolder, whatever the view type.
     */
    public class MyAdapter extends RecyclerArrayAdapter<NewKuaiChilBeanList.DataList> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }

    }
}
