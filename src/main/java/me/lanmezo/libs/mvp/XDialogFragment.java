/*
 * Gives a dialog fragment its MVP wiring, split over two lifetimes. Each onCreateView inflates and
 * binds a fresh view, and onDestroyView unbinds it. The presenter is made on the first
 * onCreateView by XPresenter.create from this class's type argument and is attached to this
 * fragment. It stays attached across view rebuilds until onDestroy detaches it. onBindView and
 * onBindData run on every view creation, after binding and attaching.
 */
package me.lanmezo.libs.mvp;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP dialog fragment: inflates getLayoutId() as the dialog's content, binds the views through
 * the committed *_ViewBinding class, creates the presenter named by the type argument, then calls
 * onBindView and onBindData.
 */
public abstract class XDialogFragment<P extends XPresenter> extends DialogFragment implements XView {

    private P presenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void onBindView(View view, Bundle savedInstanceState);

    public abstract void onBindData();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter outlives the view, so a second onCreateView after the view was torn down
        // reuses the same still-attached instance instead of making a new one.
        if (presenter == null) {
            presenter = (P) XPresenter.create(getClass());
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        // Subclasses get views that are already bound and a presenter that is already attached;
        // savedInstanceState is null on a first creation.
        onBindView(view, savedInstanceState);
        onBindData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder makes a repeated onDestroyView skip a second unbind.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The field is not cleared, so getPresenter still returns the presenter after this,
            // but its getView then gives null.
            presenter.detachView();
        }
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showToast(String msg) {
        // getContext is null while the fragment is not attached to an activity, for example when a
        // presenter reply arrives after dismissal, and the toast is then dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
