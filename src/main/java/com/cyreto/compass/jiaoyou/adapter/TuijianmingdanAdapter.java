/*
 * Binds a numbered referral row with the nickname and create_time, and sends a row tap to
 * appUtils.gotoUserDetail with that row's hyid. The adapter registers itself as the item click
 * listener on every bind.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * A member who signed up with the user's referral: the 1-based number, the name and the date. A
 * tap opens the member's profile.
 */
public class TuijianmingdanAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

	public TuijianmingdanAdapter(@Nullable List<SuperBean> data) {
		super(R.layout.item_lv_tuijianmingdan, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SuperBean item) {
		setOnItemClickListener(this);
		TextView tvNo = helper.getView(R.id.tvNo);
		TextView tvName = helper.getView(R.id.tvName);
		TextView tvTime = helper.getView(R.id.tvTime);
		// The shown number is the adapter position plus one: position 0 shows "1", position 9
		// shows "10".
		mDataManager.setValueToView(tvNo, "" + (helper.getAdapterPosition() + 1));
		mDataManager.setValueToView(tvName, item.getLcname(), "游客");
		mDataManager.setValueToView(tvTime, item.getCreate_time());
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The item is looked up by the tapped position at tap time, so it follows the current data
		// list.
		appUtils.gotoUserDetail(mContext, getItem(position).getHyid());
	}
}
