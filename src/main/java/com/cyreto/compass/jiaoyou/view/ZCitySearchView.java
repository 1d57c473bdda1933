/*
 * Shows a bottom-anchored dialog with two linked wheels, one for provinces and one for cities, fed
 * from the "CITY_LIST" CityBean tree that DataManager returns. Callers must call builder() first,
 * because it inflates the layout, wires the Cancel and Sure buttons and creates the dialog; only
 * then do the setters and show() work. show() reloads the tree and puts a 不限 placeholder at the
 * head of the city list being shown. It keeps the selection in result as "province-city", and Sure
 * hands that string to the listener before closing.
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
import com.cyreto.compass.jiaoyou.bean.CityBean;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ZCitySearchView {
    private Context context;
    private DataManager mDataManager;
    private Display display;
    private Dialog dialog;
    private WheelView provcePicker,cityPicker;
    private TextView tvCancel,tvSure;
    /**
     * Holds the province beans reloaded on each show(). The wheel listeners index into it, and the
     * placeholder beans are inserted into the child lists reached through it.
     */
    private List<CityBean> cityAllList=new ArrayList<>();


    /**
     * Index of the province last picked on the province wheel, used by the city listener to find
     * its list. It stays 0 until the province wheel fires.
     */
    private int currentIndex;
    /**
     * Text passed to the listener on Sure. It is always a province name, a hyphen, and then a city
     * name or the placeholder.
     */
    private String result;
    public ZCitySearchView(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        mDataManager = DataManager.getInstance(context);
    }

    @SuppressLint({"CutPasteId", "InflateParams"})
    public ZCitySearchView builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_zcity_search, null);
        view.setMinimumWidth(display.getWidth());

        provcePicker = view.findViewById(R.id.provcePicker);
        cityPicker = view.findViewById(R.id.cityPicker);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSure = view.findViewById(R.id.tvSure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(view1 -> {
            if (onPickSelectListener != null) {
                // If no wheel was moved, this is the fixed initial text set in show().
                onPickSelectListener.onPickSelectListener(result);
            }
            dialog.dismiss();
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Together with the zero offsets below and the full-display minimum width set above, this
        // keeps the sheet at the bottom-left and spanning the screen width.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        return this;
    }
    public ZCitySearchView setOnPickSelectListener(OnPickSelectListener onPickSelectListener) {
        this.onPickSelectListener = onPickSelectListener;
        return this;
    }

    public ZCitySearchView setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击对话框外部是否关闭 dialog
     *
     * @param cancel 一般情况设置为 false，防止用户点到外部关闭对话框
     */
    public ZCitySearchView setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public void show() {
        cityAllList.clear();
        // The data must hold a first province whose first child has at least one child node,
        // because show() reads those first elements by index below.
        cityAllList.addAll(mDataManager.readDataList("CITY_LIST",CityBean.class));

        provcePicker.setData(cityAllList);

        provcePicker.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int i) {

            }

            @Override
            public void onWheelItemChanged(int i, int i1) {

            }

            @Override
            public void onWheelSelected(int i) {
                CityBean city=new CityBean();
                city.setName("不限");
                // When isZhixia is true for the province name, the cities sit one level deeper,
                // under the first child node, and that nested list feeds the city wheel. Otherwise
                // the province's own children do.
                if(AppUtils.getInstance(context).isZhixia(cityAllList.get(i).getName())){
                    // Checking the head of the list stops repeated selections of the same province
                    // from stacking a second placeholder.
                    if(!cityAllList.get(i).getNodes().get(0).getNodes().get(0).getName().equals("不限")){
                        cityAllList.get(i).getNodes().get(0).getNodes().add(0,city);
                    }
                    cityPicker.setData(cityAllList.get(i).getNodes().get(0).getNodes());
                }else{
                    if(!cityAllList.get(i).getNodes().isEmpty()){
                        if(!cityAllList.get(i).getNodes().get(0).getName().equals("不限")){
                            cityAllList.get(i).getNodes().add(0,city);
                        }
                    }else{
                        // A province with no children still gets the placeholder, so the city
                        // wheel has at least one row.
                        cityAllList.get(i).getNodes().add(0,city);
                    }
                    cityPicker.setData(cityAllList.get(i).getNodes());
                }
                // The city wheel returns to row 0, the placeholder, so the result below is reset
                // to match it. For example, selecting a province named A yields "A-不限".
                cityPicker.setSelectedItemPosition(0);
                currentIndex=i;
                result=cityAllList.get(i).getName()+"-"+"不限";
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        CityBean city=new CityBean();
        city.setName("不限");
        // The first province's list is taken from its first child's children, the same nesting the
        // isZhixia branch uses. The initial result two lines down is fixed text rather than read
        // from the list.
        if(!cityAllList.get(0).getNodes().get(0).getNodes().get(0).getName().equals("不限")){
            cityAllList.get(0).getNodes().get(0).getNodes().add(0,city);
        }
        cityPicker.setData(cityAllList.get(0).getNodes().get(0).getNodes());
        result="北京市-"+"不限";
        cityPicker.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int i) {

            }

            @Override
            public void onWheelItemChanged(int i, int i1) {

            }

            @Override
            public void onWheelSelected(int i) {
                // Row i maps straight onto the list this wheel was given, where index 0 is the
                // placeholder. So row 0 yields the placeholder name again, and row 2 yields the
                // second real city.
                if(AppUtils.getInstance(context).isZhixia(cityAllList.get(currentIndex).getName())){
                    result=cityAllList.get(currentIndex).getName()+"-"+cityAllList.get(currentIndex).getNodes().get(0).getNodes().get(i).getName();
                }else{
                    result=cityAllList.get(currentIndex).getName()+"-"+cityAllList.get(currentIndex).getNodes().get(i).getName();
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        dialog.show();
    }

    public interface OnPickSelectListener {
        void onPickSelectListener(String result);
    }

    private OnPickSelectListener onPickSelectListener;

}
