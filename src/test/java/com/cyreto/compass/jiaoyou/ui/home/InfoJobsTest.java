package com.cyreto.compass.jiaoyou.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.home.people.PeopleDetailTabAct;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.about.AboutTabAct;
import com.cyreto.compass.jiaoyou.ui.home.guide.GuideTabAct;
import com.cyreto.compass.jiaoyou.ui.home.qingshang.QingshangTabAct;
import com.cyreto.compass.jiaoyou.ui.login.LoginPsdFrag;
import com.cyreto.compass.jiaoyou.ui.login.LoginTabAct;
import com.cyreto.compass.jiaoyou.ui.state.SuomingAct;
import com.cyreto.compass.znzlibray.views.gallery.GalleryPickActivity;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryPick;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Referrals, sharing, information pages and customer service, from the home menu. */
public class InfoJobsTest extends JobTest {
    private static final String SHARE_TEXT = "中国资深专业大型婚恋交友平台—18年运营,手机核实,身份验证,方便快捷,找到所需";

    /** The Home page of the tab home, opened as the app starts it. */
    private View home() {
        return page(open(TabHomeActivity.class), HomeFrag.class).getView();
    }

    /** Taps the home menu tile that reads name. */
    private static void tile(View home, String name) {
        ((View) find(home, name).getParent()).performClick();
        settle();
    }

