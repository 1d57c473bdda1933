/*
 * Shows a group QR code image fetched from the server and lets the user save it to the system
 * gallery. loadDataFromServer builds the image URL from the "qrcodeImg" intent extra and has Glide
 * decode it into a rounded-corner bitmap. The Glide callback keeps that bitmap, puts it on screen
 * and makes the save text visible. A later click on that text writes the kept bitmap to the
 * gallery, or shows a failure toast if no bitmap has arrived.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.utils.saveImageToAlbumUtil;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.imageloder.ZRoundTransform;

public class ShowQrcodeAct extends BaseAppActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.imageView)
    HttpImageView ivImage;
    @Bind(R.id.tvsave)
    TextView tvsave;

    private String qrcodeImg;
    /**
     * Null until Glide delivers the decoded image; the save click reads it to decide between
     * saving and showing the failure toast.
     */
    private Bitmap bitmap;
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_state_qunzu_shezhi_show_qrcode, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("群二维码名片");
        uploadPageName("群二维码名片");
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        setTitleName("群二维码名片");
        if (getIntent() == null)
            return;
        // The extra holds only a path, which is appended to the base image URL; if the extra is
        // absent, Java string concatenation appends the text null.
        qrcodeImg = getIntent().getStringExtra("qrcodeImg");
        qrcodeImg = ZnzRetrofitUtil.IMAGE_URL + qrcodeImg;
        // asBitmap makes Glide return a Bitmap rather than a Drawable, so the same object can be
        // shown here and later saved; the corner radius is 3 dp converted to pixels.
        Glide.with(context).asBitmap()
                .load(qrcodeImg)
                .apply(RequestOptions.bitmapTransform(new ZRoundTransform(context, DipUtil.dip2px(3)))
                        .skipMemoryCache(false)
                        .dontAnimate())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // If the load fails this callback never runs, so bitmap stays null and the
                        // visibility change below does not happen.
                        bitmap = resource;
                        ivImage.setImageBitmap(resource);
                        tvsave.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void initializeVariate() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields are null until this call runs, and both the Glide callback and the
        // click handler use them.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvsave)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvsave:
                // saveToSystemGallery receives the same bitmap that is on screen, corner rounding
                // included.
                if (bitmap != null)
                    saveImageToAlbumUtil.saveToSystemGallery(bitmap, activity);
                else
                    ToastUtils.showLong("保存失败");
                break;
        }
    }

}
