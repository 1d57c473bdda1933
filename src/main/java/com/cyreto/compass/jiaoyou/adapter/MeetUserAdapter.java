/*
 * Shows each user in a row as a rounded profile photo loaded from the user's txphoto value.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class MeetUserAdapter extends BaseAppAdapter<UserBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.ivImage)
    HttpImageView ivImage;

    public MeetUserAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_lv_meet_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean bean) {
        setOnItemClickListener(this);
        ivImage.loadRoundImage(bean.getTxphoto());
        // Registers ivImage for child clicks on this holder, so a tap on the photo can be handled
        // apart from a tap on the whole item.
        helper.addOnClickListener(R.id.ivImage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
