/*
 * Binds one blacklist row per SuperBean. convert fills the number, the nickname (with "游客" as the
 * fallback text) and a tap on the name that opens the profile by hyid. The delete text opens a
 * confirm dialog, and requestFriendDelete is sent only when it is confirmed. On success a toast is
 * shown and a REFRESH_FRIEND event is posted on the default EventBus. The adapter's own data is
 * left as it is, so the removed row stays until a subscriber reloads.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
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

/**
 * A blacklist row: the 1-based number, the name, and the removal from the list behind a
 * confirmation.
 */
public class BlackAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

	public BlackAdapter(@Nullable List<SuperBean> data) {
		super(R.layout.item_lv_black, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final SuperBean item) {
		// The listener is set again on every bind, but it is always this adapter, so each call
		// only replaces it with itself.
		setOnItemClickListener(this);
		TextView tvNo = helper.getView(R.id.tvNo);
		TextView tvName = helper.getView(R.id.tvName);
		TextView tvDelete = helper.getView(R.id.tvDelete);
		// The number is the position plus one: position 0 shows "1", position 4 shows "5".
		mDataManager.setValueToView(tvNo, "" + (helper.getAdapterPosition() + 1));
		mDataManager.setValueToView(tvName, item.getLcname(), "游客");
		tvName.setOnClickListener(v -> appUtils.gotoUserDetail(mContext, item.getHyid()));
		// The relation record is deleted by its id, as when a friend is removed; 262 reloads the lists.
		tvDelete.setOnClickListener(v -> new UIAlertDialog(mContext).builder().setMsg("是否将该用户移出黑名单？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", view -> {
					Map<String, String> map = new HashMap<>();
					// Only the relation record's id is sent, not the member's hyid.
					map.put("id", item.getId());
					mModel.request(apiService.requestFriendDelete(map), new ZnzHttpListener() {
						@Override
						public void onSuccess(JSONObject jsonObject) {
							super.onSuccess(jsonObject);
							mDataManager.showToast("已移出黑名单");
							EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FRIEND));
						}

						@Override
						public void onFail(String msg) {
							// A failure adds nothing to the listener's default handling; no toast
							// of its own is shown.
							super.onFail(msg);
						}
					}, 2);
				}).show());
	}

	/**
	 * Row taps are ignored. The profile opens from the name.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

	}
}
