/*
 * Fills one gift row from a SuperBean: the name, the price with the 币 suffix, a rounded image from
 * the item's image value, and a flag for viewGray that depends on the adapter's from value.
 * convert writes to the fields bound by GiftAdapter$$ViewBinder rather than to views fetched from
 * helper.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class GiftAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.viewGray)
    View viewGray;

    public GiftAdapter(@Nullable List data) {
        super(R.layout.item_lv_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperBean item) {
        setOnItemClickListener(this);
        mDataManager.setValueToView(tvName, item.getGift_name());
        mDataManager.setValueToView(tvMoney, item.getPrice() + "币");
        ivImage.loadRoundImage(item.getImg());
        // viewGray gets true when from is blank or holds any value other than 收到的礼物, and false
        // only for exactly that value; when isBlank returns true, the equals call is skipped.
        if (ZStringUtil.isBlank(from) || !from.equals("收到的礼物")) {
            mDataManager.setViewVisibility(viewGray, true);
        } else {
            mDataManager.setViewVisibility(viewGray, false);
        }
    }

    /**
     * The body is empty, so a tap on a row changes no state, even though convert registers this
     * listener on every call.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
