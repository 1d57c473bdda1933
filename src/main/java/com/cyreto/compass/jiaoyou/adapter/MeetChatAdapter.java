/*
 * Renders chat room messages in one of two styles chosen by the message type. Ordinary text
 * becomes a colored "name：content" line on a white background; a gift becomes a notice on a purple
 * background with the gift picture.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class MeetChatAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;

    public MeetChatAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperBean bean) {
        // Switching on a String throws NullPointerException if getType() is null. A type other
        // than "1", "2" or "3" matches no case and leaves the views as they were.
        switch (bean.getType()) {
            case "1":
            case "2":
                llContainer.setBackgroundResource(R.drawable.bg_round_white_4);
                // For lcname "Li" and content "hi", the text is "Li：hi". The name spans cover 0–3,
                // including the full-width colon, and the content span covers 3–5.
                String name = bean.getLcname() + "：";
                String content = bean.getContent();
                SpannableStringBuilder spanStr = new SpannableStringBuilder(name + content);
                // EXCLUSIVE_INCLUSIVE makes text inserted at a span's end take that span's style,
                // while text inserted at its start does not.
                spanStr.setSpan(new ForegroundColorSpan(mDataManager.getColor(R.color.blue)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spanStr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spanStr.setSpan(new ForegroundColorSpan(mDataManager.getColor(R.color.text_color)), name.length(), (name.length() + content.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvContent.setText(spanStr);
                mDataManager.setViewVisibility(ivImage, false);
                break;
            case "3":
                // 礼物
                llContainer.setBackgroundResource(R.drawable.bg_round_purper_4);
                // Passes the sender name with the white color and " 赠送了" with the chat_gift color
                // to setTextViewColor. The gift image is then loaded and made visible beside the
                // text.
                mDataManager.setTextViewColor(tvContent, bean.getLcname(), mDataManager.getColor(R.color.white)
                        , " 赠送了", mDataManager.getColor(R.color.chat_gift));
                ivImage.loadRoundImage(bean.getGift_img());
                mDataManager.setViewVisibility(ivImage, true);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
