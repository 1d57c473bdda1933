/*
 * Shows photo thumbnails from SuperBean paths. Each cell is a square whose side is a quarter of
 * the screen width less margins, loaded through Glide from the small-image base URL. When from
 * equals edit, a delete icon appears and its taps go out as child clicks. Tapping a cell opens a
 * multi-image preview of every path in the list, starting at the tapped position.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.imageloder.ZRoundTransform2;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;

    public PhotoAdapter(@Nullable List<SuperBean> data) {
        super(R.layout.item_lv_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperBean item) {
        this.setOnItemClickListener(this);

        // Example: with a 1080 px screen and dip2px(30) returning 90, each side is (1080 - 90) / 4
        // = 247 px, and the remaining half pixel is dropped.
        int width = (mDataManager.getDeviceWidth(mContext) - DipUtil.dip2px(30)) / 4;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
        ivImage.setLayoutParams(lp);
        // FIT_XY stretches the picture to fill the square and ignores its aspect ratio.
        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // The path is appended to the small-image base URL as is, so a null path becomes the text
        // "null" in the URL.
        String url = ZnzRetrofitUtil.IMAGE_URL_SMALL + item.getPath();
        // The bitmap passes through ZRoundTransform2 with dip2px(3). dontAnimate turns off Glide's
        // transition, so reused cells do not fade in again.
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new ZRoundTransform2(mContext, DipUtil.dip2px(3)))
                        .dontAnimate())
                .into(ivImage);

        // Any from value other than exactly edit, including a blank one, hides the delete icon.
        if (!ZStringUtil.isBlank(from) && from.equals("edit")) {
            mDataManager.setViewVisibility(ivDelete, true);
        } else {
            mDataManager.setViewVisibility(ivDelete, false);
        }

        // As a child click, a tap on the delete icon reaches the hosting screen rather than this
        // item-click handler.
        helper.addOnClickListener(R.id.ivDelete);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The preview receives the raw paths, not the small-image URLs used for thumbnails,
        // together with the tapped position and view.
        List<String> picList = new ArrayList<>();
        for (SuperBean bean : mDataList) {
            picList.add(bean.getPath());
        }
        mDataManager.showImagePreviewMulti(mContext, picList, position, view);
    }

}
