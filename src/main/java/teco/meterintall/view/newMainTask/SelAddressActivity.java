/*
 * Shows the address selection screen: onCreate sets the layout, looks up the address search field
 * and the RecyclerView, and makes the back icon close the screen. It is opened from the exchange
 * job screen's address switch bar.
 */
package teco.meterintall.view.newMainTask;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;

public class SelAddressActivity extends AutoActivity {

    private ImageView iv_back;
    private EditText et_adress;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_address);

        iv_back = (ImageView)findViewById(R.id.iv_back);
        et_adress = (EditText)findViewById(R.id.et_search_adress);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whichever screen started this one.
                finish();
            }
        });

        recyclerView = (RecyclerView)findViewById(R.id.recycle_view);


    }
}
