/*
 * Shows each SuperBean comment as one styled line: the commenter's lcname plus a full-width colon
 * in bold blue, followed by the content in the normal text color. Tapping a row opens that
 * commenter's user detail page through AppUtils. The tvContent field is set and cleared by
 * StateCommentAdapter$$ViewBinder.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 评论
 */
public class StateCommentAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvContent)
    TextView tvContent;

    public StateCommentAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_state_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperBean item) {
        // Registers this adapter as the item-click listener each time a row is bound, so row taps
        // reach onItemClick below.
        setOnItemClickListener(this);
        // Both lcname and content must be non-blank to build the line.
        if (!ZStringUtil.isBlank(item.getLcname()) && !ZStringUtil.isBlank(item.getContent())) {
            // For lcname "Li" the label is "Li：" with length 3, so the blue bold spans cover 0 to
            // 3 and the text-color span covers 3 to 3 plus the content length, which is the end of
            // str.
            String lcname = item.getLcname() + "：";
            String content = item.getContent();
            String str = lcname + content;
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(mDataManager.getColor(R.color.blue)), 0, lcname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), 0, lcname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            style.setSpan(new ForegroundColorSpan(mDataManager.getColor(R.color.text_color)), lcname.length(), lcname.length() + content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            tvContent.setText(style);
        } else {
            // Clearing the text keeps a recycled row from showing an earlier comment when either
            // field is blank.
            tvContent.setText("");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is cast to SuperBean, and its user_id selects the detail page.
        SuperBean bean = (SuperBean) adapter.getItem(position);
        AppUtils.getInstance(mContext).gotoUserDetail(mContext, bean.getUser_id());
    }
}
