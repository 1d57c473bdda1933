/*
 * Shows a remark as its create_time and its content, through the view fields that the
 * RemarkAdapter ViewBinder fills. Unlike the record and send lists, the time is shown without
 * reformatting.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class RemarkAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvContent)
    TextView tvContent;


    public RemarkAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_remark, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SuperBean item) {
        // The adapter is its own item click listener and onItemClick is empty, so tapping a remark
        // does nothing here.
        setOnItemClickListener(this);
        mDataManager.setValueToView(tvTime, item.getCreate_time());
        mDataManager.setValueToView(tvContent, item.getContent());

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
