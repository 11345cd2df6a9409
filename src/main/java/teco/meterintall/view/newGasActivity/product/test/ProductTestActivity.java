/*
 * Lets the user enter a list of gas meter rows and submit them as JSON. A CommonAdapter of
 * GasTestBean rows starts with one empty row, and each row binds two EditTexts whose TextWatchers
 * write edits straight back into that row's bean. On submit, getGasList flattens the rows into
 * "numberGxuhao," pairs. That text is then split back into new beans in gasTestBeans, serialized
 * with JsonUtil, logged and shown in a toast. Finally the list is cleared for the next submit.
 */
package teco.meterintall.view.newGasActivity.product.test;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.utils.XToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.lanmezo.recycler.adapter.CommonAdapter;
import me.lanmezo.recycler.adapter.holder.RecyclerHolder;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.JsonUtil;

public class ProductTestActivity extends AutoActivity implements View.OnClickListener{

    private ImageView iv_back;
    private TextView btn_add   ;
    private RecyclerView recyclerView;
    private TextView btn_submit;
    /**
     * Holds the rows the user edits; getGasList reads its data list.
     */
    private CommonAdapter<GasTestBean> gasTestAdapter;
    /**
     * Scratch list rebuilt from the joined string on each submit and cleared afterwards.
     */
    private List<GasTestBean> gasTestBeans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_test);
        iv_back =  findViewById(R.id.iv_back_product);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_add = findViewById(R.id.bn_add_gas);
        btn_submit = findViewById(R.id.tv_submit_product);
        btn_add.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        recyclerView = findViewById(R.id.contact_recyclerview_test);
        gasTestBeans =new ArrayList<>();
        initContanct();
    }

    private void initContanct() {
        gasTestAdapter = new CommonAdapter<GasTestBean>() {
            @Override
            protected int getLayoutId() {
                return R.layout.item_gas_test_product;
            }

            @Override
            protected void convert(RecyclerHolder holder, GasTestBean gasTestBean, int position) {
                // A recycled row drops the watchers of the bean it showed before (kept as tags).
                holder.getEditText(R.id.tv_item_gasmeter).removeTextChangedListener((TextWatcher) holder.getEditText(R.id.tv_item_gasmeter).getTag());
                holder.getEditText(R.id.tv_item_bianhao).removeTextChangedListener((TextWatcher) holder.getEditText(R.id.tv_item_bianhao).getTag());
                // The old watchers are removed before these setText calls. Otherwise, filling a
                // recycled row would write this bean's values into the bean the row showed before.
                holder.getEditText(R.id.tv_item_gasmeter).setText(gasTestBean.getGasNumber());
                holder.getEditText(R.id.tv_item_bianhao).setText(gasTestBean.getXuhao());
                // The row label is the 1-based position.
                holder.getTextView(R.id.tv_item_xuhao).setText((position + 1) + "");
                // The watcher is stored as the view's tag so the next bind of this holder can find
                // and remove it.
                holder.getEditText(R.id.tv_item_gasmeter).setTag(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        gasTestBean.setGasNumber(s.toString());
                    }
                });
                holder.getEditText(R.id.tv_item_gasmeter).addTextChangedListener((TextWatcher) holder.getEditText(R.id.tv_item_gasmeter).getTag());
                holder.getEditText(R.id.tv_item_bianhao).setTag(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        gasTestBean.setXuhao(s.toString());
                    }
                });
                holder.getEditText(R.id.tv_item_bianhao).addTextChangedListener((TextWatcher) holder.getEditText(R.id.tv_item_bianhao).getTag());
                holder.getImageView(R.id.iv_delete_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first row cannot be deleted. Other rows are removed by the position
                        // captured when the row was bound, and the whole list is redrawn.
                        if(position==0){
                            XToast.showShort(mContext , "至少保留一项");
                        }else {
                            gasTestAdapter.removeDatas(position);
                            gasTestAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(gasTestAdapter);
        // Seeds one blank row so the screen opens with an entry to fill.
        gasTestAdapter.addData(new GasTestBean());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_add_gas:
                gasTestAdapter.addData(new GasTestBean());
                break;
            case R.id.tv_submit_product:
                // An empty adapter and rows with no non-null field both lead to the same toast.
                if (gasTestAdapter.getItemCount() <= 0) {
                    XToast.showShort(mContext, "请添加燃气表");
                    return;
                }

                if (getGasList().length() == 0) {
                    XToast.showShort(mContext, "请添加燃气表");
                    return;
                }
                // Drops the trailing comma, e.g. "A1G01,B2G02," becomes "A1G01,B2G02".
                String  mm  = getGasList().substring(0, getGasList().length() - 1);
                Log.d("info" ,"提交的燃气表信息=="+getGasList().substring(0, getGasList().length() - 1) );
                Log.d("info" ,"提交的燃气表信息222=="+mm );
                // With several rows, the text is split on commas and each piece on "G", keeping
                // empty trailing parts via limit -1. For example, "A1G01" gives number "A1" and
                // xuhao "01", while "A1G" gives "A1" and "". Pieces without G are skipped.
                if(mm.contains(",") && mm.contains("G")){
                    String[] arr =mm.split(",");
                    for (int i = 0; i < arr.length; i++) {
                        GasTestBean gasTestBean = new GasTestBean();
                        if(arr[i].contains("G")){
                            String[] values = arr[i].split("G", -1);
                            Log.d("info" ,"燃气表号是0000==="+values[0]+",," +values[1]);
                            gasTestBean.setGasNumber(values[0]);
                            gasTestBean.setXuhao(values[1]);
                            gasTestBeans.add(gasTestBean);
                        }
                    }
                }else {
                    // A single row has no comma and is split on "G" the same way.
                    if(mm.contains("G")){
                        GasTestBean gasTestBean = new GasTestBean();
                        String[] values = mm.split("G", -1);
                        Log.d("info" ,"燃气表号oo000011==="+values[0]);
                        gasTestBean.setGasNumber(values[0]);
                        gasTestBean.setXuhao(values[1]);
                        gasTestBeans.add(gasTestBean);
                    }
                }

                // The JSON is built from the parsed copies in gasTestBeans, not from the adapter's
                // own beans.
                String gasjson = JsonUtil.toJson(gasTestBeans);
                Log.d("info" ,"提交的数据是=="+gasjson);
                XToast.showShort(mContext , "提交的数据是==" +gasjson);
                // Clearing lets the next submit start from an empty list; the adapter rows stay as
                // entered.
                gasTestBeans.clear();
                break;
        }
    }

    /** Joins every filled row as "gasNumberGxuhao," into one string. */
    public String getGasList() {
        String skuStr = "";

        for (int i = 0; i < gasTestAdapter.getDatas().size(); i++) {
            // A row is joined when either field is non-null. A null field is written empty, e.g.
            // number A1 with no xuhao gives "A1G,".
            if (gasTestAdapter.getDatas().get(i).getGasNumber() != null || gasTestAdapter.getDatas().get(i).getXuhao() != null) {
                skuStr += Objects.toString(gasTestAdapter.getDatas().get(i).getGasNumber(), "")+"G"+ Objects.toString(gasTestAdapter.getDatas().get(i).getXuhao(), "") + ",";
            }

        }
        return skuStr;
    }
}
