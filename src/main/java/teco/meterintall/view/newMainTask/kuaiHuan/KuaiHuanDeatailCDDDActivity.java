/*
 * Shows a detail screen whose back icon closes it and whose two text fields each open an editing
 * screen: the first opens EditSerialNoActivity and the second opens EditOldGasmeterActivity. It
 * holds no data of its own. onCreate inflates the layout and wires the clicks, and onClick sends
 * each tap to its screen by view id.
 */
package teco.meterintall.view.newMainTask.kuaiHuan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.EditOldGasmeterActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSerialNoActivity;

public class KuaiHuanDeatailCDDDActivity extends AutoActivity  implements View.OnClickListener {

    private ImageView iv_back;
    private TextView edit_info1;
    private TextView edit_info2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_huan_deatail_cddd);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initView must run after setContentView, because its findViewById lookups need the
        // inflated layout.
        initView();
    }

    private void initView() {
        edit_info1 = (TextView) findViewById(R.id.edit_info1);
        edit_info2 = (TextView) findViewById(R.id.edit_info2);

        edit_info1.setOnClickListener(this);
        edit_info2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any view id not listed here does nothing.
        switch (v.getId()) {
            case R.id.edit_info1:
                XIntents.startActivity(mContext, EditSerialNoActivity.class);
                break;
            case R.id.edit_info2:
                XIntents.startActivity(mContext, EditOldGasmeterActivity.class);
                break;
        }
    }
}
