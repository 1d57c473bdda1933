/*
 * Customer-service screen with a list of contact entries above a feedback form. loadDataFromServer
 * fetches dictionary entries of type 3 into dictBeanList, and tapping an entry dials its content.
 * onViewClicked checks the form fields in turn, then sends the feedback in one of two ways.
 * Without images it sends at once. With images, each one is compressed with Luban from a
 * background thread, the results are uploaded together, and the feedback goes out with the
 * returned file list. A successful send sets isSubmitted and closes the activity; any edit to the
 * message text clears that flag.
 */
package com.cyreto.compass.jiaoyou.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.KefuAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppMenuAct;
import com.cyreto.compass.jiaoyou.bean.DictBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.uploadimage.UploadImageLayout;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 客服
 */
public class KefuAct extends BaseAppMenuAct {
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.rvRecycler)
    RecyclerView rvRecycler;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etEmail)
    EditText etEmail;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.uploadImage)
    UploadImageLayout uploadImage;

    /**
     * isSubmitted becomes true only after a successful feedback request. Any edit to the content
     * field resets it.
     */
    private KefuAdapter adapter;
    /**
     * Shared with KefuAdapter. The list is cleared and refilled in place so the adapter keeps
     * reading the same list object.
     */
    private List<DictBean> dictBeanList = new ArrayList<>();
    private boolean isSubmitted;
    /**
     * Holds the results of uploadImageMulti. requestPublish reads it to build the "fileList"
     * parameter.
     */
    private List<SuperBean> imgsList = new ArrayList<>();

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_kefu, 1};
    }

    @Override
    protected void initializeNavigation() {
        super.initializeNavigation();
        setTitleName("客服");
    }

    @Override
    protected void initializeView() {
        adapter = new KefuAdapter(dictBeanList);
        rvRecycler.setLayoutManager(new LinearLayoutManager(activity));
        rvRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dictBeanList directly, and the entry's content is the value
                // handed to callPhone.
                mDataManager.callPhone(activity, dictBeanList.get(position).getContent());
            }
        });
        etEmail.setHint("@请输入回复邮箱");

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isSubmitted = false;
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();

        uploadPageName("客服");

        Map<String, String> param = new HashMap<>();
        param.put("type", "3");
        mModel.request(apiService.requestDictList(param), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                dictBeanList.clear();
                // The response's "object" field holds the JSON array of dictionary entries.
                dictBeanList.addAll(JSONObject.parseArray(object.getString("object"),DictBean.class));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 3);
    }

    @Override
    protected void onPayResult(int payResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and wires the tvSubmit click to onViewClicked. Those fields
        // are null before this call.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // This check comes before any field validation, so a repeated tap only shows the warning
        // dialog.
        if (isSubmitted) {
            new UIAlertDialog(activity).builder().setMsg("请不要重复提交留言！")
                    .setPositiveButton("知道了", v -> {

                    })
                    .show();
            return;
        }
        // Checks run in order and stop at the first failure with a toast. The phone is tested for
        // blank before its format, so an empty phone gets "请输入手机号码" rather than the format
        // message.
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etName))) {
            mDataManager.showToast("请输入姓名");
            return;
        }
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
            mDataManager.showToast("请输入手机号码");
            return;
        }
        if (!ZStringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
            mDataManager.showToast("请输入正确的手机号码");
            return;
        }
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etEmail))) {
            mDataManager.showToast("请输入邮箱");
            return;
        }
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
            mDataManager.showToast("请输入留言内容");
            return;
        }

        // With no images the feedback is sent right away, and imgsList is left untouched.
        final List<String> imageList = uploadImage.getImageList();
        if (imageList.isEmpty()) {
            requestPublish();
        }else {
            showPd();
            // One Luban run is launched per image from this thread. Each run has its own listener,
            // and all of them add to the shared fileList.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<File> fileList = new ArrayList<>();
                    for (String imagePath : imageList) {
                        Luban.with(activity)
                                .load(imagePath)                     //传人要压缩的图片
                                .ignoreBy(10 * 1000)                        //忽略10M以下
                                .setFocusAlpha(false)                       //是否保留透明通道
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        fileList.add(file);
                                        // The upload starts only when the number of compressed
                                        // files equals the number of chosen images. With three
                                        // images, only the third onSuccess triggers it. Files sit
                                        // in fileList in the order their compression finished.
                                        if (fileList.size() == imageList.size()) {
                                            HashMap<String, String> mapParam = new HashMap<String, String>();
                                            // mapParam is empty, so only the files are sent.
                                            uploadImageMulti(mapParam, fileList, new ZnzHttpListener() {
                                                @Override
                                                public void onSuccess(JSONObject object) {
                                                    super.onSuccess(object);
                                                    hidePd();
                                                    // Cleared first so imgsList holds only this upload's
                                                    // results.
                                                    imgsList.clear();
                                                    imgsList.addAll(JSONArray.parseArray(object.getString("object"), SuperBean.class));
                                                    // The feedback request is sent only after the upload
                                                    // succeeds.
                                                    requestPublish();
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    super.onFail(msg);
                                                    // When the upload fails, the progress dialog is
                                                    // hidden and no feedback is sent.
                                                    hidePd();
                                                }
                                            });
                                        }
                                    }

                                    // If any image fails, fileList never reaches imageList.size().
                                    // No upload or feedback follows for this attempt.
                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        hidePd();
                                        mDataManager.showToast("图片压缩失败");
                                    }
                                }).launch();    //启动压缩
                    }
                }
            }).start();
        }
    }

    private void requestPublish() {
        Map<String, Object> params = new HashMap<>();
        // The "fileList" key is left out entirely when imgsList is empty.
        if (!imgsList.isEmpty()){
            // Round-trips imgsList through a JSON string to get a fastjson JSONArray of plain JSON
            // objects for the request body.
            JSONArray photos = JSONArray.parseArray(JSON.toJSONString(imgsList));
            params.put("fileList", photos);
        }
        params.put("username", mDataManager.getValueFromView(etName));
        params.put("tel", mDataManager.getValueFromView(etPhone));
        params.put("email", mDataManager.getValueFromView(etEmail));
        params.put("n_text", mDataManager.getValueFromView(etContent));
        params.put("ipaddress", appUtils.getAddressIp());

        mModel.request(apiService.requestFeedback(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);

                mDataManager.showToast("提交成功,谢谢您的留言");
                // Set only on success. A failed request leaves isSubmitted false, so the user can
                // submit again.
                isSubmitted = true;
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    // 取得指定文件大小
    public long getFileSize(File f) throws Exception {
        // For an existing file, returns available() on a fresh stream as the size. For a missing
        // file it returns 0 and creates the file empty as a side effect. In both cases the size is
        // logged.
        long size = 0;
        if (f.exists()){
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                // Closed in finally so the stream is released even if available() throws.
                fis.close();
            }
        }else {
            f.createNewFile();
        }
        LogUtils.e("文件大小："+size);
        return size;
    }

}
