/*
 * Adapter for a list of QunzuchengyuanBean rows built from the item_lv_shenqingruqun layout. For
 * each row, convert registers the agree and reject views for child-click handling, loads the
 * bean's rounded image into the ivImage field and writes the nickname through the holder. The
 * @Bind fields are filled by ShenqingruqunAdapter$$ViewBinder.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.QunzuchengyuanBean;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class ShenqingruqunAdapter extends BaseAppAdapter<QunzuchengyuanBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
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

    /**
     * Takes an untyped list of row beans, which the annotation allows to be null.
     */
    public ShenqingruqunAdapter(@Nullable List data) {
        super(R.layout.item_lv_shenqingruqun, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QunzuchengyuanBean bean) {
        holder.addOnClickListener(R.id.tvAgree);
        holder.addOnClickListener(R.id.tvReject);
        ivImage.loadRoundImage(bean.getGuImg());
        holder.setText2(R.id.tvname,bean.getGuNickname());
    }

    /**
     * The body is empty, so a call here has no effect.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

}
