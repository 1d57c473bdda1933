package com.cyreto.compass.jiaoyou.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * A conversation of the mail list: the other member (hyid, lcname, txphoto), the last message and
 * its time. A tap opens the conversation with that member; one from the administrator (is_admin
 * "1") shows the logo and opens in admin mode, where no reply can be sent.
 */
public class EmailAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

	public EmailAdapter(@Nullable List<SuperBean> data) {
		super(R.layout.item_lv_email, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SuperBean item) {
		setOnItemClickListener(this);
		HttpImageView ivImage = helper.getView(R.id.ivImage);
		TextView tvName = helper.getView(R.id.tvName);
		TextView tvContent = helper.getView(R.id.tvContent);
		TextView tvTime = helper.getView(R.id.tvTime);
		if (isAdmin(item)) {
			ivImage.loadRoundImage(R.mipmap.logo);
			mDataManager.setValueToView(tvName, "管理员");
		} else {
			ivImage.loadRoundImage(item.getTxphoto());
			mDataManager.setValueToView(tvName, item.getLcname(), "游客");
		}
		// ly_type "2" is a gift and "4" an image, whose content is the image path.
		if ("2".equals(item.getLy_type())) {
			mDataManager.setValueToView(tvContent, "[礼物]");
		} else if ("4".equals(item.getLy_type())) {
			mDataManager.setValueToView(tvContent, "[图片]");
		} else {
			mDataManager.setValueToView(tvContent, item.getContent());
		}
		mDataManager.setValueToView(tvTime, item.getLytime());
	}

	private boolean isAdmin(SuperBean item) {
		return !ZStringUtil.isBlank(item.getIs_admin()) && item.getIs_admin().equals("1");
	}

	/**
	 * EmailDetailAct takes the other member's hyid as "id".
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		SuperBean item = getItem(position);
		Bundle bundle = new Bundle();
		bundle.putString("id", item.getHyid());
		if (isAdmin(item)) {
			bundle.putString("from", "管理员");
		}
		gotoActivity(EmailDetailAct.class, bundle);
	}
}
