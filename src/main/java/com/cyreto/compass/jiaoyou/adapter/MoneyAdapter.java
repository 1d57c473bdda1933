/*
 * Shows a list of amount options. Each row has a name and an amount with a yuan suffix, and the
 * container background follows the item's checked flag. A tap clears every item's flag, sets it on
 * bean and redraws the list, so the next convert pass picks up the new backgrounds.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class MoneyAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;

    public MoneyAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperBean item) {

        // The adapter registers itself as the item-click listener on every convert, and repeating
        // the call sets the same listener again.
        this.setOnItemClickListener(this);

        mDataManager.setValueToView(tvName, item.getName());
        // Example: a transamt of 50 is shown as 50元.
        mDataManager.setValueToView(tvPrice, item.getTransamt() + "元");
        if (item.isChecked()) {
            llContainer.setBackgroundResource(R.drawable.bg_money_p);
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_money_n);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item is unchecked first, so after this handler bean is the only item with the flag
        // set.
        for (SuperBean other : mDataList) {
            other.setChecked(false);
        }
        bean.setChecked(true);
        // A full refresh is needed because two rows change background: the newly checked row and
        // the one that was checked before.
        notifyDataSetChanged();
    }
}
