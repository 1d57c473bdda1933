/*
 * Shows a list of SuperBean user names in a RecyclerView, with the icon visible only before the
 * first name and an ideographic comma after every name but the last. Each ViewHolder keeps the
 * bean it last displayed, and a tap on its name opens that user's detail page through AppUtils,
 * using the Context passed to the constructor.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.utils.AppUtils;

import java.util.List;

public class StateLikeNameAdapter extends RecyclerView.Adapter<StateLikeNameAdapter.ViewHolder> {

    private List<SuperBean> dataList;
    private Context mContext;

    public StateLikeNameAdapter(List<SuperBean> data, Context mContext) {
        this.dataList = data;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_likename, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SuperBean bean = dataList.get(position);
        // The icon is set to GONE rather than left alone for other positions, so a recycled holder
        // that once showed position 0 does not keep it.
        holder.imgIcon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // With three names the texts are "A、", "B、" and "C", so no separator follows the last one.
        holder.tvName.setText(bean.getLcname() + (position == dataList.size() - 1 ? "" : "、"));
        holder.tvName.setTag(position);
        // The bean is stored on the holder so that onClick opens the user shown now, not one from
        // an earlier binding of the same holder.
        holder.bean = bean;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return dataList != null ? dataList.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgIcon;
        TextView tvName;
        SuperBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon_like);
            tvName = itemView.findViewById(R.id.tvLike);
            tvName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the outer adapter's mContext for both the AppUtils instance and the navigation.
            AppUtils.getInstance(mContext).gotoUserDetail(mContext, bean.getUser_id());
        }
    }
}
