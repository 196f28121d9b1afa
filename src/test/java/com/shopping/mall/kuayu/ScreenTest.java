package com.shopping.mall.kuayu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shopping.mall.kuayu.server.MallServer;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.yolanda.nohttp.rest.RequestQueue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * Base of the screen tests: starts the backend replacement once per Robolectric sandbox on a free port
 * and points the app's one address setting at it before a test opens a screen (so before NetWorkAddress
 * is first read), and lets a test wait for replies while the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    public static final MallServer SERVER = start();

    @Before
    public void useBackend() {
        assertNotNull(SERVER);
        SERVER.failPath(null, 0);
    }

    private static MallServer start() {
        MallServer server = new MallServer();
        try {
            server.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("kuayu.host", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (the replies arrive on it), failing after 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Runs the main looper until every request that the screen has sent through its request queue
     * has been answered, so that a reply that lands late (such as onResume's reload after
     * onCreate's) can no longer come between a tap and what the tap does.
     */
    public static void waitForLoads(Activity screen) {
        RequestQueue queue = ReflectionHelpers.getField(screen, "requestQueue");
        waitUntil("the loads of " + screen.getClass().getSimpleName(), () -> queue.unFinishSize() == 0);
    }

    /** Stores the login state as the login screen does, for the seeded account with this mobile. */
    public static void logIn(String mobile) {
        SharePreferencesUtil.putStr(RuntimeEnvironment.getApplication(), "USER_ID", SERVER.userId(mobile));
        SharePreferencesUtil.putStr(RuntimeEnvironment.getApplication(), "TOKEN", SERVER.token(mobile));
        SharePreferencesUtil.putStr(RuntimeEnvironment.getApplication(), "USER_MOBILE", mobile);
    }

    /** The next activity that the app started (from any screen, tabs included), or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A view with this id in a shown dialog, once one shows it. */
    public static View inDialog(int id) {
        View[] found = new View[1];
        waitUntil("a dialog holding " + id, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && (found[0] = dialog.getWindow().getDecorView().findViewById(id)) != null) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }


    /** The next started activity of this class (skipping the others), once the app has started it. */
    public static Intent started(Class<?> activity) {
        Intent[] found = new Intent[1];
        waitUntil(activity.getSimpleName() + " to start", () -> {
            for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
                if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Drags a finger down (dy > 0, pull to refresh) or up (dy < 0, load more) across the view. */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        int y = dy > 0 ? 100 : 800;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** Whether the list shows this text in a row once scrolled to it, as a user would scroll. */
    public static boolean listShows(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            if (shows(list, text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether any visible TextView under the view shows exactly this text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
