/*
 * Builds the "my job" screen of five tappable tiles. onCreateView inflates the layout, and
 * initView finds each tile and registers the fragment itself as the click listener. onClick
 * dispatches on the view id, and every one of the five tiles shows the same placeholder toast.
 */
package teco.meterintall.view.jobFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.monians.xlibrary.base.XBaseFragment;
import com.monians.xlibrary.utils.XToast;

import teco.meterintall.R;

/**
 * 类描述：我的工作页面
 */

public class MyJobFragment extends XBaseFragment implements View.OnClickListener{
    private View mContentView;
    private RelativeLayout rl_kaoqin;
    private RelativeLayout rl_qian;
    private RelativeLayout rl_guiji;
    private RelativeLayout rl_bao1;
    private RelativeLayout rl_bao2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext must be set here because onClick later uses it for each toast.
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_job, container, false);

        initView();
        return mContentView;
    }
    private void initView() {
        rl_kaoqin= (RelativeLayout) mContentView.findViewById( R.id.rl_sub_kaoqin );
        rl_qian= (RelativeLayout) mContentView.findViewById( R.id.rl_sub_qian );
        rl_guiji= (RelativeLayout) mContentView.findViewById( R.id.rl_sub_guiji );
        rl_bao1= (RelativeLayout) mContentView.findViewById( R.id.rl_sub_bao1 );
        rl_bao2= (RelativeLayout) mContentView.findViewById( R.id.rl_sub_bao2 );

        // All five tiles share this single listener, so onClick has to tell them apart by view id.
        rl_kaoqin.setOnClickListener( this );
        rl_qian.setOnClickListener( this );
        rl_guiji.setOnClickListener( this );
        rl_bao1.setOnClickListener( this );
        rl_bao2.setOnClickListener( this );


    }

    @Override
    public void onClick(View v) {
        // The five cases are identical today, but keeping a case per id lets one tile gain its own
        // action without affecting the others.
        switch (v.getId()){
            case R.id.rl_sub_bao1:
                XToast.showShort( mContext,"敬请期待！" );
                break;
            case R.id.rl_sub_bao2:
                XToast.showShort( mContext,"敬请期待！" );
                break;
            case R.id.rl_sub_guiji:
                XToast.showShort( mContext,"敬请期待！" );
                break;
            case R.id.rl_sub_kaoqin:
                XToast.showShort( mContext,"敬请期待！" );
                break;
            case R.id.rl_sub_qian:
                XToast.showShort( mContext,"敬请期待！" );
                break;
            // Clicks from any view other than the five registered tiles are ignored.
            default:
                break;
        }
    }
}
