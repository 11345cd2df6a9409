package me.lanmezo.libs.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP activity: shows getLayoutId(), binds the views through the screen's committed
 * *_ViewBinding class, creates the presenter named by the type argument and attaches itself.
 * onBindView and onBindData run in onPostCreate, so that the whole onCreate chain of the
 * subclasses (BaseActivity sets its mContext after super.onCreate) has finished first.
 */
public abstract class XActivity<P extends XPresenter> extends FragmentActivity implements XView {

    private P presenter;
    private Unbinder unbinder;
    private View rootView;

    public abstract int getLayoutId();

    public abstract void onBindView(View view, Bundle savedInstanceState);

    public abstract void onBindData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        unbinder = ButterKnife.bind(this);
        presenter = (P) XPresenter.create(getClass());
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onBindView(rootView, savedInstanceState);
        onBindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public P getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
