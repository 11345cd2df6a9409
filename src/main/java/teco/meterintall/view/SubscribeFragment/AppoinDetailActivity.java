/*
 * Shows one appointment's details and lets the user send feedback text for it. onCreate drops the
 * title bar and sets the layout. initView then reads the "bsid" extra and wires the views before
 * initData requests the details, so Bsid is set before any request goes out. The detail callback
 * fills the text views only when res_code is 1, and a failed request leaves them unchanged with no
 * message. The submit button sends the EditText contents under the same BSID and toasts the
 * result, while a TextWatcher keeps a running count against 500 characters.
 */
package teco.meterintall.view.SubscribeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.utils.XToast;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.Urls;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.view.SubscribeFragment.model.AppDetailsEntity;
import teco.meterintall.widget.TitleBarViewBlue;

public class AppoinDetailActivity extends AutoActivity implements View.OnClickListener{
    private TitleBarViewBlue mTitleBarView;
    private String Bsid;
    private TextView apptime,appstate,tx_prodes,tx_gasno,tx_substanceperson,tx_identity,tx_adress,tx_telephone,editor_detail_font_count;
    private Button btn_submmit;
    private EditText prodesc;
    /**
     * 标记是否达到 最大字数
     * */
    private boolean islMaxCount ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView adds content; Android throws if
        // this comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_appdetals);

        initView();
        initData();
    }


    private void initView () {
        Intent intent = getIntent();
        // Kept in a field because both the detail request and Submmit send it as BSID.
        Bsid = intent.getStringExtra("bsid");
        mTitleBarView = findViewById(R.id.title_appointmentdetals);
        // 设置显示模式
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        mTitleBarView.setBtnLeftIcon(R.mipmap.img_back);
        // 返回
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置标题
        mTitleBarView.setTitleText(R.string.appointment);
        btn_submmit= (Button) findViewById(R.id.btn_submmit);
        editor_detail_font_count = findViewById(R.id.id_editor_detail_font_count);
        apptime= (TextView) findViewById(R.id.apptime);
        appstate= (TextView) findViewById(R.id.appstate);
        tx_prodes= (TextView) findViewById(R.id.tx_prodes);
        tx_gasno= (TextView) findViewById(R.id.tx_gasno);
        tx_substanceperson= (TextView) findViewById(R.id.tx_substanceperson);
        tx_identity= (TextView) findViewById(R.id.tx_identity);
        tx_adress= (TextView) findViewById(R.id.tx_adress);
        tx_telephone= (TextView) findViewById(R.id.tx_telephone);
        prodesc= (EditText) findViewById(R.id.prodesc);
        btn_submmit.setOnClickListener(this);
        prodesc.addTextChangedListener(new TextChange());
    }

    /**
     * Runs once from onCreate, so the details are not reloaded when the activity resumes.
     */
    private void initData() {
        GetRequest request= OkHttpUtils.get(Urls.APPDETAILS)
                .params("BSID",Bsid);
        request.execute(new FastjsonCallback<AppDetailsEntity>(AppDetailsEntity.class) {
            @Override
            public void onResponse(boolean b, AppDetailsEntity appointmentEntity, Request request, @Nullable Response response) {
                // Any other result code leaves the views with their layout defaults.
                if (appointmentEntity.getRes_code()==1){
                    apptime.setText(appointmentEntity.getBSDate());
                    appstate.setText(appointmentEntity.getText());
                    tx_prodes.setText(appointmentEntity.getProDesc());
                    tx_gasno.setText(appointmentEntity.getSerialNo());
                    tx_substanceperson.setText(appointmentEntity.getUserName());
                    tx_identity.setText(appointmentEntity.getUidentity());
                    tx_adress.setText(appointmentEntity.getAddress());
                    tx_telephone.setText(appointmentEntity.getTel());
                }
            }

            @Override
            public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {

            }
        });
    }
    /**
     * The text is read when the button is pressed and sent unchanged, even when empty; the reply's
     * res_code picks the toast.
     */
    private void Submmit() {
        GetRequest request = OkHttpUtils.get(Urls.Submmit)
                .params("BSID",Bsid)
                .params("FeedContent",prodesc.getText().toString());
        request.execute(new FastjsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(boolean isFromCache, BaseBean basebean, Request request, @Nullable Response response) {
                // Codes other than 1 and 0 show no toast.
                switch (basebean.getRes_code()){
                    case 1:
                        XToast.show(mContext,"提交成功",1000);
                        break;
                    case 0:
                        XToast.show(mContext,"提交失败",1000);
                        break;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                XToast.show(mContext,"提交失败",1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so other ids fall through.
        switch (v.getId()){
            case  R.id.btn_submmit:
                Submmit();
                break;
        }
    }
    /**
     *EditText  内容改变监听器
     * **/
    class TextChange implements TextWatcher {
        private CharSequence temp;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shown as the current length over the limit, e.g. 37 characters gives "37/500".
            editor_detail_font_count.setText(s.length() + "/500");
            // Reaching 499 arms the warning, and the next step to 500 fires it once and then
            // disarms it. Typing through 498, 499 and 500 toasts once, and deleting back to 499
            // re-arms it. A paste that jumps from below 499 straight to 500 never arms the flag,
            // so no toast appears.
            if (s.length() == 499) {
                islMaxCount = true;
            }
            if (s.length() == 500 && islMaxCount) {
                XToast.show(mContext,"亲,已达输入上限(500字)",1000);
                islMaxCount = false;
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
