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
 * A RecyclerView with a progress spinner in front of it that shows until the adapter first has rows.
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
     * Sets the adapter and shows the spinner until the adapter first holds rows.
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
                check();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                check();
            }

            private void check() {
                if (adapter.getItemCount() > 0) {
                    showRecycler();
                }
            }
        });
    }

    private void showRecycler() {
        mProgress.setVisibility(View.GONE);
        mRecycler.setVisibility(View.VISIBLE);
    }
}
