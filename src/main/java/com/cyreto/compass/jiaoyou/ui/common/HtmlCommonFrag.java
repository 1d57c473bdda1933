/*
 * Shows one server-provided HTML text in a WebViewWithProgress, picked by a Chinese title passed
 * to newInstance. The title travels through the fragment arguments and initializeVariate reads it
 * into from. loadDataFromServer then maps it to a numeric type code, requests a list of DictBean
 * entries, and loads the first entry's content into wvHtml. ButterKnife binds wvHtml in
 * onCreateView and releases it in onDestroyView, so the field is only usable between those two
 * calls.
 */
package com.cyreto.compass.jiaoyou.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.DictBean;
import com.cyreto.compass.jiaoyou.common.Constants;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.WebViewWithProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtmlCommonFrag extends BaseAppFragment {

    @Bind(R.id.wvHtml)
    WebViewWithProgress wvHtml;

    private String from;

    /**
     * Stores the title in the arguments Bundle rather than a field, so Android restores it if the
     * fragment is recreated.
     */
    public static HtmlCommonFrag newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("from", from);
        HtmlCommonFrag fragment = new HtmlCommonFrag();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_common_html};
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeVariate() {
        // Without arguments, from stays null and loadDataFromServer later returns early.
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }

    }


    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();

        // A null or blank title skips the request entirely, which also keeps the string switch
        // below from throwing on null.
        if (ZStringUtil.isBlank(from)) {
            return;
        }
        uploadPageName(from);
        Map<String, String> paramsMap = new HashMap<>();

        // Each known title becomes a type code; for example "服务条款" sends type=4 to
        // requestDictList. An unmatched title falls to default and sends an empty parameter map.
        switch (from) {
            case "使用指南":
                paramsMap.put("type", "2");
                break;
            case "交友需知":
                paramsMap.put("type", "6");
                break;
            case "隐私保护":
                paramsMap.put("type", "5");
                break;
            case "服务条款":
                paramsMap.put("type", "4");
                break;
            case "软件证照":
                paramsMap.put("type", "7");
                break;
            case "业务介绍":
                paramsMap.put("type", "1");
                break;
            case "训练介绍":
                paramsMap.put("type", "8");
                break;
            case "训练图片":
                paramsMap.put("type", "9");
                break;
            case "训练分享":
                paramsMap.put("type", "10");
                break;
            // Only this title uses a different endpoint and adds the user's id as hyid. It then
            // returns, so the general requestDictList call below is not also made.
            case "推荐规则":
                paramsMap.put("type", "22");
                paramsMap.put("hyid", mDataManager.readTempData(Constants.User.USER_ID));
                mModel.request(apiService.requestquerySysCodeList(paramsMap), new ZnzHttpListener() {

                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        List<DictBean> dicList = JSONObject.parseArray(result.getString("object"), DictBean.class);
                        // Only the first entry is shown, and an empty list leaves the web view as
                        // it was.
                        if (!dicList.isEmpty()) {
                            DictBean item = dicList.get(0);
                            wvHtml.loadContent(item.getContent());
                        }

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                }, 3);
                return;
            default:
                break;
        }

        mModel.request(apiService.requestDictList(paramsMap), new ZnzHttpListener() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                List<DictBean> dicList = JSONObject.parseArray(result.getString("object"), DictBean.class);
                if (!dicList.isEmpty()) {
                    DictBean item = dicList.get(0);
                    wvHtml.loadContent(item.getContent());
                }

            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

        }, 3);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super, which supplies the inflated root that wvHtml is looked up in.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
