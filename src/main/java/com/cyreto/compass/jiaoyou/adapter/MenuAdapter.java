/*
 * Shows menu entries as an icon plus a title, and hands each row's click to the listener stored in
 * its MenuBean.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.MenuBean;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class MenuAdapter extends BaseAppAdapter<MenuBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;

    public MenuAdapter(@Nullable List<MenuBean> data) {
        super(R.layout.item_lv_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean bean) {
        setOnItemClickListener(this);
        mDataManager.setValueToView(tvTitle, bean.getName());
        // The entry named "会员动态" loads its getResId() value through loadHttpImage; every other
        // entry passes it to setImageResource as a drawable id. A null name throws here.
        if (bean.getName().equals("会员动态"))
            ivImage.loadHttpImage(bean.getResId());
        else
            ivImage.setImageResource(bean.getResId());
        // Clicks on llContainer go straight to the bean's own listener. A null listener leaves the
        // container without a click handler.
        llContainer.setOnClickListener(bean.getOnClickListener());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
