/*
 * Shows a bottom-anchored dialog with three dependent wheels for province, city and area, built
 * from the "CITY_LIST" CityBean tree that DataManager returns. builder() must run before the
 * setters and show(), since it creates the wheels and the dialog. show() reloads the tree, seeds
 * the three results, and installs a listener on each wheel. In these listeners, a higher wheel
 * refills the wheels below it and resets their results to row 0. The current indices and resultS1
 * to resultS3 are shared by all three listeners, and Sure passes the three strings to the listener
 * before dismissing.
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

public class ZCityView {
    private Context context;
    private DataManager mDataManager;
    private Display display;
    private Dialog dialog;
    private WheelView provcePicker,cityPicker,areaPicker;
    private TextView tvCancel,tvSure;
    /**
     * Province beans reloaded on every show(). Each wheel listener navigates them through the
     * current indices.
     */
    private List<CityBean>cityAllList =new ArrayList<>();
    /**
     * A single bean with an empty name. The area wheel shows it whenever the current city has no
     * third level, so that wheel is never empty.
     */
    private List<CityBean>nullList=new ArrayList<>();


    /**
     * Row positions on the province, city and area wheels. The city and area listeners look up
     * their rows from currentIndexS1 and currentIndexS2.
     */
    private int currentIndexS1,currentIndexS2,currentIndexS3;
    /**
     * Names reported on Sure. resultS3 is the empty string when there is no area level, and
     * resultS2 repeats the province name for a province with no children.
     */
    private String resultS1,resultS2,resultS3;
    public ZCityView(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        mDataManager = DataManager.getInstance(context);
    }

    @SuppressLint({"CutPasteId", "InflateParams"})
    public ZCityView builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_zcity, null);
        view.setMinimumWidth(display.getWidth());
        provcePicker = view.findViewById(R.id.provcePicker);
        cityPicker = view.findViewById(R.id.cityPicker);
        areaPicker = view.findViewById(R.id.areaPicker);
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
                onPickSelectListener.onPickSelectListener(resultS1,resultS2,resultS3);
            }
            dialog.dismiss();
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        return this;
    }
    public ZCityView setOnPickSelectListener(OnPickSelectListener onPickSelectListener) {
        this.onPickSelectListener = onPickSelectListener;
        return this;
    }

    public ZCityView setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击对话框外部是否关闭 dialog
     *
     * @param cancel 一般情况设置为 false，防止用户点到外部关闭对话框
     */
    public ZCityView setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public void show() {
        cityAllList.clear();
        // The tree must contain a first province whose first child has a child, because the seed
        // values and the initial city data below read those elements by index.
        cityAllList.addAll(mDataManager.readDataList("CITY_LIST",CityBean.class));

        CityBean city=new CityBean();
        city.setName("");
        nullList.clear();
        // Clearing first keeps nullList at exactly one bean across repeated show() calls.
        nullList.add(city);

        resultS1=cityAllList.get(0).getName();
        // The initial city name is taken two levels down. This matches the city data set for the
        // first province further down, which uses the same nesting as the isZhixia branch.
        resultS2=cityAllList.get(0).getNodes().get(0).getNodes().get(0).getName();
        resultS3="";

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
                // Three layouts are handled. A province may have no children; isZhixia may hold,
                // so the cities are the children of its first child; or it is an ordinary province
                // whose children are cities with areas below.
                if(!cityAllList.get(i).getNodes().isEmpty()){
                    if(AppUtils.getInstance(context).isZhixia(cityAllList.get(i).getName())){
                        cityPicker.setData(cityAllList.get(i).getNodes().get(0).getNodes());
                        // The lower wheels go to row 0, and their results are written here
                        // directly so the state matches what those wheels now show.
                        cityPicker.setSelectedItemPosition(0);
                        areaPicker.setData(nullList);
                        areaPicker.setSelectedItemPosition(0);
                        currentIndexS1=i;
                        resultS1=cityAllList.get(i).getName();
                        currentIndexS2=0;
                        resultS2=cityAllList.get(i).getNodes().get(0).getNodes().get(0).getName();
                        currentIndexS3=0;
                        resultS3="";
                    }else{
                        // In the ordinary case, the area wheel shows the first city's children.
                        // That first city must therefore have at least one child node for the area
                        // result read below.
                        cityPicker.setData(cityAllList.get(i).getNodes());
                        cityPicker.setSelectedItemPosition(0);
                        areaPicker.setData(cityAllList.get(i).getNodes().get(0).getNodes());
                        areaPicker.setSelectedItemPosition(0);
                        currentIndexS1=i;
                        resultS1=cityAllList.get(i).getName();
                        currentIndexS2=0;
                        resultS2=cityAllList.get(i).getNodes().get(0).getName();
                        currentIndexS3=0;
                        resultS3=cityAllList.get(i).getNodes().get(0).getNodes().get(0).getName();
                    }
                }else{
                    // A province without children gets a one-row city list holding its own name.
                    // So for a province P, the results become P, P and the empty string.
                    List<CityBean>cityBeanList=new ArrayList<>();
                    CityBean city=new CityBean();
                    city.setName(cityAllList.get(i).getName());
                    cityBeanList.add(city);
                    cityPicker.setData(cityBeanList);
                    cityPicker.setSelectedItemPosition(0);
                    areaPicker.setData(nullList);
                    areaPicker.setSelectedItemPosition(0);
                    currentIndexS1=i;
                    resultS1=cityAllList.get(i).getName();
                    currentIndexS2=0;
                    resultS2=cityAllList.get(i).getName();
                    currentIndexS3=0;
                    resultS3="";
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        cityPicker.setData(cityAllList.get(0).getNodes().get(0).getNodes());
        cityPicker.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int i) {

            }

            @Override
            public void onWheelItemChanged(int i, int i1) {

            }

            @Override
            public void onWheelSelected(int i) {
                // With a childless province, the city wheel holds only the synthetic row, so there
                // is nothing below it to update.
                if(cityAllList.get(currentIndexS1).getNodes().isEmpty()){
                    return;
                }
                if(AppUtils.getInstance(context).isZhixia(cityAllList.get(currentIndexS1).getName())){
                    areaPicker.setData(nullList);
                    areaPicker.setSelectedItemPosition(0);
                    currentIndexS2=i;
                    // Here row i indexes the first child's children, the same list the province
                    // listener gave this wheel.
                    resultS2=cityAllList.get(currentIndexS1).getNodes().get(0).getNodes().get(i).getName();
                    currentIndexS3=0;
                    resultS3="";
                }else{
                    // A city without children of its own leaves the area wheel on the empty bean
                    // and resultS3 empty, as in the else branch.
                    if(!cityAllList.get(currentIndexS1).getNodes().get(i).getNodes().isEmpty()){
                        areaPicker.setData(cityAllList.get(currentIndexS1).getNodes().get(i).getNodes());
                        areaPicker.setSelectedItemPosition(0);
                        currentIndexS2=i;
                        resultS2=cityAllList.get(currentIndexS1).getNodes().get(i).getName();
                        currentIndexS3=0;
                        resultS3=cityAllList.get(currentIndexS1).getNodes().get(i).getNodes().get(0).getName();
                    }else{
                        areaPicker.setData(nullList);
                        areaPicker.setSelectedItemPosition(0);
                        currentIndexS2=i;
                        resultS2=cityAllList.get(currentIndexS1).getNodes().get(i).getName();
                        currentIndexS3=0;
                        resultS3="";
                    }
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        areaPicker.setData(nullList);
        areaPicker.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int i) {

            }

            @Override
            public void onWheelItemChanged(int i, int i1) {

            }

            @Override
            public void onWheelSelected(int i) {
                // The index is stored before the checks, but resultS3 changes only when the area
                // wheel shows real children of the current city.
                currentIndexS3=i;
                // These conditions cover the province and city listener cases that give the area
                // wheel nullList, whose single row has no name to report.
                if(cityAllList.get(currentIndexS1).getNodes().isEmpty()
                        || AppUtils.getInstance(context).isZhixia(cityAllList.get(currentIndexS1).getName())
                        || cityAllList.get(currentIndexS1).getNodes().get(currentIndexS2).getNodes().isEmpty()){
                    return;
                }
                // For example, if city row 1 has children X and Y, selecting area row 1 sets
                // resultS3 to Y.
                resultS3=cityAllList.get(currentIndexS1).getNodes().get(currentIndexS2).getNodes().get(i).getName();
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });


        dialog.show();
    }

    public interface OnPickSelectListener {
        void onPickSelectListener(String result1, String result2, String result3);
    }

    private OnPickSelectListener onPickSelectListener;

}
