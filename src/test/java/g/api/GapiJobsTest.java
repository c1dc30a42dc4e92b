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

/** Base rules the jobs rest on: a request waiting for login, the shell guard. */
public class GapiJobsTest extends AppTestBase {

    @Test
    public void loginNeededRequestIsDroppedWhenLoginIsLeft() {
        MainActivity main = startMain();
        AppDialog.openGoodsDetail(main, GoodsDetailActivity.GoodsDetailType.SCAN, "2001");
        Activity detail = follow(main);
        waitFor("detail", () -> detail.findViewById(R.id.order_add_cart).isEnabled());
        click(detail, R.id.order_add_cart);
        Activity page = follow(detail);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        destroy(page);

        login(detail, "13800000001", "abc123");
        click(detail, R.id.order_add_cart);
        waitFor("basket add page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        long settled = System.currentTimeMillis() + 1000;
        waitFor("a second send", () -> System.currentTimeMillis() > settled);
        int adds = 0;
        for (String call : server.calls()) {
            adds += call.startsWith("my/cart/add ") ? 1 : 0;
        }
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
        assertNull(shadowOf(main).getNextStartedActivity());
        page.onBackPressed();
        destroy(page);
        click(main, R.id.login_layout);
        assertEquals(LoginActivity.class, follow(main).getClass());
    }
}
