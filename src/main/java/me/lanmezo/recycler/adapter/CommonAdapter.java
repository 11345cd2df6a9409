package me.lanmezo.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.recycler.adapter.holder.RecyclerHolder;

/**
 * RecyclerView adapter over a list of items, one getLayoutId() row per item filled by convert.
 * Changing the list through setDatas, addData or removeDatas refreshes the whole list, so the
 * positions handed to convert stay current.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    private final List<T> datas = new ArrayList<>();

    protected abstract int getLayoutId();

    protected abstract void convert(RecyclerHolder holder, T item, int position);

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    public void removeDatas(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }
}
