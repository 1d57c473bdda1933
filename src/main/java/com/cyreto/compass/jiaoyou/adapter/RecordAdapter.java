/*
 * Shows one entry of a record list: the sender's name, the creation time reformatted, and the
 * content. Tapping the name opens the user detail page for hyid. Tapping the content opens
 * PeopleDetailTabAct for b_hyid with a fixed origin label. Row-level clicks go to an empty
 * onItemClick.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.ui.home.people.PeopleDetailTabAct;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class RecordAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvContent)
    TextView tvContent;


    public RecordAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SuperBean item) {
        setOnItemClickListener(this);

        mDataManager.setValueToView(tvName, item.getLcname());

        // Reformats create_time through TimeUtils using the two patterns given, a full date-time
        // one and the compact "yyyyMMdd".
        mDataManager.setValueToView(tvTime, TimeUtils.getFormatTime(item.getCreate_time(),"yyyy-MM-dd HH:mm:ss","yyyyMMdd"));
        mDataManager.setValueToView(tvContent, item.getContent());
        // Both listeners capture item, so they are set again on every bind to match the row's
        // current entry.
        tvName.setOnClickListener(v -> appUtils.gotoUserDetail(mContext, item.getHyid()));
        tvContent.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The content link uses b_hyid, while the name link above uses hyid.
            bundle.putString("id",item.getB_hyid());
            bundle.putString("from","交往记录");
            gotoActivity(PeopleDetailTabAct.class,bundle);
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
