/*
 * Shows a bottom-anchored dialog with one wheel of strings and reports the picked string and its
 * index. builder() inflates the layout, wires Cancel, Sure and the wheel listener, and creates the
 * dialog. addSheetItemList() then supplies the strings, and show() loads them into the wheel and
 * opens it. The wheel listener keeps currentIndex, which Sure reads to pick the item out of
 * itemList.
 */
package com.cyreto.compass.jiaoyou.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

public class ZSheetView {

    private Context context;
    private DataManager mDataManager;
    private Display display;
    private Dialog dialog;
    private WheelView wheelView;
    private TextView tvCancel,tvSure;
    private List<String> itemList;
    /**
     * Starts at 0, so pressing Sure without moving the wheel reports the first item.
     */
    private int currentIndex;
    public ZSheetView(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        mDataManager = DataManager.getInstance(context);
    }

    @SuppressLint({"CutPasteId", "InflateParams"})
    public ZSheetView builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_zsheet, null);
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        wheelView = view.findViewById(R.id.wheelview);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSure = view.findViewById(R.id.tvSure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        wheelView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int i) {

            }

            @Override
            public void onWheelItemChanged(int i, int i1) {

            }

            @Override
            public void onWheelSelected(int i) {
                // Only the final selected row is kept; scroll and item-change events are ignored.
                currentIndex=i;
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        tvSure.setOnClickListener(view1 -> {
            if (onPickSelectListener != null && itemList != null && currentIndex >= 0 && currentIndex < itemList.size()) {
                // This reports only when itemList holds the wheel's last selection.
                onPickSelectListener.onPickSelectListener(itemList.get(currentIndex),currentIndex);
            }
            dialog.dismiss();
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // With the zero offsets below and the full-display minimum width, this keeps the sheet at
        // the bottom-left and spanning the screen width.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        return this;
    }
    public ZSheetView setOnPickSelectListener(OnPickSelectListener onPickSelectListener) {
        this.onPickSelectListener = onPickSelectListener;
        return this;
    }

    public ZSheetView setCancelable(boolean cancel) {
        // dialog exists only after builder(), so this and the other dialog setters must be called
        // after it.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击对话框外部是否关闭 dialog
     *
     * @param cancel 一般情况设置为 false，防止用户点到外部关闭对话框
     */
    public ZSheetView setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ZSheetView addSheetItemList(List<String> list) {
        // The list is kept by reference and reaches the wheel only when show() runs.
        itemList=list;
        return this;
    }

    /**
     * 将子项数据设置到滚轮上
     */
    private void setSheetItems() {
        // A null or empty list leaves the wheel's data untouched. In that case Sure's bounds check
        // stops the listener from being called.
        if(itemList!=null&&itemList.size()>0){
            wheelView.setData(itemList);
        }
    }

    /**
     * 设置对话框显示
     */
    public void show() {
        // 设置子项
        setSheetItems();
        dialog.show();
    }

    public interface OnPickSelectListener {
        /**
         * Receives the chosen string together with its position in the list given to
         * addSheetItemList().
         */
        void onPickSelectListener(String result,int index);
    }

    private ZSheetView.OnPickSelectListener onPickSelectListener;
}
