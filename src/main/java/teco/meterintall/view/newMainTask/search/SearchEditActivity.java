/*
 * Shows a search form screen where the back arrow closes the screen, the today-install row opens
 * TodayInstallActivity and the search button opens JobKuaiNewInstallCDDActivity. onCreate inflates
 * the layout and wires the back arrow. initView then looks up the remaining views and registers
 * this activity as their click listener.
 */
package teco.meterintall.view.newMainTask.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.monians.xlibrary.utils.XIntents;

import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.view.newMainTask.newInstall.JobKuaiNewInstallCDDActivity;

public class SearchEditActivity extends AutoActivity implements View.OnClickListener {


    private ImageView iv_back;
    private RelativeLayout rl_today;
    private TextView tv_today_number;


    private EditText et_anayway;
    private EditText et_xiaoqu;
    private EditText et_lou;
    private EditText et_danyuan;
    private EditText et_menpai;
    private EditText et_serialNo;
    private TextView btn_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_search_edit);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }


    private void initView() {
        rl_today = findViewById(R.id.rl_today_install);
        tv_today_number = findViewById(R.id.tv_today_number);

        et_anayway = findViewById(R.id.et_anayway);
        et_xiaoqu = findViewById(R.id.et_xiaoqu);
        et_lou = findViewById(R.id.et_louhao_newgas2);
        et_danyuan = findViewById(R.id.et_danyua_newgas2);
        et_menpai = findViewById(R.id.et_menpai_newgas2);
        et_serialNo = findViewById(R.id.et_serialNo);
        btn_search = findViewById(R.id.btn_search);

        // Only the today row and the search button are routed to onClick; the back arrow keeps its
        // own anonymous listener from onCreate.
        rl_today.setOnClickListener(this);
        btn_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than the two registered ones falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.rl_today_install:
                XIntents.startActivity(mContext, TodayInstallActivity.class);
                break;
            case R.id.btn_search:
               XIntents.startActivity(mContext, JobKuaiNewInstallCDDActivity.class);
                break;
            default:
                break;
        }
    }
}
