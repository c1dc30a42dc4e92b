package com.veltarex.hera.share;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.veltarex.hera.share.ui.LogoActivity;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui.views.MyLoadMoreFooterView;
import com.veltarex.service.R;
import com.veltarex.service.ui.views.XEditText;
import com.veltarex.service.util.ServiceUtil;

import de.greenrobot.event.EventBus;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.storage.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Runs the app under Robolectric against a fresh stand-in server, reached through the JVM's
 * proxy setting as on a real run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /**
     * Starts each test as a fresh process would: the app's statics as at class load, a new event
     * bus, no fragment shell marked open, and animations off as on a test device (Robolectric moves
     * the paused clock on a frame for each frame an animator asks for, so a loading animation let
     * delayed work fire early by however long a reply took).
     */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{App.class, GenericTypeUtils.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? (Object) false : f.getType().isPrimitive() ? (Object) 0 : null);
                }
            }
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field open = FragmentShellActivity.class.getDeclaredField("OPEN_FRAGMENTS");
        open.setAccessible(true);
        ((Set<?>) open.get(null)).clear();
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static final List<ActivityController<? extends Activity>> SHOWN = new ArrayList<>();

    /** Destroys what the test left open, so no screen's static guard or event subscription outlives it. */
    @After
    public void destroyActivities() {
        for (int i = SHOWN.size() - 1; i >= 0; i--) {
            if (!SHOWN.get(i).get().isDestroyed()) {
                SHOWN.get(i).destroy();
            }
        }
        SHOWN.clear();
    }

    /** Destroys a shown activity, as Android does once it has finished. */
    public static void destroy(Activity shown) {
        for (ActivityController<? extends Activity> c : SHOWN) {
            if (c.get() == shown && !shown.isDestroyed()) {
                c.destroy();
            }
        }
    }

    /** Takes a shown activity through pause, stop and destroy, as Android does when it is left. */
    public static void close(Activity shown) {
        for (ActivityController<? extends Activity> c : SHOWN) {
            if (c.get() == shown && !shown.isDestroyed()) {
                c.close();
            }
        }
        idleFor(0);
    }

    /** Recreates a shown activity, as a rotation does, and returns the new instance. */
    public static Activity recreate(Activity shown) {
        for (ActivityController<? extends Activity> c : SHOWN) {
            if (c.get() == shown) {
                c.recreate();
                idleFor(0);
                return c.get();
            }
        }
        throw new AssertionError("not shown");
    }

    /** The load-more footer under a list; a click on it loads the next page. */
    public static View loadMoreFooter(ListView list) {
        ListAdapter a = list.getAdapter();
        for (int i = a.getCount() - 1; i >= 0; i--) {
            View v = a.getView(i, null, list);
            if (v instanceof MyLoadMoreFooterView) return v;
        }
        throw new AssertionError("no load-more footer");
    }

    /** Brings a shown activity back to the front after other screens covered it. */
    public static void returnTo(Activity shown) {
        for (ActivityController<? extends Activity> c : SHOWN) {
            if (c.get() == shown) {
                c.pause().stop().restart().start().resume();
            }
        }
        idleFor(0);
    }

    /** Starts the app from its launcher, as after an earlier run, and follows it to MainActivity. */
    protected MainActivity startMain() {
        Context app = RuntimeEnvironment.getApplication();
        new PreferenceHelper(app).putInt("app_version", GenericTypeUtils.getVersionCode(app, 0));
        ActivityController<LogoActivity> logoShown = Robolectric.buildActivity(LogoActivity.class).setup();
        SHOWN.add(logoShown);
        Activity logo = logoShown.get();
        idleFor(3100);
        return (MainActivity) follow(logo);
    }

    /** Builds and shows the activity that the given one started last. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(cls, next).setup();
            SHOWN.add(shown);
            return shown.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the latest start is the given activity, or the given fragment in a shell. */
    public static void waitStarted(Activity from, Class<?> target) {
        waitFor(target.getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && (target.getName().equals(next.getComponent().getClassName())
                    || target.getName().equals(next.getStringExtra("fragname")));
        });
    }

    /** Logs in through the login page the app opens from the given screen. */
    public static void login(Activity from, String account, String password) {
        ServiceUtil.startLogin(from);
        signIn(follow(from), account, password);
    }

    /** Fills in and sends a login page the app opened. */
    public static void signIn(Activity page, String account, String password) {
        type(page, R.id.login_account_input, account);
        type(page, R.id.login_password_input, password);
        click(page, R.id.login_button);
        waitFor("login", () -> ServiceUtil.hasLoginData(page));
        idleFor(100);
        if (page.isFinishing()) {
            destroy(page);
        }
    }

    /** Runs the app's earliest pending start of that service as Android would, until it stops itself. */
    public static void runService(Class<? extends Service> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        do {
            next = app.getNextStartedService();
            if (next == null) {
                fail(cls.getSimpleName() + " was not started");
            }
        } while (!cls.getName().equals(next.getComponent().getClassName()));
        Service service = Robolectric.buildService(cls, next).create().startCommand(0, 1).get();
        waitFor(cls.getSimpleName(), () -> shadowOf(service).isStoppedBySelf());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the main screen's tab at this index. */
    public static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(index).performClick();
        idleFor(0);
    }

    public static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity page, int id, String text) {
        View v = page.findViewById(id);
        EditText edit = v instanceof XEditText ? ((XEditText) v).getEditText() : (EditText) v;
        edit.setText(text);
        idleFor(0);
    }

    public static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        idleFor(0);
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
