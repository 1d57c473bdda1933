/*
 * Displays group list entries: a rounded group image, the name, the intro, the address and the
 * member count, plus a tvFocus label. The text and visibility of that label depend on the
 * inherited from value, the login state, the SEX and BIRTHDAY temp data and the item's GuAgree
 * status. tvFocus taps are registered as child clicks on each row, and onItemClick itself does
 * nothing.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.GroupListBean;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class StateQunzuAdapter extends BaseAppAdapter<GroupListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvIntro)
    TextView tvIntro;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvGroupNum)
    TextView tvGroupNum;
    @Bind(R.id.tvFocus)
    TextView tvFocus;

    public StateQunzuAdapter(@Nullable List<GroupListBean> data) {
        super(R.layout.item_lv_qunzu, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GroupListBean item) {
        // Each bind registers tvFocus as a clickable child of the row.
        helper.addOnClickListener(R.id.tvFocus);
        ivImage.loadRoundImage2(item.getGroupImg(), 40);
        // When from is "3", tvFocus is hidden and none of the login checks run.
        if ("3".equals(from)) {
            tvFocus.setVisibility(View.GONE);
        } else if (mDataManager.isLogin()) {
            // If a logged-in user has both SEX and BIRTHDAY blank, the label is always 加入. GuAgree
            // is only checked when at least one of them is set.
            if (ZStringUtil.isBlank(mDataManager.readTempData("SEX")) && ZStringUtil.isBlank(mDataManager.readTempData("BIRTHDAY"))) {
                tvFocus.setText("加入");
                tvFocus.setVisibility(View.VISIBLE);
            } else {
                // A GuAgree of "0" shows 已申请. Any other value, including null, shows 加入, since
                // TextUtils.equals returns false for null.
                if (TextUtils.equals("0", item.getGuAgree())) {
                    tvFocus.setText("已申请");
                    tvFocus.setVisibility(View.VISIBLE);
                } else {
                    tvFocus.setText("加入");
                    tvFocus.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tvFocus.setText("加入");
            tvFocus.setVisibility(View.VISIBLE);
        }

        tvName.setText(item.getGroupName());
        tvIntro.setText(item.getGroupIntroduce());
        if (!TextUtils.isEmpty(item.getGroupAddress1())) {
            // Drops the last character of the address, so "ABCD" shows as "ABC". A one-character
            // address shows as empty.
            tvAddress.setText(item.getGroupAddress1().substring(0, item.getGroupAddress1().length() - 1));
        } else {
            tvAddress.setText("");
        }
        // Appends 人 to the count, so 12 shows as "12人".
        tvGroupNum.setText(item.getGroupNum() + "人");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
