package com.cyreto.compass.znzlibray.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryConfig;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryPick;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's helper: stored data (SharedPreferences), login state, navigation, toasts and view
 * helpers.
 */
public class DataManager {

    private static final String PREFS = "znz_data";
    /** Kept on logout: the last account typed, the first-run and privacy answers, cached city list. */
    private static final List<String> KEPT_ON_LOGOUT = Arrays.asList("account", "IS_FIRST", "IS_ARGEE_XIEYI", "CITY_LIST");
    /** The app's forced logout: the class holding tokenOut(Context), and its logout screen. */
    private static final String FORCED_LOGOUT = "com.cyreto.compass.jiaoyou.ui.TabHomeActivity";
    private static final long FAST_CLICK_MS = 500;

    private static DataManager instance;
    private final Context context;
    private final SharedPreferences prefs;
    private long lastClickTime;

    private DataManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The one DataManager of the application (made anew only for another application). */
    public static synchronized DataManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new DataManager(app);
        }
        return instance;
    }

    // ---- stored data

    /** The stored text, "" when there is none. */
    public String readTempData(String key) {
        return prefs.getString(key, "");
    }

    public void saveTempData(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Stores a list; readDataList reads it back. */
    public <T> void saveTempData(String key, List<T> list) {
        saveTempData(key, JSON.toJSONString(list));
    }

    /** The stored list, empty when there is none. */
    public <T> List<T> readDataList(String key, Class<T> cls) {
        try {
            List<T> list = JSON.parseArray(readTempData(key), cls);
            return list != null ? list : new ArrayList<T>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public void removeTempData(String key) {
        prefs.edit().remove(key).apply();
    }

    public boolean readBooleanTempData(String key) {
        return prefs.getBoolean(key, false);
    }

    public void saveBooleanTempData(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // ---- session

    /** Logged in: the login screens store "is_login" true with the token. */
    public boolean isLogin() {
        return readBooleanTempData("is_login");
    }

    public boolean isMine(String hyid) {
        return !ZStringUtil.isBlank(hyid) && hyid.equals(readTempData("USER_ID"));
    }

    /** Forgets the session and the user's data, then opens target as the only screen. */
    public void logout(Activity activity, Class<?> target) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (!KEPT_ON_LOGOUT.contains(key)) {
                editor.remove(key);
            }
        }
        editor.commit();
        start(activity, new Intent(activity, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void tokenTimeOut(Context context) {
        tokenTimeOut(context, null);
    }

    /**
     * The login token ran out: shows msg (if any) and goes the app's forced-logout path,
     * TabHomeActivity.tokenOut(Context) (reached by name: the library does not build against the
     * app), which opens LogoutPopAct once.
     */
    public void tokenTimeOut(Context context, String msg) {
        if (!ZStringUtil.isBlank(msg)) {
            showToast(msg);
        }
        try {
            Class.forName(FORCED_LOGOUT).getMethod("tokenOut", Context.class).invoke(null, context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Push alias of this user on this device. No push service can be had here (stand-in): the
     * alias is only kept in the stored data.
     */
    public void addAlias(String userId, String pushType) {
        saveTempData("PUSH_ALIAS", pushType + ":" + userId);
    }

    public void removeAlias(String userId, String pushType) {
        removeTempData("PUSH_ALIAS");
    }

    // ---- navigation

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        start(context, intent(cls, bundle));
    }

    /** Opens cls as the only screen: everything open before is closed. */
    public void gotoActivityWithClearStack(Class<?> cls, Bundle bundle) {
        start(context, intent(cls, bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private Intent intent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** Starts from the given screen, or from the top screen when given no screen. */
    private static void start(Context from, Intent intent) {
        if (!(from instanceof Activity)) {
            Activity top = ActivityStackManager.getInstance().currentActivity();
            if (top != null) {
                from = top;
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        from.startActivity(intent);
    }

    public void callPhone(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** Opens this app's page in the system settings, where its permissions are granted. */
    public void openSettingPermissions(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    // ---- views

    public void showToast(String text) {
        if (!ZStringUtil.isBlank(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastLong(String text) {
        if (!ZStringUtil.isBlank(text)) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    /** The view's text, trimmed. */
    public String getValueFromView(TextView view) {
        return view.getText().toString().trim();
    }

    public void setValueToView(TextView view, String value) {
        view.setText(value == null ? "" : value);
    }

    /** Shows value, or fallback when value is blank. */
    public void setValueToView(TextView view, String value, String fallback) {
        view.setText(ZStringUtil.isBlank(value) ? fallback : value);
    }

    public void setViewVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the texts one after another, each in its own colour. */
    public void setTextViewColor(TextView view, String s1, int c1, String s2, int c2) {
        view.setText(colored(s1, c1, s2, c2));
    }

    public void setTextViewColor(TextView view, String s1, int c1, String s2, int c2, String s3, int c3) {
        view.setText(colored(s1, c1, s2, c2, s3, c3));
    }

    private static SpannableStringBuilder colored(Object... parts) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i += 2) {
            String part = parts[i] == null ? "" : (String) parts[i];
            text.append(part);
            text.setSpan(new ForegroundColorSpan((Integer) parts[i + 1]), text.length() - part.length(), text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True when called again within a short time of the last accepted tap: that tap is dropped. */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void toggleOffInputSoft(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // ---- pictures

    /** Picks one picture, camera offered; crop: cut it square. */
    public void openPhotoSelectSingle(Activity activity, IPhotoSelectCallback callback, boolean crop) {
        openPhotoSelect(activity, callback, true, crop ? 1 : 0, crop ? 1 : 0);
    }

    /** Picks one picture; crop: cut it square; showCamera: offer taking one. */
    public void openPhotoSelectSingle(Activity activity, IPhotoSelectCallback callback, boolean crop, boolean showCamera) {
        openPhotoSelect(activity, callback, showCamera, crop ? 1 : 0, crop ? 1 : 0);
    }

    /** Picks one picture, camera offered, and cuts it to aspectX:aspectY. */
    public void openPhotoSelectSingle(Activity activity, IPhotoSelectCallback callback, int aspectX, int aspectY) {
        openPhotoSelect(activity, callback, true, aspectX, aspectY);
    }

    /** Picks one picture from the album only; crop: cut it square. */
    public void openPhotoSelectSingleWithoutCamera(Activity activity, IPhotoSelectCallback callback, boolean crop) {
        openPhotoSelect(activity, callback, false, crop ? 1 : 0, crop ? 1 : 0);
    }

    private static void openPhotoSelect(Activity activity, IPhotoSelectCallback callback, boolean camera, int aspectX, int aspectY) {
        GalleryPick.getInstance().setGalleryConfig(new GalleryConfig().setIHandlerCallBack(callback)
                .setOpenCamera(camera).setCrop(aspectX, aspectY)).open(activity);
    }

    public void showImagePreviewSingle(Context context, String url, View anchor) {
        showImagePreviewMulti(context, Collections.singletonList(url), 0, anchor);
    }

    /**
     * Shows the pictures full screen, swiping between them, starting at position; a tap closes.
     * Server paths are taken relative to ZnzRetrofitUtil.IMAGE_URL.
     */
    public void showImagePreviewMulti(Context context, List<String> urls, int position, View anchor) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(container.getContext());
                image.setBackgroundColor(Color.BLACK);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                Glide.with(container.getContext()).load(imageUrl(urls.get(i))).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    /** What Glide loads for a picture path: a URL or local file as it is, a server path under IMAGE_URL. */
    private static Object imageUrl(String path) {
        if (path == null || path.contains("://") || path.startsWith("content:") || path.startsWith("file:")) {
            return path;
        }
        File file = new File(path);
        if (file.isAbsolute() && file.exists()) {
            return file;
        }
        return ZnzRetrofitUtil.IMAGE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }
}
