/*
 * Tests BaseModel.request against an HTTP server started once per class on a free loopback port:
 * each test sets the static reply and status, sends requestUserInfo through a Retrofit service,
 * and reads which listener method fired from calls. The server address reaches ZnzRetrofitUtil
 * through a system property that is set before each test and cleared after it. Replies are handled
 * off the main thread, so await keeps draining the main looper until a call is recorded or a
 * started activity shows up.
 */
package com.cyreto.compass.znzlibray.base_znz;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseModel against a small HTTP server on this machine: how a reply's envelope decides between
 * onSuccess, onFail and the forced logout, and that the stored login token goes with each request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseModelTest {

    /**
     * One server serves every test in the class, so each test changes only reply and httpStatus,
     * never the server.
     */
    private static HttpServer server;
    /**
     * These three are volatile because the server's handler thread and the test thread both read
     * and write them.
     */
    private static volatile String reply;
    private static volatile int httpStatus;
    private static volatile String lastQuery;

    /**
     * Holds entries such as "success:00000:3:main" or "fail:参数错误". JUnit creates a new instance
     * for each test, so the list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which pointAtServer reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any path under /jiaoyapi/ gets the same reply, so which endpoint the test calls does not
        // matter.
        server.createContext("/jiaoyapi/", exchange -> {
            // The raw query keeps its percent-encoding, which is why the token test compares
            // against tok%2042.
            lastQuery = exchange.getRequestURI().getRawQuery();
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the string length, because each Chinese
            // character in a reply takes three bytes.
            exchange.sendResponseHeaders(httpStatus, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointAtServer() {
        // This must run before every test because tearDown clears the property and the failure
        // test points it at a closed port.
        useServer(server.getAddress().getPort());
        httpStatus = 200;
        // Resetting lastQuery lets the token test assert null when no query string was sent.
        lastQuery = null;
    }

    @After
    public void tearDown() {
        System.clearProperty(ZnzRetrofitUtil.SERVER_PROPERTY);
        // Sets TabHomeActivity.isTokenOut back to false, as the logout screen does when it closes,
        // so one test's forced logout cannot carry into the next.
        logoutScreenClosed();
    }

    @Test
    public void status00000_reachesOnSuccessOnTheMainThread_withTheWholeReply() {
        // wdTotal sits at the top level, outside object, so seeing it in the recorded call shows
        // the listener got the whole reply.
        ZnzHttpListener listener = request("{\"status_code\":\"00000\",\"msg\":\"成功\",\"object\":{\"id\":\"7\"},\"wdTotal\":\"3\"}");

        assertEquals("success:00000:3:main", calls.get(0));
        assertEquals("成功", listener.message);
        assertEquals("7", listener.responseObject.getString("id"));
    }

    @Test
    public void otherCodes_httpErrors_andNoServer_reachOnFailWithAReadableMessage() {
        request("{\"status_code\":\"30001\",\"msg\":\"参数错误\"}");
        // Removing the entry leaves calls empty, so the next request's await waits for a fresh
        // entry.
        assertEquals("fail:参数错误", calls.remove(0));

        httpStatus = 500;
        request("{}");
        assertEquals("fail:服务器错误（500）", calls.remove(0));

        // Nothing listens on this port, so the connection is refused before any HTTP exchange.
        useServer(closedPort());
        request("{}");
        assertEquals("fail:网络连接失败，请检查网络后重试", calls.remove(0));
    }

    @Test
    public void tokenCodes_openTheForcedLogout_andReachNeitherListenerMethod() {
        // requestWithoutWaiting is used because neither listener method is expected to fire, and
        // request's await would time out.
        requestWithoutWaiting("{\"status_code\":\"15000\",\"msg\":\"令牌无效\"}");
        Intent logout = awaitStartedActivity();
        assertEquals("com.cyreto.compass.jiaoyou.ui.home.LogoutPopAct", logout.getComponent().getClassName());

        // The flag is reset between the two codes so the second code can open the logout screen
        // again.
        logoutScreenClosed();
        requestWithoutWaiting("{\"status_code\":\"20006\",\"msg\":\"登录已过期\"}");
        logout = awaitStartedActivity();
        assertEquals("com.cyreto.compass.jiaoyou.ui.home.LogoutPopAct", logout.getComponent().getClassName());
        // The toast carries the reply's msg.
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void theStoredLoginTokenGoesWithEachRequest() {
        request("{\"status_code\":\"00000\"}");
        // Before any token is saved, the request has no query string at all.
        assertNull(lastQuery);

        // The space checks URL encoding: "tok 42" is sent as access_token=tok%2042.
        DataManager.getInstance(RuntimeEnvironment.getApplication()).saveTempData("token_znz", "tok 42");
        request("{\"status_code\":\"00000\"}");
        assertEquals("access_token=tok%2042", lastQuery);
    }

    /** What LogoutPopAct does when it closes: TabHomeActivity.isTokenOut back to false. */
    private static void logoutScreenClosed() {
        TabHomeActivity.isTokenOut = false;
    }

    private ZnzHttpListener request(String json) {
        // The count is taken first so the wait ends only when this request adds an entry.
        int before = calls.size();
        ZnzHttpListener listener = requestWithoutWaiting(json);
        await(() -> calls.size() > before);
        return listener;
    }

    private ZnzHttpListener requestWithoutWaiting(String json) {
        reply = json;
        ZnzHttpListener listener = new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The base call is kept because the success test reads listener.message and
                // listener.responseObject afterwards.
                super.onSuccess(response);
                // Compares loopers to record which thread ran the callback.
                String thread = Looper.myLooper() == Looper.getMainLooper() ? "main" : "other";
                calls.add("success:" + response.getString("status_code") + ":" + response.getString("wdTotal") + ":" + thread);
            }

            @Override
            public void onFail(String msg) {
                calls.add("fail:" + msg);
            }
        };
        ApiService api = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
        new BaseModel(RuntimeEnvironment.getApplication()).request(api.requestUserInfo(new HashMap<>()), listener);
        return listener;
    }

    private static Intent awaitStartedActivity() {
        // A one-element array because a lambda cannot assign to a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is
        // captured inside the condition.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    /** Lets the main looper run until the condition holds (replies come from the io thread). */
    private static void await(BooleanSupplier condition) {
        // A ten-second deadline, after which the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs any callbacks posted to the main looper before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Sleeps briefly between checks so the loop does not spin while the reply is still
                // on its way.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no reply in time");
    }

    private static void useServer(int port) {
        // The trailing slash is needed because Retrofit requires a base URL to end in "/".
        System.setProperty(ZnzRetrofitUtil.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    private static int closedPort() {
        // Binds a free loopback port and closes the socket on return, so the port number it
        // returns has no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
