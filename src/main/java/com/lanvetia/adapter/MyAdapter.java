/*
 * Shows a list of Hangqing rows, binding each row's name, latest, high, low and change values to
 * the text views from item_rcy_hangqing. Only the first row shows the ll_title header, and the
 * change text is colored by the sign of its parsed value.
 */
package com.lanvetia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvetia.R;
import com.lanvetia.entity.Hangqing;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_zuixin, tv_zuigao, tv_zuidi, tv_zhangdie;
        public LinearLayout ll_title;

        public ViewHolder(View view) {
            super(view);
            ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_zuixin = (TextView) view.findViewById(R.id.tv_zuixin);
            tv_zuigao = (TextView) view.findViewById(R.id.tv_zuigao);
            tv_zuidi = (TextView) view.findViewById(R.id.tv_zuidi);
            tv_zhangdie = (TextView) view.findViewById(R.id.tv_zhangdie);
        }

    }

    /**
     * The list is read by position during binding, and getItemCount returns its size, so it has to
     * be non-null before the RecyclerView queries the adapter.
     */
    public List<Hangqing> hangqing = null;
    Context context;

    public MyAdapter(Context context, List<Hangqing> hangqing) {
        this.context = context;
        this.hangqing = hangqing;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_rcy_hangqing, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The GONE branch is needed because holders are recycled: without it, a holder reused from
        // position 0 would keep the header visible further down.
        if (position == 0) {
            holder.ll_title.setVisibility(View.VISIBLE);
        } else {
            holder.ll_title.setVisibility(View.GONE);
        }
        holder.tv_name.setText(hangqing.get(position).getName());
        holder.tv_zuixin.setText(hangqing.get(position).getZuixin());
        holder.tv_zuigao.setText(hangqing.get(position).getZuigao());
        holder.tv_zuidi.setText(hangqing.get(position).getZuidi());
        // The change string is parsed as a double, so "1.5" turns the text red while "0" or "-0.3"
        // turns it blue; a string that Double.valueOf cannot parse throws NumberFormatException
        // during binding.
        if (Double.valueOf(hangqing.get(position).getZhangdie()) > 0) {
            holder.tv_zhangdie.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.tv_zhangdie.setTextColor(context.getResources().getColor(R.color.blue));
        }
        holder.tv_zhangdie.setText(hangqing.get(position).getZhangdie());
    }

    @Override
    public int getItemCount() {
        return hangqing.size();
    }
}
