/*
 * Caches row views by id in a SparseArray, so each id costs one findViewById per holder, and each
 * typed getter casts whatever that search found.
 */
package me.lanmezo.recycler.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Row holder that finds the row's views by id and keeps them for the next bind.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // An id absent from the row caches null, and since get then returns null again, it is
            // searched anew on every call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked; an id of another widget type fails with ClassCastException in the
        // typed getter.
        return (V) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public EditText getEditText(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public Spinner getSpinner(int id) {
        return getView(id);
    }
}
