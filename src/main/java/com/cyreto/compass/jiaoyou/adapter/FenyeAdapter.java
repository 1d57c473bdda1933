/*
 * Renders each FenyeBean as a single numbered label in the item_lv_fenye layout. The label shows
 * the bean's name, and its colours come from the bean's checked flag. The tvNum field is filled by
 * the matching ViewBinder before convert reads it. Item clicks are accepted through the listener
 * interface but do nothing here.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.FenyeBean;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class FenyeAdapter extends BaseAppAdapter<FenyeBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvNum)
    TextView tvNum;

    public FenyeAdapter(@Nullable List data) {
        super(R.layout.item_lv_fenye, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FenyeBean item) {
        tvNum.setText(item.getName());
        // Both branches set the text colour and the background, so a reused row always switches
        // fully between the checked (white on bg_fenye_p) and unchecked (text_color on bg_fenye_n)
        // look.
        if (item.isChecked()) {
            tvNum.setTextColor(mDataManager.getColor(R.color.white));
            tvNum.setBackgroundResource(R.drawable.bg_fenye_p);
        } else {
            tvNum.setTextColor(mDataManager.getColor(R.color.text_color));
            tvNum.setBackgroundResource(R.drawable.bg_fenye_n);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
