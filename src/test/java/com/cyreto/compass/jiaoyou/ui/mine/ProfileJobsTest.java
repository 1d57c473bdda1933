/*
 * Robolectric tests of the 我的 tab's avatar, album, phone change and identity verification. Most
 * tests go through mine, which logs in and returns the tab's view. Pictures are offered with
 * devicePictures and chosen with pickPicture. Permissions are either granted beforehand on the
 * application shadow or answered when requested with answerPermissions. Results are checked on
 * screen and in the users, sms and userAuths tables.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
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
import com.wonderkiln.camerakit.CameraView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的: avatar, album, phone and identity verification, and the permissions they ask for. */
public class ProfileJobsTest extends JobTest {

    /** Logs in and opens the 我的 tab; its view. */
    View mine(String user) throws Exception {
        loginAs(user, "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton5);
        // settle runs pending work so the MineFrag view exists before it is returned.
        settle();
        return page(home, MineFrag.class).getView();
    }

    /**
     * Looks up the users row by hyid at each call, so assertions read what the server last wrote.
     */
    JSONObject user(String hyid) {
        return row("users", "hyid", hyid);
    }

    /**
     * 我的 → 上传头像 without camera and storage rights explains them first; granted, the
     * picked photo goes through the compressor, is uploaded, made the avatar and shown after the profile reloads.
     */
    @Test
    public void avatar() throws Exception {
        devicePictures(picture("a.jpg", 40, 30), picture("b.jpg", 40, 30));
        View mine = mine("13800138004");
        click(mine, R.id.tvHead);
        // No permissions are granted yet, so the tap first explains them; 确认 goes on to the system
        // request.
        assertEquals("该操作需要相册相机权限\n请在设置中打开该应用的权限！ | 取消 | 确认", dialogText());
        tapDialog("确认");
        // Granting every requested permission lets the picker open.
        answerPermissions((Activity) mine.getContext(), true);
        pickPicture(2);
        // Polls until txphoto leaves the seeded path, which means the upload and the avatar change
        // are done.
        assertTrue(until(() -> !"seed/1004.png".equals(user("1004").getString("txphoto")), 8000));
        String path = user("1004").getString("txphoto");
        // The new avatar is also appended to photos after the existing seed picture.
        assertEquals(Arrays.asList("seed/1004.png", path), user("1004").getJSONArray("photos"));
        // HEAD_IMAGE in temp data follows once the profile reloads.
        assertTrue(until(() -> path.equals(data.readTempData("HEAD_IMAGE")), 5000));
        assertEquals("更换头像", texts(mine.findViewById(R.id.tvHead)));
    }

    /** 我的 → 我的相册 lists my photos; a picked photo is added to the album, a deleted one leaves it. */
    @Test
    public void album() throws Exception {
        devicePictures(picture("c.jpg", 40, 30));
        // Granted up front, so no explanation dialog appears before the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(mine("13800138001"), R.id.llPhoto);
        PhotoEditAct album = follow(PhotoEditAct.class);
        RecyclerView grid = album.findViewById(R.id.rvRecycler);
        // Member 1001 starts with two photos.
        assertEquals(2, grid.getAdapter().getItemCount());

        click(decor(album), R.id.tvSubmit);
        pickPicture(1);
        // Toast and grid size are checked together, so the wait ends only once the grid has
        // reloaded too.
        assertTrue(until(() -> "上传成功".equals(toast()) && grid.getAdapter().getItemCount() == 3, 8000));
        List<Object> photos = user("1001").getJSONArray("photos");
        assertEquals(3, photos.size());
        // Adding to the album leaves the avatar unchanged.
        assertEquals("seed/1001.png", user("1001").getString("txphoto"));

        // Deletes the first grid item; a confirm dialog comes first.
        grid.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        assertEquals("是否确定删除该照片？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(() -> "删除成功".equals(toast()) && grid.getAdapter().getItemCount() == 2, 5000));
        // The first grid item was the newly added photo, so deleting it leaves the two seeded
        // ones.
        assertEquals(Arrays.asList("seed/1001.png", "seed/1001b.png"), photos);
    }

    /**
     * 我的 → 资料验证 → 手机核实: another member's number is refused; a code is sent to the new number,
     * filled in, and the number is changed.
     */
    @Test
    public void phoneVerify() throws Exception {
        // llPhone opens ZiliaoyanzhengAct, whose phone fragment is taken from its pager.
        click(mine("13800138002"), R.id.llPhone);
        ZiliaoyanzhengAct verify = follow(ZiliaoyanzhengAct.class);
        View form = page(verify, PhoneVerifyFrag.class).getView();
        click(form, R.id.tvCode);
        // An empty number is refused on the device before any request.
        assertEquals("请输入手机号码", toast());
        type(form, R.id.etPhone, "1370013");
        click(form, R.id.tvCode);
        // Seven digits are refused as malformed, still without a request.
        assertEquals("请输入正确的手机号码", toast());

        type(form, R.id.etPhone, "13800138001");
        // 13800138001 belongs to member 1001, so the server refuses it.
        clickAndWait(form, R.id.tvCode, () -> "该手机号已被其他账户使用".equals(toast()));
        type(form, R.id.etPhone, "13700137002");
        // A free number gets a code, stored in the sms table under that number.
        clickAndWait(form, R.id.tvCode, () -> dialogText().startsWith("短信验证码已发送到您的手机，请注意查收！"));
        tapDialog("知道了");
        // The code field stays empty; the test copies the code from the sms row, as the user would
        // from the message.
        assertEquals("", text(form, R.id.etCode));
        type(form, R.id.etCode, row("sms", "sjtel", "13700137002").getString("code"));
        clickAndWait(form, R.id.tvSubmit, () -> dialogText().startsWith("验证成功！"));
        // After verification member 1002's sjtel is the new number.
        assertEquals("13700137002", user("1002").getString("sjtel"));
    }

    /**
     * 资料验证 → 身份验证: both ID sides from the album, a video from the camera (the stand-in
     * hands over a file) previewed and submitted; the request is kept for review and the screen says so.
     */
    @Test
    public void idVerify() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Member 1004 has not verified yet, so the upload section is shown.
        click(mine("13800138004"), R.id.llPhone);
        ZiliaoyanzhengAct verify = follow(ZiliaoyanzhengAct.class);
        View form = page(verify, IDVerifyFrag.class).getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_shangchuanshipin).getVisibility());
        // Checks run in order: ID front, then back, then video.
        click(form, R.id.tvSubmit);
        assertEquals("请上传身份证人像面", toast());

