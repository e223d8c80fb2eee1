/*
 * RecyclerView adapter for news items. Each row inflates item_zixun and shows the item's time and
 * content text. The list is swapped in whole through notifyDataSetChanged(List), which stores the
 * reference and refreshes every row.
 */
package com.lanvetia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvetia.R;
import com.lanvetia.entity.Zixun;

import java.util.List;

/**
 * 资讯列表：时间和标题
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Null until the first notifyDataSetChanged(List). getItemCount reports 0 while it is null, so
     * no row is bound.
     */
    private List<Zixun> list;

    public MainAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Passing null shows an empty list. The caller's list is kept by reference, so later edits to
     * it need another notify call.
     */
    public void notifyDataSetChanged(List<Zixun> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_zixun, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_time.setText(list.get(position).getTime());
        holder.tv_content.setText(list.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_content;

        ViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
