package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * A member to choose, for a new group or as a group admin: avatar, name and a check box. The host
 * handles the taps on all three (child clicks). A row is ticked while its gu_group_status is "2"
 * (an admin), and ticking it sets that status, so a row keeps its tick when it is bound again.
 */
public class CreateQunzuAdapter extends BaseAppAdapter<UserBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

	public CreateQunzuAdapter(@Nullable List<UserBean> data) {
		super(R.layout.item_lv_create_qunzu, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final UserBean item) {
		setOnItemClickListener(this);
		HttpImageView ivImage = helper.getView(R.id.ivImage);
		TextView tvName = helper.getView(R.id.tvName);
		CheckBox cbChoose = helper.getView(R.id.cb_choose);
		ivImage.loadRoundImage(item.getTxphoto());
		mDataManager.setValueToView(tvName, item.getLcname(), "游客");
		cbChoose.setOnCheckedChangeListener(null);
		cbChoose.setChecked("2".equals(item.getGu_group_status()));
		cbChoose.setOnCheckedChangeListener((button, isChecked) -> item.setGu_group_status(isChecked ? "2" : "0"));
		helper.addOnClickListener(R.id.ivImage);
		helper.addOnClickListener(R.id.tvName);
		helper.addOnClickListener(R.id.cb_choose);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

	}
}
