package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Stand-in for the generic RecyclerView adapter library's CommonAdapter
 * (com.zhy.adapter.recyclerview), which no registry here serves: one row layout for every item of
 * the list; the subclass fills each row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final LayoutInflater inflater;
    private final int layoutId;
    private final List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.datas = datas;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
