/*
 * Binds one conversation row per SuperBean with name, content and time only, with no avatar. A row
 * tap opens EmailAdminDetailAct. This adapter registers itself as the row listener on each bind.
 * The tap reads the item at the tapped position and passes both member ids in a Bundle.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.ui.email.EmailAdminDetailAct;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * A conversation of the "回聊" list: the writer (hyid, lcname), the last message and its time. A tap
 * opens the conversation between the writer ("fromid") and the addressee b_hyid ("id").
 */
public class EmailAdminAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

	public EmailAdminAdapter(@Nullable List<SuperBean> data) {
		super(R.layout.item_lv_email_admin, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SuperBean item) {
		setOnItemClickListener(this);
		TextView tvName = helper.getView(R.id.tvName);
		TextView tvContent = helper.getView(R.id.tvContent);
		TextView tvTime = helper.getView(R.id.tvTime);
		// A blank lcname falls back to "游客"; content and time get no fallback text here.
		mDataManager.setValueToView(tvName, item.getLcname(), "游客");
		mDataManager.setValueToView(tvContent, item.getContent());
		mDataManager.setValueToView(tvTime, item.getLytime());
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		SuperBean item = getItem(position);
		Bundle bundle = new Bundle();
		// Both ids come from the same row, and a null b_hyid is put into the Bundle as it is.
		bundle.putString("fromid", item.getHyid());
		bundle.putString("id", item.getB_hyid());
		gotoActivity(EmailAdminDetailAct.class, bundle);
	}
}
