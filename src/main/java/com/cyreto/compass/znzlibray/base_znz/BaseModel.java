package com.cyreto.compass.znzlibray.base_znz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.ZnzApplication;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.base.BaseFragment;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZnzLog;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request of the backend off the main thread and reports its reply envelope
 * {status_code, msg, object, page, ...} to a ZnzHttpListener on the main thread:
 * "00000" goes to onSuccess(the whole reply); "15000" and "20006" (the login token ran out) go to
 * DataManager.tokenTimeOut, the forced logout; any other code goes to onFail(msg), and a request
 * that failed goes to onFail with a readable reason.
 */
public class BaseModel {

    public static final String CODE_SUCCESS = "00000";
    public static final String CODE_TOKEN_INVALID = "15000";
    public static final String CODE_TOKEN_TIMEOUT = "20006";

    private final Context context;
    private final Object owner;
    private volatile boolean destroyed;

    public BaseModel(Context context) {
        this(context, context);
    }

    /** owner: the BaseActivity or BaseFragment whose progress dialog the requests show. */
    public BaseModel(Context context, Object owner) {
        this.context = context;
        this.owner = owner;
    }

    public void request(Observable<ResponseBody> call, ZnzHttpListener listener) {
        request(call, listener, 1);
    }

    /**
     * mode 2 (an action of the user) and 3 (loading a page's content) show the owner's progress
     * dialog until the reply is handled; any other mode shows none.
     */
    public void request(Observable<ResponseBody> call, ZnzHttpListener listener, int mode) {
        boolean dialog = mode == 2 || mode == 3;
        if (dialog) {
            showProgress(true);
        }
        call.subscribeOn(Schedulers.io())
                .map(BaseModel::parse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (dialog) {
                        showProgress(false);
                    }
                    if (!destroyed) {
                        dispatch(response, listener);
                    }
                }, error -> {
                    ZnzLog.e("request failed: " + error);
                    if (dialog) {
                        showProgress(false);
                    }
                    if (!destroyed) {
                        listener.onFail(errorText(error));
                    }
                });
    }

    /**
     * The screen is gone: replies still on their way are dropped. The requests themselves go on,
     * so one sent just before the screen closed still reaches the server.
     */
    public void MODestory() {
        destroyed = true;
    }

    private void dispatch(JSONObject response, ZnzHttpListener listener) {
        String code = response == null ? null : response.getString("status_code");
        String msg = response == null ? null : response.getString("msg");
        Context ctx = context != null ? context : ZnzApplication.getContext();
        if (CODE_SUCCESS.equals(code)) {
            listener.onSuccess(response);
        } else if (CODE_TOKEN_INVALID.equals(code)) {
            DataManager.getInstance(ctx).tokenTimeOut(ctx);
        } else if (CODE_TOKEN_TIMEOUT.equals(code)) {
            DataManager.getInstance(ctx).tokenTimeOut(ctx, msg);
        } else {
            listener.onFail(msg != null ? msg : "服务器返回数据有误");
        }
    }

    private static JSONObject parse(ResponseBody body) {
        try {
            return JSON.parseObject(body.string());
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            body.close();
        }
    }

    private static String errorText(Throwable error) {
        if (error instanceof HttpException) {
            return "服务器错误（" + ((HttpException) error).code() + "）";
        }
        if (error instanceof IOException || error.getCause() instanceof IOException) {
            return "网络连接失败，请检查网络后重试";
        }
        return "请求失败：" + error.getMessage();
    }

    private void showProgress(boolean show) {
        if (owner instanceof BaseActivity) {
            if (show) {
                ((BaseActivity) owner).showPd();
            } else {
                ((BaseActivity) owner).hidePd();
            }
        } else if (owner instanceof BaseFragment) {
            if (show) {
                ((BaseFragment) owner).showPd();
            } else {
                ((BaseFragment) owner).hidePd();
            }
        }
    }
}
