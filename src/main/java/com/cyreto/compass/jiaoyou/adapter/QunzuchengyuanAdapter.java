/*
 * Fills one grid cell with a group member or with an add or delete action tile. convert sizes each
 * cell from the screen width so that five fit per row. It then picks the content by item type:
 * "add" and "delete" show a fixed icon with an empty name, and any other or empty type shows the
 * member's nickname with guImg loaded as a round image.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.bean.QunzuchengyuanBean;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.List;

public class QunzuchengyuanAdapter extends BaseQuickAdapter<QunzuchengyuanBean, BaseViewHolder> {

    /**
     * Activity used only to read the device width.
     */
    Activity context;

    /**
     * These hold the views of the cell most recently converted; each convert call reassigns them
     * from helper before using them.
     */
    HttpImageView ivImage;
    FrameLayout flContainer;
    /**
     * With 0, the cell width is the full width less 20dp; any other value also subtracts 30dp.
     */
    int itemSizeType = 0;
    public QunzuchengyuanAdapter(@Nullable List<QunzuchengyuanBean> data, Activity context, int itemSizeType) {
        super(R.layout.item_gv_qunzuchengyuan, data);
        this.context = context;
        this.itemSizeType = itemSizeType;
    }

    @Override
    protected void convert(BaseViewHolder helper, QunzuchengyuanBean item) {
        ivImage = helper.getView(R.id.ivImage);
        flContainer = helper.getView(R.id.flContainer);
        String gImg = item.getGuImg();

        // Example: on a 1080px screen where dip2px(20) is 60px and dip2px(30) is 90px,
        // itemSizeType 0 gives (1080 - 60) / 5 = 204px. Otherwise it gives (1080 - 60 - 90) / 5 =
        // 186px. Integer division drops any remainder.
        int itemSize = (mDataManager.getDeviceWidth(context) - DipUtil.dip2px(20) - (itemSizeType == 0 ? 0 : DipUtil.dip2px(30))) / 5;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize,itemSize);
        flContainer.setLayoutParams(layoutParams);
        // The image is 10dp smaller than its square cell and centered, leaving a 5dp band on each
        // side.
        FrameLayout.LayoutParams flLayoutParams = new FrameLayout.LayoutParams(itemSize-DipUtil.dip2px(10),itemSize-DipUtil.dip2px(10));
        flLayoutParams.gravity = Gravity.CENTER;
        ivImage.setLayoutParams(flLayoutParams);
        // The isEmpty check guards the equals calls, and an empty type is treated as a member.
        if (!TextUtil.isEmpty(item.getType())){
            if (item.getType().equals("add")){
                helper.setText2(R.id.tvname,"");
                ivImage.setImageResource(R.mipmap.icon_add);
            }
            else if (item.getType().equals("delete")){
                helper.setText2(R.id.tvname,"");
                ivImage.setImageResource(R.mipmap.icon_delete2);
            }
            else {
                helper.setText(R.id.tvname, item.getGuNickname());
                ivImage.loadRoundImage(gImg);
                ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        else {
            helper.setText(R.id.tvname, item.getGuNickname());
            ivImage.loadRoundImage(gImg);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
