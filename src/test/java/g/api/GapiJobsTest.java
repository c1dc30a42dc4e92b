/*
 * Tests three app-wide behaviours through AppTestBase's helpers and its recorded server calls.
 * First, an add-to-cart tap made before login must not be sent a second time after the page it
 * opened is left and the user logs in. Second, a tap that starts LoginActivity must block further
 * starts until that page is destroyed. Third, HttpRequester.sendSync must send the HTTP method
 * named in its HttpRequest, checked against a loopback JDK HttpServer.
 */
package g.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.service.ui.LoginActivity;

import org.junit.Test;

import com.android.volley.Request;
import com.sun.net.httpserver.HttpServer;
import com.veltarex.service.util.BaseBean;

import g.api.tools.ghttp.HttpRequest;
import g.api.tools.ghttp.HttpRequester;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Base rules the jobs rest on: a request waiting for login, the shell guard, the request method. */
public class GapiJobsTest extends AppTestBase {

    @Test
    public void loginNeededRequestIsDroppedWhenLoginIsLeft() {
        MainActivity main = startMain();
        AppDialog.openGoodsDetail(main, GoodsDetailActivity.GoodsDetailType.SCAN, "2001");
        Activity detail = follow(main);
        // The click is made only after polling shows the button enabled.
        waitFor("detail", () -> detail.findViewById(R.id.order_add_cart).isEnabled());
        click(detail, R.id.order_add_cart);
        Activity page = follow(detail);
        // This backs out of the page that the first tap opened; it must finish, and it is then
        // destroyed.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        destroy(page);

        login(detail, "13800000001", "abc123");
        click(detail, R.id.order_add_cart);
        // peekNextStartedActivity leaves the started activity queued. getNextStartedActivity, by
        // contrast, removes it.
        waitFor("basket add page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        // After the first sign of success, one more second passes so that a repeated add request
        // would have time to reach the server.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("a second send", () -> System.currentTimeMillis() > settled);
        int adds = 0;
        for (String call : server.calls()) {
            // The trailing space limits the count to the exact path. For example, "my/cart/add
            // ..." counts, while "my/cart/addAll" does not.
            adds += call.startsWith("my/cart/add ") ? 1 : 0;
        }
        // Exactly one add means the request from the first tap was dropped rather than resent
        // after login.
        assertEquals(1, adds);
    }

    @Test
    public void shellRefusesASecondLaunchUntilTheFirstCloses() {
        MainActivity main = startMain();
        tab(main, 4);
        click(main, R.id.login_layout);
        click(main, R.id.login_layout);
        Activity page = follow(main);
        assertEquals(LoginActivity.class, page.getClass());
        // The second tap started nothing: the first activity was already taken off the queue
        // above, and getNextStartedActivity finds it empty.
        assertNull(shadowOf(main).getNextStartedActivity());
        page.onBackPressed();
        destroy(page);
        // Once the first login page has been destroyed, a new tap starts LoginActivity again.
        click(main, R.id.login_layout);
        assertEquals(LoginActivity.class, follow(main).getClass());
    }

    @Test
    public void requestGoesOutWithItsMethod() throws Exception {
        // The server's handler thread appends to this list while the test thread reads it.
        List<String> methods = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", x -> {
            methods.add(x.getRequestMethod());
            // Every path gets status 200 with the same JSON body.
            byte[] body = "{\"status\":\"1\"}".getBytes();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        http.start();
        try {
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/ping";
            // sendSync runs on an executor thread, and the test thread polls its Future until it
            // completes.
            Future<BaseBean> reply = Executors.newSingleThreadExecutor().submit(() ->
                    new HttpRequester(app()).sendSync(new HttpRequest(Request.Method.GET, url, null), BaseBean.class));
            waitFor("reply", reply::isDone);
            // The JSON status "1" must reach the parsed BaseBean.
            assertEquals("1", reply.get().status);
            // The list holds the method of every request received, so it also shows that exactly
            // one request arrived.
            assertEquals(Arrays.asList("GET"), methods);
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            http.stop(0);
        }
    }
}
