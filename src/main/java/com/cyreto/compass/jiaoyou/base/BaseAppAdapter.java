/*
 * Gives each adapter subclass a BaseModel, the shared AppUtils and an ApiService, all created in
 * the constructor after BaseQuickAdapter's constructor has run, so subclass methods can use them
 * from the start.
 */
package com.cyreto.compass.jiaoyou.base;

import android.support.annotation.Nullable;

import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public abstract class BaseAppAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseModel mModel;
    protected AppUtils appUtils;
    public ApiService apiService;

    public BaseAppAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // The model gets only mContext and no lifecycle owner, and nothing in this class calls
        // MODestory on it.
        mModel = new BaseModel(mContext);
        appUtils = AppUtils.getInstance(mContext);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
    }
}
