/*
 * Renders each friend row with its 1-based position and name and wires three actions. Tapping the
 * name opens the profile. Delete and blacklist each confirm in a dialog, send a request, then show
 * a toast and post REFRESH_FRIEND on EventBus. convert writes through adapter-wide view fields
 * that FriendAdapter$$ViewBinder fills.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendAdapter extends BaseAppAdapter<UserBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

	@Bind(R.id.tvNo)
	TextView tvNo;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvDelete)
	TextView tvDelete;
	@Bind(R.id.tvBlack)
	TextView tvBlack;

	public FriendAdapter(@Nullable List<UserBean> data) {
		super(R.layout.item_lv_friend, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final UserBean item) {
		setOnItemClickListener(this);
		// getAdapterPosition is 0-based, so the first row shows "1".
		mDataManager.setValueToView(tvNo,""+(helper.getAdapterPosition()+1));
		mDataManager.setValueToView(tvName, item.getLcname(), "游客");
		tvName.setOnClickListener(v -> {
			appUtils.gotoUserDetail(mContext, item.getHyid());
		});
		// Deletion is keyed by the item's id, while the blacklist request below uses hyid.
		tvDelete.setOnClickListener(v -> {
			new UIAlertDialog(mContext).builder().setMsg("是否删除该好友？")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", view -> {
						Map<String, String> map = new HashMap<>();
						map.put("id", item.getId());
						mModel.request(apiService.requestFriendDelete(map), new ZnzHttpListener() {
							@Override
							public void onSuccess(JSONObject jsonObject) {
								super.onSuccess(jsonObject);
								mDataManager.showToast("删除成功");
								EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FRIEND));
							}

							@Override
							public void onFail(String msg) {
								super.onFail(msg);
							}
						}, 2);
					}).show();
		});
		tvBlack.setOnClickListener(v -> {
			new UIAlertDialog(mContext).builder().setMsg("是否拉黑该好友？")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", view -> {
						Map<String, String> map = new HashMap<>();
						map.put("sqid", item.getHyid());
						// Blacklisting sends sqtype "12" to requestFriendUpdate, and
						// FriendApplyAdapter's accept path sends "8" to the same call.
						map.put("sqtype", "12");
						mModel.request(apiService.requestFriendUpdate(map), new ZnzHttpListener() {
							@Override
							public void onSuccess(JSONObject jsonObject) {
								super.onSuccess(jsonObject);
								mDataManager.showToast("拉黑成功");
								EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FRIEND));
							}

							@Override
							public void onFail(String msg) {
								super.onFail(msg);
							}
						}, 2);
					}).show();
		});
	}

	/**
	 * convert registers this as the row-click handler but the body is empty, so only the name and
	 * the two buttons react to taps.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

	}
}