    /** The view of page index of a tab screen's ViewPager. */
    private static View page(FragmentActivity act, int index) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (String.valueOf(f.getTag()).endsWith(":" + index)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The HTML an HtmlCommonFrag page shows. */
    private static String html(FragmentActivity act, int index) {
        ShadowWebView web = Shadow.extract(page(act, index).findViewById(R.id.wvHtml));
        return web.getLastLoadDataWithBaseURL().data;
    }

    /** 推荐管理 from the home menu: the rules (type 22) and the members the user referred, newest first. */
    @Test
    public void referralManagement() throws Exception {
        loginAs("13800138001", "123456");
        tile(home(), "推荐管理");
        TuijianguanliAct act = follow(TuijianguanliAct.class);

        assertTrue(texts(act), texts(act).contains("推荐管理 | 推荐规则 | 推荐名单"));
        assertTrue(html(act, 0).contains("<p>每推荐一位好友注册并完善资料，奖励5交友币。</p>"));
        assertEquals("list rvCommonRefresh: 1 远方 2024-04-11 20:00:00; 2 木子 2024-03-02 09:00:00",
                texts(page(act, 1)).trim());
    }

    /** A guest is asked to log in before 推荐管理 and before sharing; neither goes on. */
    @Test
    public void guestMustLogIn() {
        View home = home();
        OnekeyShare before = OnekeyShare.lastShown();
        tile(home, "推荐管理");
        assertEquals("您是游客\n请先登录或注册！ | 取消 | 确定", dialogText());
        tapDialog("取消");
        click(home, R.id.znzNavRightImg);
        assertEquals("您是游客\n请先登录或注册！ | 取消 | 确定", dialogText());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertSame(before, OnekeyShare.lastShown());
    }

    /**
     * Home's share icon uploads a screenshot of Home and hands WeChat (then Moments) a link to it; a profile
     * hands over the member's summary; 推荐管理 hands over its fixed link. The stand-in answers each share as not sent, which the app shows.
     */
    @Test
    public void shareToWeChat() throws Exception {
        loginAs("13800138001", "123456");
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        View home = home();
        String link = "http://api.share.example:8801/jiaoyapi/shareServlet?type=1&";

        OnekeyShare chat = share(home, R.id.rb1);
        assertEquals(Wechat.NAME, chat.getPlatform());
        assertTrue(chat.getTitleUrl(), chat.getTitleUrl().startsWith(link));
        byte[] shot = served(chat.getTitleUrl().substring(link.length()));
        assertEquals("PNG", new String(shot, 1, 3, "ISO-8859-1"));
        assertEquals(SHARE_TEXT, chat.getText());
        assertTrue(until(() -> toast() != null && toast().startsWith("失败"), 2000));

        OnekeyShare moments = share(home, R.id.rb2);
        assertEquals(WechatMoments.NAME, moments.getPlatform());
        assertTrue(moments.getTitleUrl().startsWith(link));
        assertFalse(moments.getTitleUrl().equals(chat.getTitleUrl()));

        OnekeyShare profile = share(decor(open(PeopleDetailTabAct.class, "id", "2001")), R.id.rb1);
        assertTrue(profile.getText(), profile.getText().startsWith("阿杰会员资料:男,"));

        TuijianguanliAct referral = open(TuijianguanliAct.class);
        OnekeyShare fixed = share(decor(referral), R.id.rb1);
        assertEquals(Wechat.NAME, fixed.getPlatform());
        assertEquals("http://api.sample-host.example:8801/jiaoyapi/shareServlet?type=1&shareImg=shareImage.jpg",
                fixed.getTitleUrl());
    }

    /** Storage denied for good: the share stops at the code's message, whose 同意 opens the app's settings. */
    @Test
    public void shareWithStorageDenied() throws Exception {
        loginAs("13800138001", "123456");
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        TuijianguanliAct act = open(TuijianguanliAct.class);
        OnekeyShare before = OnekeyShare.lastShown();
        click(decor(act), R.id.znzNavRightImg);
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您的读写文件已被禁止\n请手动设置权限！ | 拒绝 | 同意", dialogText());
        tapDialog("同意");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertSame(before, OnekeyShare.lastShown());
    }

    /** 隐私政策 from the home menu: 服务条款 (type 4) and 隐私保护 (type 5); the login screen's 隐私 link opens 隐私保护. */
    @Test
    public void termsAndPrivacy() {
        tile(home(), "隐私政策");
        QingshangTabAct act = follow(QingshangTabAct.class);
        assertTrue(texts(act), texts(act).contains("隐私政策 | 服务条款 | 隐私保护"));
        assertTrue(html(act, 0).contains("<p>使用本服务即表示同意以下条款……</p>"));
        assertTrue(html(act, 1).contains("<p>我们仅在提供服务所需的范围内使用您的信息。</p>"));

        LoginTabAct login = open(LoginTabAct.class);
        click(page(login, LoginPsdFrag.class).getView(), R.id.tvXieyi2);
        QingshangTabAct privacy = follow(QingshangTabAct.class);
        assertEquals(1, ((ViewPager) privacy.findViewById(R.id.commonViewPager)).getCurrentItem());
    }

    /**
     * 关于我们 (业务介绍 type 1, 软件证照 type 7) and 服务指南 (使用指南: the list of type 2; 交友需知 type 6) from the
     * home menu; the 使用须知 notice hands on to 客服.
     */
    @Test
    public void aboutAndGuide() {
        View home = home();
        tile(home, "关于我们");
        AboutTabAct about = follow(AboutTabAct.class);
        assertTrue(texts(about), texts(about).contains("关于我们 | 业务介绍 | 软件证照"));
        assertTrue(html(about, 0).contains("<p>本平台为单身会员提供实名认证的交友服务。</p>"));
        assertTrue(html(about, 1).contains("<p>营业执照信息</p>"));

        tile(home, "服务指南");
        GuideTabAct guide = follow(GuideTabAct.class);
        assertTrue(texts(guide), texts(guide).contains("服务指南 | 使用指南 | 交友需知"));
        assertEquals("list rvCommonRefresh: 如何完善资料 进入“我的”，点击头像即可完善资料。\n\n; 如何发送邮件 在会员详情页点击“发邮件”。",
                texts(page(guide, 0)).trim());
        assertTrue(html(guide, 1).contains("<p>请勿轻信索要钱财的陌生人。</p>"));

        SuomingAct notice = open(SuomingAct.class);
        click(decor(notice), R.id.tvSubmit);
        nextStarted(KefuAct.class);
        assertTrue(notice.isFinishing());
    }

    /**
     * 联系客服 from the home menu: the contact lines (type 3; a tap dials), the form's checks, then a message with
     * two photos picked in the gallery: the photos are uploaded, the server keeps the message with them, the screen closes;
     * the same message is not sent twice.
     */
    @Test
    public void leaveMessageWithPhotos() throws Exception {
        tile(home(), "联系客服");
        KefuAct kefu = follow(KefuAct.class);
        View root = decor(kefu);
        ViewGroup contacts = root.findViewById(R.id.rvRecycler);
        assertEquals("list rvRecycler: 4000000000; kefu_service（微信同号）", texts(contacts).trim());
        contacts.getChildAt(0).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        click(root, R.id.tvSubmit);
        assertEquals("请输入姓名", toast());
        type(root, R.id.etName, "张三");
        type(root, R.id.etPhone, "1370013");
        click(root, R.id.tvSubmit);
        assertEquals("请输入正确的手机号码", toast());
        type(root, R.id.etPhone, "13700137000");
        type(root, R.id.etEmail, "zs@example.com");
        type(root, R.id.etContent, "账号登录不了，请回电。");

        ViewGroup photos = root.findViewById(R.id.uploadImage);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        nextStarted(GalleryPickActivity.class);
        File one = picture("one.png", 32, 32);
        File two = picture("two.png", 20, 20);
        GalleryPick.getInstance().getGalleryConfig().getIHandlerCallBack()
                .onSuccess(Arrays.asList(one.getPath(), two.getPath()), false);

        click(root, R.id.tvSubmit);
        assertTrue(until(() -> "提交成功,谢谢您的留言".equals(toast()), 10000));
        assertTrue(kefu.isFinishing());
        JSONObject message = row("feedbacks", "tel", "13700137000");
        assertEquals("张三", message.getString("username"));
        assertEquals("zs@example.com", message.getString("email"));
        assertEquals("账号登录不了，请回电。", message.getString("n_text"));
        assertEquals(2, message.getJSONArray("files").size());
        assertArrayEquals(Files.readAllBytes(one.toPath()), served(message.getJSONArray("files").getString(0)));
        assertArrayEquals(Files.readAllBytes(two.toPath()), served(message.getJSONArray("files").getString(1)));

        click(root, R.id.tvSubmit);
        assertEquals("请不要重复提交留言！ | 知道了", dialogText());
        assertEquals(1, table("feedbacks").size());
    }
}
