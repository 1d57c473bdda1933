/*
 * Runs the app's launch path under Robolectric against a stub server that is started before each
 * test and stopped after it. AppStart.launchToHome reports each screen it passes through to the
 * lambda. The test then checks that order of screens, the consent flag saved by the 同意 answer, and
 * which seeded member names appear in the three member lists on the home screen.
 */
package com.cyreto.compass.jiaoyou;

import android.app.Activity;

import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        // System properties live for the whole JVM, so clearing this one stops a value set during
        // this test from reaching the next test.
        System.clearProperty(ZnzRetrofitUtil.SERVER_PROPERTY);
    }

    @Test
    public void launchAgreedGoesToTheHomeListsOfTheServersMembers() {
        List<String> screens = new ArrayList<>();
        // The listener ignores the root view and keeps only the screen names, in the order they
        // were reached.
        Activity home = AppStart.launchToHome((name, root) -> screens.add(name));

        assertEquals(Arrays.asList("SplashAct", "privacy popup (answered 同意)", "TabHomeActivity"), screens);
        // Answering the popup with 同意 saves the flag as true.
        assertTrue(DataManager.getInstance(home).readBooleanTempData("IS_ARGEE_XIEYI"));
        // recommended (tj 1) members, then the women (sex 11) and the men (sex 10) of the seed
        String recommended = AppStart.texts(home.findViewById(R.id.rvVip));
        for (String name : new String[]{"小雨", "晴天", "阿杰", "老周"}) {
            assertTrue(recommended, recommended.contains(name));
        }
        // Each list is checked for a name it must leave out as well as names it must show, so a
        // list that shows every member fails.
        assertFalse(recommended, recommended.contains("安然"));
        String women = AppStart.texts(home.findViewById(R.id.rvVipGirl));
        assertTrue(women, women.contains("安然") && !women.contains("阿杰"));
        String men = AppStart.texts(home.findViewById(R.id.rvVipBoy));
        assertTrue(men, men.contains("远方") && !men.contains("小雨"));
    }
}
