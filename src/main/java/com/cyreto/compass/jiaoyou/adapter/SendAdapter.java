/*
 * Shows one entry of a coin record list and routes taps by entry type. convert formats the time
 * and shows price1 and price2. It then builds the name text from type: purchase, gift, product,
 * recycle, give, message and contact-view entries each get their own coloured phrasing. Only the
 * gift case shows an image and a clickable name. onItemClick reads the same type again and opens
 * the message screen for "6" or the person detail for "7"; other types do nothing.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct2;
import com.cyreto.compass.jiaoyou.ui.home.people.PeopleDetailTabAct;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class SendAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvPriceS)
    TextView tvPriceS;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;

    public SendAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_send, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SuperBean item) {
        setOnItemClickListener(this);

        mDataManager.setValueToView(tvTime, TimeUtils.getFormatTime(item.getCreate_time(),"yyyy-MM-dd HH:mm:ss","yyyyMMdd"));

        mDataManager.setValueToView(tvPrice, item.getPrice1());
        mDataManager.setValueToView(tvPriceS, item.getPrice2());
        // The name's listener and clickability are reset before the switch because only type "2"
        // sets a listener. Without this, a reused row that last showed a type "2" item would keep
        // it.
        tvName.setOnClickListener(null);
        tvName.setClickable(false);

        // A switch on a String calls hashCode, so a null type throws NullPointerException here. An
        // unknown type takes default, which only hides the image.
        switch (item.getType()){
            case "1"://购买
                // setTextViewColor is called with alternating text and colour arguments. Here the
                // label and the product name use text_color, with the gift name between them in
                // red.
                mDataManager.setTextViewColor(tvName,"购买",mDataManager.getColor(R.color.text_color),item.getGift_name(),mDataManager.getColor(R.color.red),item.getProduct_name(),mDataManager.getColor(R.color.text_color));
                mDataManager.setViewVisibility(ivImage, false);
                break;
            case "2"://送礼
                // Type "2" is the only case that shows ivImage and makes the name open the
                // receiver's detail page for js_hyid.
                mDataManager.setTextViewColor(tvName,"送",mDataManager.getColor(R.color.text_color),item.getJs_lcname(),mDataManager.getColor(R.color.blue));
                mDataManager.setViewVisibility(ivImage, true);
                ivImage.loadRoundImage(item.getGify_img());
                //昵称点击
                tvName.setOnClickListener(v ->
                        appUtils.gotoUserDetail(mContext,item.getJs_hyid()));
                break;
            case "3":
                mDataManager.setValueToView(tvName, item.getProduct_name());
                mDataManager.setViewVisibility(ivImage, false);
                break;
            case "4"://回收
                // Plus signs are stripped from price1 before the coin suffix is appended, so "+50"
                // becomes "50币". replaceAll takes a regex, which is why the plus is escaped.
                mDataManager.setTextViewColor(tvName,"回收",mDataManager.getColor(R.color.text_color),item.getPrice1().replaceAll("\\+","")+"币",mDataManager.getColor(R.color.text_color));
                mDataManager.setViewVisibility(ivImage, false);
                break;
            case "5"://赠送
                mDataManager.setTextViewColor(tvName,"赠送",mDataManager.getColor(R.color.text_color),item.getPrice1().replaceAll("\\+","")+"币",mDataManager.getColor(R.color.text_color));
                mDataManager.setViewVisibility(ivImage, false);
                break;
            case "6"://发消息
                // The same plus stripping is applied to js_lcname before the fixed suffix is
                // appended, with both parts in blue.
                mDataManager.setTextViewColor(tvName,"给",mDataManager.getColor(R.color.blue),item.getJs_lcname().replaceAll("\\+","")+"发消息",mDataManager.getColor(R.color.blue));
                mDataManager.setViewVisibility(ivImage, false);
                break;
            case "7"://查看联系方式
                mDataManager.setTextViewColor(tvName,"查看",mDataManager.getColor(R.color.blue),item.getJs_lcname().replaceAll("\\+","")+"联系方式",mDataManager.getColor(R.color.blue));

                mDataManager.setViewVisibility(ivImage, false);
                break;
            default:
                mDataManager.setViewVisibility(ivImage, false);
                break;
        };

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem is read again for the tapped position. Types "6" and "7" both pass js_hyid as
        // "id" with the same from label, and only "6" also passes gift_id. For any other type the
        // bundle is built and left unused.
        SuperBean superBean = getItem(position);
        Bundle bundle = new Bundle();
        switch (superBean.getType()){
            case "6"://发消息
                bundle.putString("id",superBean.getJs_hyid());
                bundle.putString("gift_id",superBean.getGift_id());
                bundle.putString("from","交友币记录");
                gotoActivity(EmailDetailAct2.class,bundle);
                break;
            case "7"://查看联系方式
                bundle.putString("id",superBean.getJs_hyid());
                bundle.putString("from","交友币记录");
                gotoActivity(PeopleDetailTabAct.class,bundle);
                break;
        };
    }
}
