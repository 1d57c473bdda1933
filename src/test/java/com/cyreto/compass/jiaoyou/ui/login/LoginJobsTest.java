package com.cyreto.compass.jiaoyou.ui.login;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginJobsTest extends JobTest {

    /** The page of LoginTabAct that is an instance of type. */
    static View page(LoginTabAct login, Class<? extends Fragment> type) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** J09: the guest dialog of 我的 opens the login screen; a wrong password is refused, the right one lands home. */
    @Test
    public void passwordLogin() {
        TabHomeActivity home = open(TabHomeActivity.class);
        click(home.getWindow().getDecorView(), R.id.radioButton5);
        assertEquals("您是游客\n请先登录或注册！ | 取消 | 确定", dialogText());
        tapDialog("确定");
        LoginTabAct login = follow(LoginTabAct.class);
        View psd = page(login, LoginPsdFrag.class);

        click(psd, R.id.llXiyi);
        type(psd, R.id.etPhone, "13800138001");
        click(psd, R.id.tvSubmit);
        assertEquals("请输入密码", toast());

        type(psd, R.id.etPsd, "wrong");
        clickAndWait(psd, R.id.tvSubmit, () -> "账号或密码错误".equals(toast()));
        assertTrue(!data.isLogin());

        type(psd, R.id.etPsd, "123456");
        click(psd, R.id.tvSubmit);
        until(() -> data.isLogin(), 5000);
        assertEquals("1001", data.readTempData("USER_ID"));
        TabHomeActivity again = follow(TabHomeActivity.class);
        assertTrue(dialogText(), dialogText().startsWith("欢迎回来，小雨"));
        assertEquals("13800138001", data.readTempData("account"));
    }
}
