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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A group member to remove: avatar, name and a check box, all three handled by the host (child
 * clicks). No row starts ticked; the ticked members (by gu_id) are kept here, so a row keeps its
 * tick when it is bound again.
 */
public class DeleteQunzuAdapter extends BaseAppAdapter<UserBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

	private Set<String> checkedIds = new HashSet<>();

	public DeleteQunzuAdapter(@Nullable List<UserBean> data) {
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
		cbChoose.setChecked(checkedIds.contains(item.getGu_id()));
		cbChoose.setOnCheckedChangeListener((button, isChecked) -> {
			if (isChecked) {
				checkedIds.add(item.getGu_id());
			} else {
				checkedIds.remove(item.getGu_id());
			}
		});
		helper.addOnClickListener(R.id.ivImage);
		helper.addOnClickListener(R.id.tvName);
		helper.addOnClickListener(R.id.cb_choose);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

	}
}