        // Each side is offered as the only device picture and picked at index 0; its image view
        // becomes visible once loaded.
        devicePictures(picture("front.jpg", 40, 30));
        click(form, R.id.llCardRen);
        pickPicture(0);
        assertTrue(until(() -> form.findViewById(R.id.ivCardRen).getVisibility() == View.VISIBLE, 8000));
        devicePictures(picture("back.jpg", 40, 30));
        click(form, R.id.llCardGuo);
        pickPicture(0);
        assertTrue(until(() -> form.findViewById(R.id.ivImageGuo).getVisibility() == View.VISIBLE, 8000));
        click(form, R.id.tvSubmit);
        assertEquals("请上传认证视频", toast());

        click(form, R.id.llVideo);
        // llVideo requests camera and microphone; granting them opens the recorder.
        answerPermissions(verify, true);
        VideoRecordAct2 recorder = follow(VideoRecordAct2.class);
        // The file goes in the app's files directory, where the camera view can read it.
        File video = new File(app.getFilesDir(), "me.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        ((CameraView) recorder.findViewById(R.id.camera)).setVideoSource(video);
        View rec = decor(recorder);
        click(rec, R.id.tvSubmit);
        // The first tap starts recording and relabels the button; the second ends it and closes
        // the recorder.
        assertEquals("结束录制并上传", texts(rec.findViewById(R.id.tvSubmit)));
        settle();
        click(rec, R.id.tvSubmit);
        assertTrue(until(() -> recorder.isFinishing(), 5000));
        VideoRenAct2 preview = follow(VideoRenAct2.class);
        // Confirming the preview puts the video thumbnail on the form.
        click(decor(preview), R.id.tvSubmit);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivVideo).getVisibility());

        clickAndWait(form, R.id.tvSubmit, () -> "提交成功！".equals(toast()));
        // After submit the form shows shenhezhong and hides the upload section.
        assertEquals(View.VISIBLE, form.findViewById(R.id.shenhezhong).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_shangchuanshipin).getVisibility());
        JSONObject applied = row("userAuths", "hyid", "1004");
        assertEquals("1", applied.getString("state"));
        for (String key : new String[]{"id_img_before", "id_img_after", "video"}) {
            // Each stored path is an 8-digit folder and an 8-digit plus 7-digit name; the pattern
            // accepts jpg or mp4 for any of the three keys.
            assertTrue(key, applied.getString(key).matches("\\d{8}/\\d{8}_\\d{7}\\.(jpg|mp4)"));
        }
        // A fresh screen shows the same state, so it comes from the saved request and not only
        // from the form that submitted it.
        View again = page(open(ZiliaoyanzhengAct.class), IDVerifyFrag.class).getView();
        assertEquals(View.VISIBLE, again.findViewById(R.id.shenhezhong).getVisibility());
    }

    /** A member verified before sees 已验证 instead of the upload form. */
    @Test
    public void idVerifyState() throws Exception {
        click(mine("13800138001"), R.id.llPhone);
        View form = page(follow(ZiliaoyanzhengAct.class), IDVerifyFrag.class).getView();
        // An earlier verification shows yiyanzheng and hides the upload section.
        assertEquals(View.VISIBLE, form.findViewById(R.id.yiyanzheng).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_shangchuanshipin).getVisibility());
    }

    /**
     * Refused camera and microphone for the video: the app explains and offers the system settings.
     */
    @Test
    public void videoPermissionDenied() throws Exception {
        click(mine("13800138004"), R.id.llPhone);
        ZiliaoyanzhengAct verify = follow(ZiliaoyanzhengAct.class);
        click(page(verify, IDVerifyFrag.class).getView(), R.id.llVideo);
        // Refusing the request leads to the explanation dialog with a settings button.
        answerPermissions(verify, false);
        assertEquals("权限申请 | 该操作需要相机权限和录制音频权限，请在设置中打开该应用的权限 | 取消 | 去设置", dialogText());
        tapDialog("去设置");
        // 去设置 starts the system app-details settings screen.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
