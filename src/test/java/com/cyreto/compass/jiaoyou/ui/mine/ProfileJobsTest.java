package com.cyreto.compass.jiaoyou.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng.IDVerifyFrag;
import com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng.PhoneVerifyFrag;
import com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng.VideoRecordAct2;
import com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng.VideoRenAct2;
import com.cyreto.compass.znzlibray.views.gallery.GalleryPickActivity;
import com.wonderkiln.camerakit.CameraView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的: avatar, album, phone and identity verification, and the permissions they ask for. */
public class ProfileJobsTest extends JobTest {

    /** The device's picture index, which the photo picker reads: the files of {@link #devicePhotos}. */
    public static class Pictures extends ContentProvider {
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : PATHS) {
                cursor.addRow(new Object[]{path, new File(path).getName()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Pictures on the device, made here as small JPEG files (the picker lists them in this order). */
    void devicePhotos(String... names) throws Exception {
        Pictures.PATHS.clear();
        for (String name : names) {
            File f = new File(app.getFilesDir(), name);
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF3366CC);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Pictures.PATHS.add(f.getAbsolutePath());
        }
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
    }

    /** In the picker the app started, taps cell index (cell 0 is the camera where it is offered). */
    void pick(int index) {
        RecyclerView grid = follow(GalleryPickActivity.class).findViewById(com.cyreto.compass.znzlibray.R.id.znzGalleryList);
        grid.getChildAt(index).performClick();
    }

    /** Answers the permission request the screen made last, as the user would in Android's dialog. */
    static void answer(Activity a, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Logs in and opens the 我的 tab; its view. */
    View mine(String user) throws Exception {
        loginAs(user, "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        click(home.getWindow().getDecorView(), R.id.radioButton5);
        settle();
        return page(home, MineFrag.class).getView();
    }

    JSONObject user(String hyid) {
        return row("users", "hyid", hyid);
    }

    /**
     * J17, J06: 我的 → 上传头像 without camera and storage rights explains them first; granted, the
     * picked photo goes through the compressor, is uploaded, made the avatar and shown after the profile reloads.
     */
    @Test
    public void avatar() throws Exception {
        devicePhotos("a.jpg", "b.jpg");
        View mine = mine("13800138004");
        click(mine, R.id.tvHead);
        assertEquals("该操作需要相册相机权限\n请在设置中打开该应用的权限！ | 取消 | 确认", dialogText());
        tapDialog("确认");
        answer((Activity) mine.getContext(), true);
        pick(2);
        assertTrue(until(() -> !"seed/1004.png".equals(user("1004").getString("txphoto")), 8000));
        String path = user("1004").getString("txphoto");
        assertEquals(Arrays.asList("seed/1004.png", path), user("1004").getJSONArray("photos"));
        assertTrue(until(() -> path.equals(data.readTempData("HEAD_IMAGE")), 5000));
        assertEquals("更换头像", texts(mine.findViewById(R.id.tvHead)));
    }

    /** J18: 我的 → 我的相册 lists my photos; a picked photo is added to the album, a deleted one leaves it. */
    @Test
    public void album() throws Exception {
        devicePhotos("c.jpg");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(mine("13800138001"), R.id.llPhoto);
        PhotoEditAct album = follow(PhotoEditAct.class);
        RecyclerView grid = album.findViewById(R.id.rvRecycler);
        assertEquals(2, grid.getAdapter().getItemCount());

        click(album.getWindow().getDecorView(), R.id.tvSubmit);
        pick(1);
        assertTrue(until(() -> "上传成功".equals(toast()) && grid.getAdapter().getItemCount() == 3, 8000));
        List<Object> photos = user("1001").getJSONArray("photos");
        assertEquals(3, photos.size());
        assertEquals("seed/1001.png", user("1001").getString("txphoto"));

        grid.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        assertEquals("是否确定删除该照片？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(() -> "删除成功".equals(toast()) && grid.getAdapter().getItemCount() == 2, 5000));
        assertEquals(Arrays.asList("seed/1001.png", "seed/1001b.png"), photos);
    }

    /**
     * J19: 我的 → 资料验证 → 手机核实: another member's number is refused; a code is sent to the new number,
     * filled in, and the number is changed.
     */
    @Test
    public void phoneVerify() throws Exception {
        click(mine("13800138002"), R.id.llPhone);
        ZiliaoyanzhengAct verify = follow(ZiliaoyanzhengAct.class);
        View form = page(verify, PhoneVerifyFrag.class).getView();
        click(form, R.id.tvCode);
        assertEquals("请输入手机号码", toast());
        type(form, R.id.etPhone, "1370013");
        click(form, R.id.tvCode);
        assertEquals("请输入正确的手机号码", toast());

        type(form, R.id.etPhone, "13800138001");
        clickAndWait(form, R.id.tvCode, () -> "该手机号已被其他账户使用".equals(toast()));
        type(form, R.id.etPhone, "13700137002");
        clickAndWait(form, R.id.tvCode, () -> dialogText().startsWith("短信验证码已发送到您的手机，请注意查收！"));
        tapDialog("知道了");
        String code = texts(form.findViewById(R.id.etCode));
        assertTrue(code, code.matches("\\d{6}"));
        clickAndWait(form, R.id.tvSubmit, () -> dialogText().startsWith("验证成功！"));
        assertEquals("13700137002", user("1002").getString("sjtel"));
    }

    /**
     * J20, J06: 资料验证 → 身份验证: both ID sides from the album, a video from the camera (the stand-in
     * hands over a file) previewed and submitted; the request is kept for review and the screen says so.
     */
    @Test
    public void idVerify() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(mine("13800138004"), R.id.llPhone);
        ZiliaoyanzhengAct verify = follow(ZiliaoyanzhengAct.class);
        View form = page(verify, IDVerifyFrag.class).getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_shangchuanshipin).getVisibility());
        click(form, R.id.tvSubmit);
        assertEquals("请上传身份证人像面", toast());

        devicePhotos("front.jpg");
        click(form, R.id.llCardRen);
        pick(0);
        assertTrue(until(() -> form.findViewById(R.id.ivCardRen).getVisibility() == View.VISIBLE, 8000));
        devicePhotos("back.jpg");
        click(form, R.id.llCardGuo);
        pick(0);
        assertTrue(until(() -> form.findViewById(R.id.ivImageGuo).getVisibility() == View.VISIBLE, 8000));
        click(form, R.id.tvSubmit);
        assertEquals("请上传认证视频", toast());

        click(form, R.id.llVideo);
        answer(verify, true);
        VideoRecordAct2 recorder = follow(VideoRecordAct2.class);
        File video = new File(app.getFilesDir(), "me.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        ((CameraView) recorder.findViewById(R.id.camera)).setVideoSource(video);
        View rec = recorder.getWindow().getDecorView();
        click(rec, R.id.tvSubmit);
        assertEquals("结束录制并上传", texts(rec.findViewById(R.id.tvSubmit)));
        settle();
        click(rec, R.id.tvSubmit);
        assertTrue(until(() -> recorder.isFinishing(), 5000));
        VideoRenAct2 preview = follow(VideoRenAct2.class);
        click(preview.getWindow().getDecorView(), R.id.tvSubmit);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivVideo).getVisibility());

        clickAndWait(form, R.id.tvSubmit, () -> "提交成功！".equals(toast()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.shenhezhong).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_shangchuanshipin).getVisibility());
        JSONObject applied = row("userAuths", "hyid", "1004");
        assertEquals("1", applied.getString("state"));
        for (String key : new String[]{"id_img_before", "id_img_after", "video"}) {
            assertTrue(key, applied.getString(key).matches("\\d{8}/\\d{8}_\\d{7}\\.(jpg|mp4)"));
        }
        View again = page(open(ZiliaoyanzhengAct.class), IDVerifyFrag.class).getView();
        assertEquals(View.VISIBLE, again.findViewById(R.id.shenhezhong).getVisibility());
    }

    /** J20: a member verified before sees 已验证 instead of the upload form. */
    @Test
    public void idVerifyState() throws Exception {
        click(mine("13800138001"), R.id.llPhone);
        View form = page(follow(ZiliaoyanzhengAct.class), IDVerifyFrag.class).getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.yiyanzheng).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_shangchuanshipin).getVisibility());
    }

    /**
     * J06: refused camera and microphone for the video: the app explains and offers the system settings.
     */
    @Test
    public void videoPermissionDenied() throws Exception {
        click(mine("13800138004"), R.id.llPhone);
        ZiliaoyanzhengAct verify = follow(ZiliaoyanzhengAct.class);
        click(page(verify, IDVerifyFrag.class).getView(), R.id.llVideo);
        answer(verify, false);
        assertEquals("权限申请 | 该操作需要相机权限和录制音频权限，请在设置中打开该应用的权限 | 取消 | 去设置", dialogText());
        tapDialog("去设置");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
