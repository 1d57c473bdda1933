/*
 * Shows DictBean entries as a title line and a body rendered from HTML. The adapter registers
 * itself as the item-click listener on each convert.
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

public class QSShareAdapter extends BaseAppAdapter<DictBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;

    public QSShareAdapter(@Nullable List<DictBean> data) {
        super(R.layout.item_lv_qsshare, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictBean item) {
        this.setOnItemClickListener(this);

        mDataManager.setValueToView(tvTitle, item.getName());

        // A blank content string shows a fixed placeholder. Otherwise Html.fromHtml turns the
        // markup into styled text, so tags in the content render as formatting instead of
        // appearing literally.
        if (!ZStringUtil.isBlank(item.getContent())) {
            tvContent.setText(Html.fromHtml(item.getContent()));
        } else {
            tvContent.setText("暂无数据");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
