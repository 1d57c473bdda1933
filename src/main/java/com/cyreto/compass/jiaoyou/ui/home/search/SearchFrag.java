/*
 * Search form fragment with four picker rows (sex, region, marital status, photo) and a submit
 * button. initializeVariate loads the cached city list that supplies the region options. Each
 * picker click opens a ZSheetView and writes the chosen text back into that picker. Submit
 * requires a region, turns the chosen texts into a params map of codes plus a space-separated
 * summary, and opens SearchResultListAct with both in a Bundle. Views are bound in onCreateView
 * and unbound in onDestroyView.
 */
package com.cyreto.compass.jiaoyou.ui.home.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.CityBean;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.jiaoyou.view.ZSheetView;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFrag extends BaseAppFragment {
    @Bind(R.id.pickSex)
    ZPickView pickSex;
    @Bind(R.id.pickAddress)
    ZPickView pickAddress;
    @Bind(R.id.pickHunyin)
    ZPickView pickHunyin;
    @Bind(R.id.pickPhoto)
    ZPickView pickPhoto;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Filled in initializeVariate and read only when the region sheet is built; its order sets the
     * order of the region options.
     */
    private List<CityBean> cityAllList = new ArrayList();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_search};
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeVariate() {
        // Clearing first keeps city entries from doubling if initialization runs again on the same
        // instance.
        cityAllList.clear();
        cityAllList.addAll(mDataManager.readDataList("CITY_LIST", CityBean.class));

    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("游客搜索");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by the base class, so the @Bind fields are valid only
        // between here and onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the picker fields are null, so a click must not reach onViewClicked once
        // the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.pickSex, R.id.pickAddress, R.id.pickHunyin, R.id.pickPhoto, R.id.tvSubmit})
    public void onViewClicked(View view) {
        List<String> strings = new ArrayList<>();
        switch (view.getId()) {
            case R.id.pickSex:
                strings.clear();
                // "不限" has no case in the submit switch, so choosing it adds text to the summary
                // but sends no "sex" key.
                strings.add("不限");
                strings.add("女");
                strings.add("男");
                // The listener gets both the value and its position, but only the text is kept,
                // and submit later maps that text back to a code.
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((value, position) ->
                        pickSex.setValue(value)
                ).show();
                break;
            case R.id.pickAddress:
                strings.clear();
                // Options are the city names in list order; an empty cached list opens an empty
                // sheet.
                for (CityBean item : cityAllList) {
                    strings.add(item.getName());
                }
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((value, position) ->
                        pickAddress.setValue(value)
                ).show();
                break;
            case R.id.pickHunyin:
                strings.clear();
                strings.add("不限");
                strings.add("单身");
                strings.add("未婚");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((value, position) ->
                        pickHunyin.setValue(value)
                ).show();
                break;
            case R.id.pickPhoto:
                strings.clear();
                strings.add("不限");
                strings.add("有");
                strings.add("无");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((value, position) ->
                        pickPhoto.setValue(value)
                ).show();
                break;
            case R.id.tvSubmit:
                // Each chosen value is added with a trailing space, in the order region, sex,
                // marital status, photo.
                String content = "";
                // Region is required; the toast is shown and the method returns before any params
                // are built.
                if (ZStringUtil.isBlank(pickAddress.getValue())) {
                    mDataManager.showToast("请选择地区");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                if (!ZStringUtil.isBlank(pickAddress.getValue())) {
                    content += pickAddress.getValue() + " ";
                    // s1 carries at most the first two characters, so a region "ABCD" sends "AB",
                    // while a one-character name is sent whole.
                    if (pickAddress.getValue().length() >= 2) {
                        params.put("s1", pickAddress.getValue().substring(0, 2));
                    } else {
                        params.put("s1", pickAddress.getValue());
                    }
                }
                if (!ZStringUtil.isBlank(pickSex.getValue())) {
                    content += pickSex.getValue() + " ";
                    // "男" maps to "10" and "女" to "11"; any other text leaves "sex" out of params.
                    switch (pickSex.getValue()) {
                        case "男":
                            params.put("sex", "10");
                            break;
                        case "女":
                            params.put("sex", "11");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickHunyin.getValue())) {
                    content += pickHunyin.getValue() + " ";
                    // "未婚" maps to "10" and "单身" to "12"; "不限" leaves "hyzk" out.
                    switch (pickHunyin.getValue()) {
                        case "未婚":
                            params.put("hyzk", "10");
                            break;
                        case "单身":
                            params.put("hyzk", "12");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickPhoto.getValue())) {
                    content += pickPhoto.getValue() + " ";
                    // "有" maps to "1" and "无" to "0"; for example region "ABCD", sex "女", marital
                    // "不限" and no photo choice give params {s1=AB, sex=11} and content "ABCD 女 不限
                    // ".
                    switch (pickPhoto.getValue()) {
                        case "有":
                            params.put("imgType", "1");
                            break;
                        case "无":
                            params.put("imgType", "0");
                            break;
                    }
                }
                Bundle bundle = new Bundle();
                // The cast works because the object is a HashMap, which implements Serializable;
                // the Map type alone does not.
                bundle.putSerializable("params", (Serializable) params);
                bundle.putString("content", content);
                gotoActivity(SearchResultListAct.class, bundle);
                break;
        }
    }
}
