/*
 * Shared base for screens. initializeAppBusiness builds the BaseModel, AppUtils and ApiService
 * that every other method here uses, and it copies the "from" and "id" intent extras into from and
 * id_2. The helpers send page-visit reports through requestXingwei, or wrap files as multipart
 * parts and hand them to mModel.request with the caller's listener. They all dereference appUtils,
 * mModel or apiService, so they must only run after initializeAppBusiness. onDestroy releases the
 * model through MODestory.
 */
package com.cyreto.compass.jiaoyou.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.ui.mine.ZiliaoyanzhengAct;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.BitmapUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class BaseAppActivity extends BaseActivity {

    public BaseModel mModel;
    public AppUtils appUtils;
    public ApiService apiService;

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void initializeAppBusiness() {
        // The model is built with both the activity and this screen, unlike the adapter base,
        // which passes only a context.
        mModel = new BaseModel(activity, this);
        appUtils = AppUtils.getInstance(activity);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);

        // Extras are copied only when present, so without them from and id_2 keep whatever value
        // they already had.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (getIntent().hasExtra("id")) {
            id_2 = getIntent().getStringExtra("id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mModel stays null if initializeAppBusiness never ran, and the check keeps onDestroy from
        // throwing in that case.
        if (mModel != null)
            mModel.MODestory();
    }

    /**
     * Reports vurl and the device IP from appUtils. Only a non-empty msg other than "成功" shows a
     * dialog, whose confirm button opens ZiliaoyanzhengAct while the cancel button has no action
     * of its own. An empty msg, or "成功", shows nothing.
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
     * Same report and same dialog rule as uploadPageName, with urlHyid added to the parameters.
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
     * Compresses the image with Luban first, and the upload is only sent from onSuccess. Luban
     * passes through files no larger than the ignoreBy size without compressing them. If
     * compression fails, no request is made and the listener's onFail gets "图片压缩失败". params
     * is sent empty here.
     */
    public void uploadImageSingle(String path, ZnzHttpListener znzHttpListener) {
        Map<String, String> params = new HashMap<>();

        File filesrc = new File(path);
        // launch() starts compression and returns, so this method returns before any request
        // exists; the callback below captures params and the listener for later use.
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
                        // The compressed file goes out as the "imgFile" form part, named after the
                        // compressed file rather than the source path.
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

    /**
     * Bitmap variant: the bitmap is written to a file through BitmapUtil and uploaded as-is with
     * type "1". It bypasses Luban, so no compression happens. If the file can't be written, the
     * listener's onFail gets "图片保存失败".
     */
    public void uploadImageSingle(Bitmap bitmap, ZnzHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        File file = BitmapUtil.BitmapToFile(bitmap);
        // A null file from BitmapUtil ends the call here, with a failure callback and no request.
        if (file == null) {
            listener.onFail("图片保存失败");
            return;
        }
        RequestBody requestBodyPic = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part pic = MultipartBody.Part.createFormData("imgFile", file.getName(), requestBodyPic);

        mModel.request(apiService.uploadImageSingle(params, pic), listener);
    }

    /**
     * Sends the video as a "videoFile" part with type "1". Unlike the image paths it does no
     * compression and no null check, so videoFile must be non-null.
     */
    public void uploadVideoSingle(File videoFile, ZnzHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        RequestBody requestBodyPic = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
        MultipartBody.Part pic = MultipartBody.Part.createFormData("videoFile", videoFile.getName(), requestBodyPic);
        mModel.request(apiService.uploadVideoSingle(params, pic), listener);
    }

    /**
     * Each file becomes its own "imgFile" part, so the server gets repeated parts with the same
     * name, in list order. An empty list sends only params.
     */
    public void uploadImageMulti(Map<String, String> params, List<File> list, ZnzHttpListener listener) {
        try {
            List<MultipartBody.Part> partList = new ArrayList<>();
            for (File file : list) {
                RequestBody requestBodyPic = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part pic = MultipartBody.Part.createFormData("imgFile", file.getName(), requestBodyPic);
                partList.add(pic);
            }
            // bucket is written into the caller's map, so the caller still sees it afterwards, and
            // a reused map carries it into later calls.
            params.put("bucket", "imgtest");
            mModel.request(apiService.uploadImageMulti(params, partList), listener);
        } catch (Exception e) {
            // Any exception while building the request, including a null params or list, is only
            // logged. The listener gets no callback and nothing is sent.
            KLog.e(e.toString());
        }
    }

}
