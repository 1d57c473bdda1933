/*
 * Fills each row of a user list with avatar, name, badges, a profile summary and a styled message
 * line, and wires the per-row actions. The inherited from field picks the close-icon behaviour.
 * convert writes through adapter-wide view fields that FocusAdapter$$ViewBinder fills. The close
 * icon either unfollows after a confirmation or deletes a friend entry directly, and both post an
 * EventRefresh on EventBus. Send opens a message screen, and a row tap opens the user's profile.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.shts.android.library.TriangleLabelView;

public class FocusAdapter extends BaseAppAdapter<UserBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * One set of view references is shared by every row. bind fills these fields and unbind nulls
     * them, so convert throws a NullPointerException while they are unbound.
     */
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    @Bind(R.id.ivYan)
    ImageView ivYan;
    @Bind(R.id.ivID)
    ImageView ivID;
    @Bind(R.id.tvIntro)
    TextView tvIntro;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.tvDing)
    TriangleLabelView tvDing;

    public FocusAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_lv_focus, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserBean item) {
        // Registers this adapter as the row-click handler on every bind, so onItemClick receives
        // taps on any row.
        setOnItemClickListener(this);
        // For from "关注" or "拉黑", the close icon shows and the pin label never does. For any other
        // value, including blank, the close icon is hidden and the pin label shows only when is_zd
        // is exactly "1".
        if (!ZStringUtil.isBlank(from) && from.equals("关注") || !ZStringUtil.isBlank(from) && from.equals("拉黑")) {
            mDataManager.setViewVisibility(ivClose, true);
            mDataManager.setViewVisibility(tvDing, false);
        } else {
            mDataManager.setViewVisibility(ivClose, false);
            if (!ZStringUtil.isBlank(item.getIs_zd()) && item.getIs_zd().equals("1")) {
                mDataManager.setViewVisibility(tvDing, true);
            } else {
                mDataManager.setViewVisibility(tvDing, false);
            }
        }
        if (TextUtils.isEmpty(item.getTxphoto())) {
            ivImage.loadRoundImage(item.getTxphoto());
        } else {
            ivImage.loadRoundImage(item.getTxphoto());
        }
        mDataManager.setValueToView(tvName, item.getLcname(), "游客");
        if (!ZStringUtil.isBlank(item.getIsvcation()) && (item.getIsvcation().equals("1") || item.getIsvcation().equals("2"))) {
            mDataManager.setViewVisibility(ivYan, true);
        } else {
            mDataManager.setViewVisibility(ivYan, false);
        }
        if (!ZStringUtil.isBlank(item.getIsAuth()) && item.getIsAuth().equals("1")) {
            mDataManager.setViewVisibility(ivID, true);
        } else {
            mDataManager.setViewVisibility(ivID, false);
        }
        // When is_fw is "1", the VIP badge shows on that alone. Otherwise flag must be "20", "25",
        // "30" or "35", so flag "30" shows the badge and flag "40" hides it.
        if (!ZStringUtil.isBlank(item.getIs_fw()) && item.getIs_fw().equals("1")) {
            mDataManager.setViewVisibility(ivVip, true);
        } else if (!ZStringUtil.isBlank(item.getFlag()) && (item.getFlag().equals("25") || item.getFlag().equals("35")
                || item.getFlag().equals("30") || item.getFlag().equals("20"))) {
            mDataManager.setViewVisibility(ivVip, true);
        } else {
            mDataManager.setViewVisibility(ivVip, false);
        }
        // Each present part ends with a full-width comma. Sex "10" adds "男，", any other non-blank
        // sex adds "女，", then come the age and the S1/S2 address pair.
        String introStr = "";
        if (!ZStringUtil.isBlank(item.getSex())) {
            if (item.getSex().equals("10")) {
                introStr += "男，";
            } else {
                introStr += "女，";
            }
        }
        if (!ZStringUtil.isBlank(item.getAge())) {
            introStr += item.getAge() + "岁，";
        }
        if (!ZStringUtil.isBlank(item.getS1())) {
            introStr += appUtils.getAddressFormat(item.getS1()) + " " + appUtils.getAddressFormat(item.getS2()) + "，";
        }
        // substring drops the last character, which is always the trailing comma of the last part.
        // Example: sex "10", age "25" and a blank S1 give "男，25岁，", which is shown as "男，25岁".
        if (!ZStringUtil.isBlank(introStr)) {
            mDataManager.setValueToView(tvIntro, introStr.substring(0, introStr.length() - 1));
        } else {
            tvIntro.setText("未填写");
        }
        // The prefix is exactly five characters, and the hard-coded span bounds 0 to 5 below rely
        // on that.
        String sendStr = "交友留言：";
        if (!ZStringUtil.isBlank(item.getJyly())) {
            sendStr += item.getJyly();
        } else {
            sendStr += "未填写";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sendStr);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(mDataManager.getColor(R.color.blue));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(boldSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // sendStr always has more than five characters, because a blank message appends "未填写".
        // This keeps the range from 5 to the end non-empty.
        builder.setSpan(new ForegroundColorSpan(mDataManager.getColor(R.color.text_color)), 5, sendStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setText(builder);
        // from is read when the icon is tapped. "关注" confirms and then unfollows by hyid, while
        // every other value, including "拉黑", deletes by the item's id with no confirmation.
        ivClose.setOnClickListener(v -> {
            if (!ZStringUtil.isBlank(from) && from.equals("关注")) {
                new UIAlertDialog(mContext).builder().setMsg("是否确定取消关注该用户？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", view -> {
                            Map<String, String> map = new HashMap<>();
                            map.put("gz_hyid", item.getHyid());
                            mModel.request(apiService.requestFocusDelete(map), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    super.onSuccess(jsonObject);
                                    mDataManager.showToast("取消成功！");
                                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FOCUS));
                                }

                                @Override
                                public void onFail(String msg) {
                                    super.onFail(msg);
                                }
                            }, 2);
                        }).show();
            } else {
                // Keyed by id rather than hyid, and on success it posts REFRESH_FRIEND without a
                // toast.
                Map<String, String> map = new HashMap<>();
                map.put("id", item.getId());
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
                }, 2);
            }
        });
        // The checks run in order. The action returns early when doLoginJudge is false and shows a
        // dialog when the user is oneself; otherwise it opens EmailDetailAct with hyid under "id".
        tvSend.setOnClickListener(view -> {
            if (!appUtils.doLoginJudge(mContext))
                return;
            if (appUtils.isMine(item.getHyid())) {
                new UIAlertDialog(mContext).builder().setMsg("不能给自己发消息")
                        .setPositiveButton("知道了", view1 -> {
                        }).show();
                return;
            }
	        Bundle bundle = new Bundle();
	        bundle.putString("id", item.getHyid());
	        gotoActivity(EmailDetailAct.class, bundle);
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        appUtils.gotoUserDetail(mContext, getItem(position).getHyid());
    }
}
