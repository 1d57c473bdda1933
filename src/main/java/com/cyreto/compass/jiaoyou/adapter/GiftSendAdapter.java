/*
 * Shows a selectable list of gifts to send. Each row is built from a SuperBean: its image, its
 * name and its price with the 币 suffix, which appears in two text views, plus a look that depends
 * on the item's checked flag. onItemClick unchecks every item in mDataList, checks bean and
 * refreshes the list, and convert then draws the checked row differently.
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
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class GiftSendAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.llSendN)
    LinearLayout llSendN;
    @Bind(R.id.tvMoney2)
    TextView tvMoney2;
    @Bind(R.id.llSendP)
    LinearLayout llSendP;

    public GiftSendAdapter(@Nullable List data) {
        super(R.layout.item_lv_gift_send, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperBean item) {
        setOnItemClickListener(this);
        ivImage.loadRoundImage(item.getImg());
        mDataManager.setValueToView(tvName, item.getGift_name());
        mDataManager.setValueToView(tvMoney, item.getPrice() + "币");
        mDataManager.setValueToView(tvMoney2, item.getPrice() + "币");
        // A checked row passes false for llSendN and true for llSendP and uses bg_gift_send_t as
        // its background. An unchecked row flips both flags and uses the trans color, so the two
        // layouts always receive opposite values.
        if (item.isChecked()) {
            mDataManager.setViewVisibility(llSendN, false);
            mDataManager.setViewVisibility(llSendP, true);
            llContainer.setBackgroundResource(R.drawable.bg_gift_send_t);
        } else {
            mDataManager.setViewVisibility(llSendN, true);
            mDataManager.setViewVisibility(llSendP, false);
            llContainer.setBackgroundResource(R.color.trans);
        }
        // Registers tvSend with the holder for child clicks; this is separate from the whole-row
        // onItemClick handled below.
        helper.addOnClickListener(R.id.tvSend);
    }

    /**
     * Clearing every item before checking bean keeps at most one item checked among those in
     * mDataList; notifyDataSetChanged then reruns convert for the visible rows.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (SuperBean other : mDataList) {
            other.setChecked(false);
        }
        this.bean.setChecked(true);
        notifyDataSetChanged();
    }
}
