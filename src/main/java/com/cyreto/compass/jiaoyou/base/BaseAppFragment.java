/*
 * Fragment counterpart of the activity base. initializeAppBusiness builds the BaseModel,
 * ApiService and AppUtils that the page-report and image-upload helpers depend on, so those
 * helpers must run only after it. Unlike the activity base, it reads no intent extras and has no
 * onDestroy of its own to release the model. uploadPageName shows a dialog for a non-success msg,
 * while uploadPageName2 sends the same report and ignores the reply's content.
 */
package com.cyreto.compass.jiaoyou.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.ui.mine.ZiliaoyanzhengAct;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.base.BaseFragment;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class BaseAppFragment extends BaseFragment {
    public BaseModel mModel;
    public AppUtils appUtils;
    public ApiService apiService;
    /**
     * Static, so a single counter starting at 1 is shared by every instance of every subclass and
     * outlives individual fragments. Nothing in this file reads it.
     */
    protected static int clickHomeNumber = 1;

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void initializeAppBusiness() {
        mModel = new BaseModel(activity, this);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
        appUtils = AppUtils.getInstance(activity);
    }

    /**
     * Posts vurl and the device IP. A non-empty msg other than "成功" opens a dialog whose confirm
     * button goes to ZiliaoyanzhengAct; otherwise nothing is shown.
     */
    protected void uploadPageName(String vurl) {
        Map<String, String> params = new HashMap<>();
        params.put("vurl", vurl);
        params.put("ip_url", appUtils.getAddressIp());
        mModel.request(apiService.requestXingwei(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject mJsonObject) {
                super.onSuccess(mJsonObject);
                if (!TextUtils.isEmpty(mJsonObject.getString("msg")) && !TextUtils.equals("成功", mJsonObject.getString("msg"))) {
                    new UIAlertDialog(activity).builder()
                            .setMsg(mJsonObject.getString("msg"))
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", v -> {
                                gotoActivity(ZiliaoyanzhengAct.class);
                            }).show();
                }
            }
        });
    }

    /**
     * Adds urlHyid to the same report, but the success handler only calls super, so a non-success
     * msg is never shown to the user.
     */
    protected void uploadPageName2(String vurl, String urlHyid) {
        Map<String, String> params = new HashMap<>();
        params.put("vurl", vurl);
        params.put("ip_url", appUtils.getAddressIp());
        params.put("urlHyid", urlHyid);
        mModel.request(apiService.requestXingwei(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject mJsonObject) {
                super.onSuccess(mJsonObject);
            }
        });
    }

    /**
     * Same compress-then-upload flow as the activity's version, but this one sends bucket
     * "ofaimg". A compression failure produces no request; the listener's onFail gets "图片压缩失败".
     */
    public void uploadImageSingle(String path, ZnzHttpListener znzHttpListener) {
        Map<String, String> params = new HashMap<>();
        // bucket is set before compression starts and is read later inside the callback, which
        // captures this map.
        params.put("bucket", "ofaimg");

        File filesrc = new File(path);
        // Compression finishes after launch() returns, so the upload is sent later from onSuccess,
        // not from this method.
        Luban.with(activity)
                .load(filesrc)
                .ignoreBy(10000)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                        // The part is named "imgFile" and carries the compressed file's name, not
                        // the original path's.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", file.getName(), requestBody);
                        mModel.request(apiService.uploadImageSingle(params, part), znzHttpListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        znzHttpListener.onFail("图片压缩失败");
                    }
                }).launch();

    }

}
