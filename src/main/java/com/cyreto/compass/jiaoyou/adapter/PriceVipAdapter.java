/*
 * Lists selectable price options. Each row shows a name, adds the amount in yuan when it is
 * non-zero, and switches between two mipmap icons by the item's checked flag. A tap unchecks every
 * item, checks bean and refreshes all rows.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class PriceVipAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImage)
    ImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;

    public PriceVipAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_price_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperBean item) {
        this.setOnItemClickListener(this);

        // Example: a name X with a transamt of 30 shows X:30元, while a zero amount shows the name
        // alone.
        if (item.getTransamt() != 0) {
            mDataManager.setValueToView(tvName, item.getName() + ":" + item.getTransamt() + "元");
        } else {
            mDataManager.setValueToView(tvName, item.getName());
        }
        // danxuanp is used for checked items and danxuann for all others.
        if (item.isChecked()) {
            ivImage.setImageResource(R.mipmap.danxuanp);
        } else {
            ivImage.setImageResource(R.mipmap.danxuann);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unchecking every item first leaves bean as the only checked one, and
        // notifyDataSetChanged redraws each row so the previous icon resets.
        for (SuperBean other : mDataList) {
            other.setChecked(false);
        }
        bean.setChecked(true);
        notifyDataSetChanged();
    }
}
