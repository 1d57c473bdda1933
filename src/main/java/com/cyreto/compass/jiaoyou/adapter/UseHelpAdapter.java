/*
 * Shows help entries from DictBean items, each as a title taken from the item's name and a body
 * rendered from HTML. A blank body shows a fallback message instead. Item clicks are routed to an
 * empty handler.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.DictBean;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class UseHelpAdapter extends BaseAppAdapter<DictBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;

    public UseHelpAdapter(@Nullable List<DictBean> data) {
        super(R.layout.item_lv_use_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictBean item) {
        setOnItemClickListener(this);
        // The title is written through mDataManager.setValueToView rather than set directly on the
        // TextView.
        mDataManager.setValueToView(tvTitle, item.getName());
        if (!ZStringUtil.isBlank(item.getContent())) {
            // Html.fromHtml turns the stored markup into styled text, so tags in the content are
            // rendered rather than shown literally.
            tvContent.setText(Html.fromHtml(item.getContent()));
        } else {
            tvContent.setText("暂无数据");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
