// Stand-in for the com.monians.xlibrary library, which no registry serves: XRecyclerView, written from its callers.
package com.monians.xlibrary.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.monians.xlibrary.recycler.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView with a progress spinner in front of it that shows until the adapter's data first change.
 */
public class XRecyclerView extends FrameLayout {

    private RecyclerView mRecycler;
    private ProgressBar mProgress;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecycler = new RecyclerView(context);
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    /**
     * Sets the adapter and shows the spinner until its data first change (an answer came, rows or none).
     */
    public void setAdapterWithProgress(final RecyclerArrayAdapter<?> adapter) {
        mRecycler.setAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            showRecycler();
            return;
        }
        mProgress.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.INVISIBLE);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showRecycler();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showRecycler();
            }
        });
    }

    private void showRecycler() {
        mProgress.setVisibility(View.GONE);
        mRecycler.setVisibility(View.VISIBLE);
    }
}
