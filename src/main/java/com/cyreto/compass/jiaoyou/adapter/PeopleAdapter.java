/*
 * Renders user cards from UserBean. Each card has a square avatar sized from the screen width, a
 * name, a formatted address, an age, and three badges whose visibility follows string flags on the
 * bean. The age and flag fields are strings, so each is tested for blank before it is compared.
 * Tapping a card opens the user detail for bean's hyid through appUtils.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class PeopleAdapter extends BaseAppAdapter<UserBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    @Bind(R.id.ivYan)
    ImageView ivYan;
    @Bind(R.id.ivID)
    ImageView ivID;

    public PeopleAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_lv_people, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        this.setOnItemClickListener(this);
        ivImage.loadRoundImage(item.getTxphoto());
        // Example: with a 1080 px screen and dip2px(48) returning 144, each side is (1080 - 144) /
        // 4 = 234 px. Integer division drops any remainder.
        int width = (mDataManager.getDeviceWidth(mContext) - DipUtil.dip2px(48)) / 4;
        // Both sides get the same value so the avatar stays square. These FrameLayout params only
        // apply if ivImage sits inside a FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
        ivImage.setLayoutParams(lp);

        tvAddress.setText(appUtils.getAddressFormat(item.getS1(), item.getS2()));
        mDataManager.setValueToView(tvName, item.getLcname(), "游客");

        // A non-blank age gets the age suffix, so 25 becomes 25岁. A blank age shows a fixed
        // placeholder instead.
        if (!ZStringUtil.isBlank(item.getAge()))
            mDataManager.setValueToView(tvAge, item.getAge() + "岁");
        else
            mDataManager.setValueToView(tvAge, "保密");

        // ivYan shows only for the values 1 or 2. Any other value, including a blank one, hides
        // it.
        if (!ZStringUtil.isBlank(item.getIsvcation()) && (item.getIsvcation().equals("1") || item.getIsvcation().equals("2"))) {
            mDataManager.setViewVisibility(ivYan, true);
        } else {
            mDataManager.setViewVisibility(ivYan, false);
        }
        /// 1 已认证
        if (!ZStringUtil.isBlank(item.getIsAuth()) && item.getIsAuth().equals("1")) {
            mDataManager.setViewVisibility(ivID, true);
        } else {
            mDataManager.setViewVisibility(ivID, false);
        }
        // ivVip shows when is_fw is 1, or else when flag is 20, 25, 30 or 35. Because is_fw is
        // checked first, flag is not read when is_fw is 1.
        if (!ZStringUtil.isBlank(item.getIs_fw()) && item.getIs_fw().equals("1")) {
            mDataManager.setViewVisibility(ivVip, true);
        } else if (!ZStringUtil.isBlank(item.getFlag()) && (item.getFlag().equals("25") || item.getFlag().equals("35") || item.getFlag().equals("30") || item.getFlag().equals("20"))) {
            mDataManager.setViewVisibility(ivVip, true);
        } else {
            mDataManager.setViewVisibility(ivVip, false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is not read here. The hyid comes from bean, and the adapter's context is passed
        // on.
        appUtils.gotoUserDetail(mContext,bean.getHyid());
    }
}
