/*
 * Lists SuperBean records as rows with a 1-based sequence number, a start time, an end time and
 * the record's name. The start time, and any end value longer than ten characters, are passed to
 * TimeUtils.getFormatTime with the patterns yyyy-MM-dd HH:mm:ss and yyyyMMdd. Every value goes
 * through mDataManager.setValueToView, and item clicks reach an empty handler.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class XiaofeiAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvNo)
    TextView tvNo;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvTimeEnd)
    TextView tvTimeEnd;

    public XiaofeiAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_xiaofei, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperBean item) {
        setOnItemClickListener(this);
        // The adapter position is zero-based, so the first row shows "1".
        mDataManager.setValueToView(tvNo, "" + (helper.getAdapterPosition() + 1));
        mDataManager.setValueToView(tvTime, TimeUtils.getFormatTime(item.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"));
        // An end of ten characters or fewer is shown unchanged, a longer one is reformatted like
        // the start time, and a blank one shows empty.
        if (!ZStringUtil.isBlank(item.getEnd())) {
            if (item.getEnd().length() > 10) {
                mDataManager.setValueToView(tvTimeEnd, TimeUtils.getFormatTime(item.getEnd(), "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"));
            } else {
                mDataManager.setValueToView(tvTimeEnd, item.getEnd());
            }
        } else {
            mDataManager.setValueToView(tvTimeEnd, "");
        }
        mDataManager.setValueToView(tvContent, item.getName());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
