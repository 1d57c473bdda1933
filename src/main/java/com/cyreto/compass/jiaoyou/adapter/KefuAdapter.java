/*
 * Lists DictBean entries by writing each item's content into tvName. The row at the last position
 * of the list given to the constructor also gets the suffix （微信同号）.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.DictBean;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class KefuAdapter extends BaseAppAdapter<DictBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.tvName)
    TextView tvName;
    /**
     * Keeps the constructor's list for the size check in convert; if that list is null, the check
     * throws.
     */
    List dataList;

    public KefuAdapter(@Nullable List data) {
        super(R.layout.item_lv_kefu, data);
        dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictBean item) {
        // With three items, only position 2 equals size - 1, so only that row shows the suffix.
        if (helper.getLayoutPosition() == dataList.size() - 1) {
            mDataManager.setValueToView(tvName, item.getContent() + "（微信同号）");
        } else {
            mDataManager.setValueToView(tvName, item.getContent());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
