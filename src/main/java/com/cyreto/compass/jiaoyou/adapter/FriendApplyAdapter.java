/*
 * Renders each pending friend request with its 1-based position, name and a round image, with
 * accept and reject that need no confirmation. Accept calls requestFriendUpdate with the
 * applicant's hyid and sqtype "8", and reject calls requestFriendDelete with the request's id.
 * Either success posts REFRESH_FRIEND without a toast.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendApplyAdapter extends BaseAppAdapter<SuperBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvAgree)
	TextView tvAgree;
	@Bind(R.id.tvReject)
	TextView tvReject;
	@Bind(R.id.tvNo)
	TextView tvNo;
	@Bind(R.id.ivImage)
	HttpImageView ivImage;

	public FriendApplyAdapter(@Nullable List<SuperBean> data) {
		super(R.layout.item_lv_friend_apply, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final SuperBean item) {
		setOnItemClickListener(this);
        // Position is 0-based, so the first row displays "1".
        mDataManager.setValueToView(tvNo,""+(helper.getAdapterPosition()+1));
		mDataManager.setValueToView(tvName,item.getLcname(),"游客");
		// The round image is loaded from the item's gift_img value.
		ivImage.loadRoundImage(item.getGift_img());
		// Tapping the name opens the applicant's profile by hyid.
		tvName.setOnClickListener(v -> {
			appUtils.gotoUserDetail(mContext,item.getHyid());
		});
		tvAgree.setOnClickListener(v -> {
			Map<String,String> map = new HashMap<>();
			map.put("sqid",item.getHyid());
			map.put("sqtype", "8");
			mModel.request(apiService.requestFriendUpdate(map), new ZnzHttpListener() {
				@Override
				public void onSuccess(JSONObject jsonObject) {
					super.onSuccess(jsonObject);
					EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FRIEND));
				}

				@Override
				public void onFail(String msg) {
					super.onFail(msg);
				}
			},2);
		});
		tvReject.setOnClickListener(v -> {
			Map<String,String> map = new HashMap<>();
			map.put("id",item.getId());
			mModel.request(apiService.requestFriendDelete(map), new ZnzHttpListener() {
				@Override
				public void onSuccess(JSONObject jsonObject) {
					super.onSuccess(jsonObject);
					EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FRIEND));
				}

				@Override
				public void onFail(String msg) {
					super.onFail(msg);
				}
			},2);
		});
	}

	/**
	 * Row taps reach this handler through the registration in convert, but nothing happens; only
	 * the name, accept and reject react.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

	}

}
