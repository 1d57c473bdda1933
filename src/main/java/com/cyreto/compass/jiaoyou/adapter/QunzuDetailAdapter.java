/*
 * Renders one group chat message as a row with a left half and a right half, and convert shows
 * exactly one of them. An item whose type is exactly "1" uses the left half; every other item uses
 * the right. Within the chosen half, ly_type "2" shows the sender's name with a fixed suffix plus
 * a gift image, and anything else shows the text content with the gift image hidden. Row views are
 * reached through fields that the matching ViewBinder fills and clears, not through helper.
 * mDataManager, appUtils and mContext are inherited.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class QunzuDetailAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The left group (avatar, time, content, container) serves type "1" messages, and the right
     * group serves all others.
     */
    @Bind(R.id.ivImageLeft)
    HttpImageView ivImageLeft;
    @Bind(R.id.tvTimeLeft)
    TextView tvTimeLeft;
    @Bind(R.id.tvContentLeft)
    TextView tvContentLeft;
    @Bind(R.id.llLeft)
    LinearLayout llLeft;

    @Bind(R.id.tvTimeRight)
    TextView tvTimeRight;
    @Bind(R.id.tvContentRight)
    TextView tvContentRight;
    @Bind(R.id.ivImageRight)
    HttpImageView ivImageRight;
    @Bind(R.id.llRight)
    LinearLayout llRight;
    @Bind(R.id.ivGiftLeft)
    HttpImageView ivGiftLeft;
    @Bind(R.id.ivGiftRight)
    HttpImageView ivGiftRight;
    /**
     * Spacer at the foot of the row, shown only on the last item.
     */
    @Bind(R.id.viewBottom)
    View viewBottom;

    public QunzuDetailAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_qunzu_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SuperBean item) {
        // Registers this adapter as its own item click listener on every bind. onItemClick is
        // empty, so only the avatar listener below reacts to taps.
        setOnItemClickListener(this);

        // A null or blank type falls to the else branch, so only an exact "1" takes the left
        // layout.
        if (!ZStringUtil.isBlank(item.getType())&&item.getType().equals("1")){
            mDataManager.setViewVisibility(llLeft,true);
            mDataManager.setViewVisibility(llRight,false);
            // When is_admin is "1", the bundled logo is shown in place of the item's txphoto.
            if (!ZStringUtil.isBlank(item.getIs_admin())&&item.getIs_admin().equals("1")){
                ivImageLeft.loadRoundImage(R.mipmap.logo);
            }
            else {
                ivImageLeft.loadRoundImage(item.getTxphoto());
            }

            mDataManager.setValueToView(tvTimeLeft,item.getLytime());

            // For a gift, the sender's lcname plus a fixed suffix replaces the content text, and
            // ivGiftLeft is shown. The else branch hides it again, which matters because rows are
            // reused for other items.
            if (!ZStringUtil.isBlank(item.getLy_type())&&item.getLy_type().equals("2")){//礼物消息

                mDataManager.setValueToView(tvContentLeft,item.getLcname()+"赠送了");
                ivGiftLeft.loadRoundImage(item.getPath());
                mDataManager.setViewVisibility(ivGiftLeft,true);
            }
            else {//聊天消息
                mDataManager.setValueToView(tvContentLeft,item.getContent());
                mDataManager.setViewVisibility(ivGiftLeft,false);
            }

            //头像点击
            ivImageLeft.setOnClickListener(v -> {
                // The admin branch is empty, so tapping an admin avatar does nothing, while other
                // senders open the user detail page for hyid.
                if (!ZStringUtil.isBlank(item.getIs_admin())&&item.getIs_admin().equals("1")){

                }
                else {
                    appUtils.gotoUserDetail(mContext, item.getHyid());
                }
            });
        }
        else {
            // The right half has no admin check and no avatar click listener.
            mDataManager.setViewVisibility(llLeft,false);
            mDataManager.setViewVisibility(llRight,true);
            //头像
            ivImageRight.loadRoundImage(item.getTxphoto());
            mDataManager.setValueToView(tvTimeRight,item.getLytime());
            if (!ZStringUtil.isBlank(item.getLy_type())&&item.getLy_type().equals("2")){//礼物消息

                mDataManager.setValueToView(tvContentRight,item.getLcname()+"赠送了");
                ivGiftRight.loadRoundImage(item.getPath());
                mDataManager.setViewVisibility(ivGiftRight,true);
            }
            else {
                mDataManager.setValueToView(tvContentRight,item.getContent());
                mDataManager.setViewVisibility(ivGiftRight,false);
            }
        }

        // Compares the row position with the last data index. With 5 items, only position 4 shows
        // viewBottom. An empty list gives -1, which no bound row matches.
        if (helper.getAdapterPosition()==mDataList.size()-1){
            mDataManager.setViewVisibility(viewBottom,true);
        }
        else {
            mDataManager.setViewVisibility(viewBottom,false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
