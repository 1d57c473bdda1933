package com.cyreto.compass.jiaoyou.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

/**
 * Adapter for one message thread. Each item is drawn on the left when type is "1" and on the right
 * otherwise, and image items open a preview when tapped.
 */
public class EmailDetailAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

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
    @Bind(R.id.viewBottom)
    View viewBottom;
    @Bind(R.id.tvjiaru)
    TextView tvjiaru;
    @Bind(R.id.tvfabu)
    TextView tvfabu;
    @Bind(R.id.tvsongliwu)
    TextView tvsongliwu;
    private EditText editText;

    /**
     * Hands the item layout to the base adapter; beans may be null.
     */
    public EmailDetailAdapter(@Nullable List<SuperBean> beans, EditText editText) {
        super(R.layout.item_lv_email_detail, beans);
        this.editText = editText;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, SuperBean bean) {
        // Runs on every bind. onItemClick below only handles taps while this adapter is the
        // registered listener.
        setOnItemClickListener(this);
        // A long press copies the message text to the clipboard, and empty content copies nothing.
        // Returning false leaves the event unconsumed, so other long-click handling on the view
        // still runs.
        tvContentRight.setOnLongClickListener(v -> {
            if (TextUtils.isEmpty(bean.getContent())) {
                return false;
            }
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(bean.getContent());
            mDataManager.showToast("复制成功: " + bean.getContent());
            return false;
        });
        tvContentLeft.setOnLongClickListener(v -> {
            if (TextUtils.isEmpty(bean.getContent())) {
                return false;
            }
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(bean.getContent());
            mDataManager.showToast("复制成功: " + bean.getContent());
            return false;
        });

        //点击左侧侧头像
        ivImageLeft.setOnClickListener(view -> {
            // Avatar taps on admin messages (is_admin "1") do nothing. Other messages open the
            // user given by hyid.
            if (!ZStringUtil.isBlank(bean.getIs_admin()) && bean.getIs_admin().equals("1")) {
                return;
            }
            appUtils.gotoUserDetail(mContext, bean.getHyid());
        });
        //点击左侧时间
        tvTimeLeft.setOnClickListener(view -> {
            // The time label reacts only on admin messages, and it opens the user given by
            // messageHyid, not hyid.
            if (!ZStringUtil.isBlank(bean.getIs_admin()) && bean.getIs_admin().equals("1")) {
                appUtils.gotoUserDetail(mContext, bean.getMessageHyid());
            }
        });
        //点击右侧头像
        ivImageRight.setOnClickListener(view -> {
            if (!ZStringUtil.isBlank(bean.getIs_admin()) && bean.getIs_admin().equals("1")) {
                return;
            }
            appUtils.gotoUserDetail(mContext, bean.getHyid());
        });
        //点击右侧时间
        tvTimeRight.setOnClickListener(view -> {
            if (!ZStringUtil.isBlank(bean.getIs_admin()) && bean.getIs_admin().equals("1")) {
                appUtils.gotoUserDetail(mContext, bean.getMessageHyid());
            }
        });



        // Type "1" shows the left row; any other value, blank included, shows the right row. One
        // of the two rows is always hidden.
        if (!ZStringUtil.isBlank(bean.getType()) && bean.getType().equals("1")) {
            mDataManager.setViewVisibility(llLeft, true);
            mDataManager.setViewVisibility(llRight, false);

            // Admin messages show the app logo in place of the sender photo.
            if (!ZStringUtil.isBlank(bean.getIs_admin()) && bean.getIs_admin().equals("1")) {
                ivImageLeft.loadRoundImage(R.mipmap.logo);
            } else {
                ivImageLeft.loadRoundImage(bean.getTxphoto());
            }
            // Each branch sets text, gift and image visibility and the bubble background itself,
            // because a recycled row still holds the previous item's state.
            if (!ZStringUtil.isBlank(bean.getLy_type()) && bean.getLy_type().equals("2")) {
                //显示赠送礼物
                mDataManager.setViewVisibility(tvContentLeft, true);
                mDataManager.setValueToView(tvContentLeft, bean.getLcname() + "赠送了");
                ivGiftLeft.loadRoundImage(bean.getPath());
                mDataManager.setViewVisibility(ivGiftLeft, true);
                mDataManager.setViewVisibility(ivLeft, false);
                llleftBg.setBackgroundResource(R.drawable.bg_round_white_4);
            } else if (!ZStringUtil.isBlank(bean.getLy_type()) && bean.getLy_type().equals("4")) {
                //图片类型，使用图片显示
                mDataManager.setViewVisibility(tvContentLeft, false);
                llleftBg.setBackgroundResource(0);
                ivLeft.loadHeaderImage(bean.getContent());
                mDataManager.setViewVisibility(ivGiftLeft, false);
                mDataManager.setViewVisibility(ivLeft, true);
                mDataManager.setViewVisibility(tvContentLeft, false);
                mDataManager.setValueToView(tvContentLeft, bean.getLcname() + "赠送了");
            } else if (!ZStringUtil.isBlank(bean.getLy_type()) && bean.getLy_type().equals("5")) {
                //类型5，隐藏该条消息
                llLeft.setVisibility(View.GONE);
            } else {
                llleftBg.setBackgroundResource(R.drawable.bg_round_white_4);
                mDataManager.setViewVisibility(tvContentLeft, true);
                mDataManager.setValueToView(tvContentLeft, bean.getContent());
                mDataManager.setViewVisibility(ivGiftLeft, false);
                mDataManager.setViewVisibility(ivLeft, false);
            }
            //点击左侧头像
            ivImageLeft.setOnClickListener(view -> {
                if (!ZStringUtil.isBlank(bean.getIs_admin()) && bean.getIs_admin().equals("1")) {
                    return;
                }
                appUtils.gotoUserDetail(mContext, bean.getHyid());
            });
        } else {
            mDataManager.setViewVisibility(llLeft, false);
            mDataManager.setViewVisibility(llRight, true);
            ivImageRight.loadRoundImage(bean.getTxphoto());
            if (!ZStringUtil.isBlank(bean.getLy_type()) && bean.getLy_type().equals("2")) {
                //显示赠送礼物
                mDataManager.setViewVisibility(tvContentRight, true);
                llRightBg.setBackgroundResource(R.drawable.bg_round_blue_4);
                mDataManager.setValueToView(tvContentRight, bean.getLcname() + "赠送了");
                ivGiftRight.loadRoundImage(bean.getPath());
                mDataManager.setViewVisibility(ivGiftRight, true);
                mDataManager.setViewVisibility(ivRight, false);
            } else if (!ZStringUtil.isBlank(bean.getLy_type()) && bean.getLy_type().equals("4")) {
                //图片类型，使用图片显示
                mDataManager.setViewVisibility(tvContentRight, false);
                mDataManager.setViewVisibility(ivGiftRight, false);
                mDataManager.setViewVisibility(ivRight, true);
                llRightBg.setBackgroundResource(0);
                ivRight.loadHeaderImage(bean.getContent());
            } else if (!ZStringUtil.isBlank(bean.getLy_type()) && bean.getLy_type().equals("5")) {
                //类型5，隐藏该条消息
                llRight.setVisibility(View.GONE);
            } else {
                //文字类型,显示文字
                if ("1".equals(bean.getHt_type())) {
                    tvContentRight.setTextColor(mDataManager.getColor(R.color.nav_backgroud));
                    tvContentRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));// 普通文本字体
                } else if ("2".equals(bean.getHt_type())) {
                    tvContentRight.setTextColor(mDataManager.getColor(R.color.nav_backgroud));
                    tvContentRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 粗体
                } else {
                    tvContentRight.setTextColor(mDataManager.getColor(R.color.white));
                    tvContentRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));// 普通文本字体
                }
                llRightBg.setBackgroundResource(R.drawable.bg_round_blue_4);
                mDataManager.setViewVisibility(tvContentRight, true);
                mDataManager.setValueToView(tvContentRight, bean.getContent());
                mDataManager.setViewVisibility(ivGiftRight, false);
                mDataManager.setViewVisibility(ivRight, false);
            }
        }
        // The centred timestamp is hidden when lytime is null or empty.
        if (TextUtils.isEmpty(bean.getLytime())) {
            mDataManager.setViewVisibility(tvTimeCenter, false);
        } else {
            mDataManager.setViewVisibility(tvTimeCenter, true);
            mDataManager.setValueToView(tvTimeCenter, bean.getLytime());
        }
        // The bottom spacer shows only under the last item. With 10 items, only position 9 shows
        // it.
        if (holder.getAdapterPosition() == mDataList.size() - 1) {
            mDataManager.setViewVisibility(viewBottom, true);
        } else {
            mDataManager.setViewVisibility(viewBottom, false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // i indexes mDataList directly, so it must match the list position.
        SuperBean bean = mDataList.get(i);
        // If messageHyid is set and differs from the stored USER_ID, the preview anchors on the
        // left image view; otherwise it anchors on the right one. Taps on items whose ly_type is
        // not "4" do nothing.
        if (!ZStringUtil.isBlank(bean.getMessageHyid()) && !bean.getMessageHyid().equals(mDataManager.readTempData("USER_ID"))) {
            if ("4".equals(bean.getLy_type())) {
                if (TextUtils.isEmpty(bean.getContent())) {
                    return;
                }
                mDataManager.showImagePreviewSingle(mContext, bean.getContent(), view.findViewById(R.id.ivLeft));
            }
        } else {
            if ("4".equals(bean.getLy_type())) {
                if (TextUtils.isEmpty(bean.getContent())) {
                    return;
                }
                mDataManager.showImagePreviewSingle(mContext, bean.getContent(), view.findViewById(R.id.ivRight));
            }
        }
    }

    @Bind(R.id.tvTimeCenter)
    TextView tvTimeCenter;
    @Bind(R.id.ivRight)
    HttpImageView ivRight;
    @Bind(R.id.ivLeft)
    HttpImageView ivLeft;
    @Bind(R.id.llRightBg)
    LinearLayout llRightBg;
    @Bind(R.id.llleftBg)
    LinearLayout llleftBg;
}
