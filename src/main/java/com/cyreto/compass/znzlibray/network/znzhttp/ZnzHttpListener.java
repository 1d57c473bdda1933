package com.cyreto.compass.znzlibray.network.znzhttp;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.ZnzApplication;
import com.cyreto.compass.znzlibray.common.DataManager;

/**
 * What BaseModel reports a request to, on the main thread. Overrides call super first.
 */
public class ZnzHttpListener {

    /** The reply's msg ("" when it has none); set by onSuccess. */
    public String message;
    /** The reply's "object" when that is a JSON object, else null; set by onSuccess. */
    public JSONObject responseObject;

    /** A reply with status_code "00000": the whole reply {status_code, msg, object, page, ...}. */
    public void onSuccess(JSONObject response) {
        message = response.getString("msg") == null ? "" : response.getString("msg");
        try {
            responseObject = response.getJSONObject("object");
        } catch (RuntimeException e) {
            responseObject = null;
        }
    }

    /** A reply with any other code (its msg), or a failed request (what went wrong): shown as a toast. */
    public void onFail(String msg) {
        if (ZnzApplication.getContext() != null) {
            DataManager.getInstance(ZnzApplication.getContext()).showToast(msg);
        }
    }
}
