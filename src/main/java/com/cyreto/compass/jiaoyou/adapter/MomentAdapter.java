/*
 * Fills one moment row from a MemontBean with an avatar, a display name, a second line and a
 * follow label. Taps on the follow label, the avatar and the name are registered as child clicks,
 * so the screen that owns the adapter receives them. The view fields are filled by
 * MomentAdapter$$ViewBinder.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.MemontBean;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.List;

public class MomentAdapter extends BaseAppAdapter<MemontBean, BaseViewHolder> {

    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvIntro)
    TextView tvIntro;
    @Bind(R.id.tvFocus)
    TextView tvFocus;

    /**
     * The row layout is always item_lv_moment, and data may be null, as the annotation allows.
     */
    public MomentAdapter(@Nullable List<MemontBean> data) {
        super(R.layout.item_lv_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemontBean item) {
        helper.addOnClickListener(R.id.tvFocus);
        helper.addOnClickListener(R.id.ivImage);
        helper.addOnClickListener(R.id.tvName);

        // Concatenating with an empty string passes the text "null" rather than a null reference
        // when getImgUrl returns null.
        ivImage.loadRoundImage("" + item.getImgUrl());
        if (TextUtil.isEmpty(item.getLcname())) {
            helper.setText(R.id.tvName, "简易会员");
        } else {
            helper.setText(R.id.tvName, "" + item.getLcname());
        }
        // When the friend name is empty, the phone number is shown instead. A null number would
        // appear as the text "null" because of the concatenation.
        if (TextUtil.isEmpty(item.getBookFriendName())) {
            helper.setText(R.id.tvIntro, "" + item.getBookFriendTel());
        } else {
            helper.setText(R.id.tvIntro, "" + item.getBookFriendName());
        }
        // The null check must come first, because comparing the boxed value with 1 unboxes it. A
        // null value gets the same label as any value other than 1, so only an exact 1 shows the
        // unfollow text.
        if (item.getIsRegister() != null) {// 0是未关注 1是已关注
            if (item.getIsRegister() == 1) {
                tvFocus.setText("取消关注");
            } else {
                tvFocus.setText("关注");
            }
        } else {
            tvFocus.setText("关注");
        }
    }
}
