/*
 * Base class for Robolectric tests that start one AgentServer per test class, put its address in
 * the agent.server system property, then drive screens by building activities, typing into and
 * clicking views, and following the intents the app starts. Every wait goes through waitFor, which
 * alternates advancing the main looper with short real sleeps, so that background request threads
 * and work posted to the main thread both get to run. After each test, finishRequests lets
 * background requests drain before Robolectric resets the looper, and the server is stopped after
 * the class.
 */
package com.mivivia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivivia.activity.LoginActivity;
import com.mivivia.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import agentserver.AgentServer;

/**
 * Shared test helper: starts the stand-in server once, points the app at it, and drives the
 * app's screens under Robolectric as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** An agent account (AgentParentType 0) of the server's seed data. */
    public static final String AGENT_MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    /** A server of each test class's own, freshly seeded, so classes don't depend on one another. */
    protected static AgentServer server;

    @BeforeClass
    public static void startServer() {
        server = AgentServer.start(0);
        System.setProperty("agent.server", server.address());
    }

    /**
     * Robolectric empties the main looper after each test. An xUtils request thread (five serve every
     * request) that found a cached reply waits for the main thread's answer to it, so a test ending
     * with that answer still queued would hold the thread for good: let the requests in flight end
     * first (and stay ended for a few rounds, so that queued ones are seen too).
     */
    @After
    public void finishRequests() {
        // Counts polls in a row in which no thread is inside HttpTask.doBackground; the single
        // array slot lets the lambda update it. Any busy thread resets it to 0, so the wait ends
        // only after five quiet polls in a row, each about 20 ms of looper time plus a 20 ms
        // sleep.
        final int[] quietRounds = {0};
        waitFor(() -> {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                if (Arrays.toString(stack).contains("org.xutils.http.HttpTask.doBackground")) {
                    quietRounds[0] = 0;
                    return false;
                }
            }
            return ++quietRounds[0] >= 5;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the action that asks for an SMS code for the mobile and returns the new code the server sent. */
    public static String newSmsCode(final String mobile, Runnable send) {
        final String before = server.smsCode(mobile);
        send.run();
        // Compared with the code seen before the send, so a code left from an earlier request is
        // not taken. If the server issues the same code again, the wait fails after 30 s.
        waitFor(() -> server.smsCode(mobile) != null && !server.smsCode(mobile).equals(before));
        return server.smsCode(mobile);
    }

    /** Runs the action that asks for an image captcha and returns the new one the server drew. */
    public static String newCaptcha(Runnable draw) {
        final String before = server.captcha();
        draw.run();
        // Same rule as newSmsCode: only a captcha different from the earlier one ends the wait.
        waitFor(() -> server.captcha() != null && !server.captcha().equals(before));
        return server.captcha();
    }

    /** Runs the main looper while background requests finish, until the condition holds (30 s at most). */
    public static void waitFor(Condition condition) {
        // The deadline uses wall-clock time, while the looper's clock moves only by the idleFor
        // steps below. The condition is checked after each looper step, so even a condition that
        // already holds costs one step.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // time passes while waiting, so that timers and drawing frames come as they would
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The real sleep gives background request threads time to reply before the next
                // looper step.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests and timers finish for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each round advances the looper by 100 ms but sleeps only 20 ms, so looper time runs
            // ahead of wall time. settle(1000) takes about a second of real time but can move the
            // looper clock several seconds, which lets timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public interface Condition {
        boolean holds();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    /** The next screen that the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits until the app starts the given screen (any screen for null), passing over the others it
     * starts on the way, such as the loading overlay, and returns its intent.
     */
    public static Intent awaitScreen(final Class<?> screen) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains started intents, dropping those that don't match, and stops once one matches,
            // so intents started after it stay queued for nextStarted. Because && binds tighter
            // than ||, an intent with a null component matches only when screen is null.
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (screen == null || i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Types the mobile and password into a new login screen and taps 登录, as a user would. */
    public static LoginActivity startLogin(String mobile, String password) {
        // Granted before the screen is built, so its setup already sees the permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username, mobile);
        type(login, R.id.password, password);
        click(login, R.id.button_login);
        return login;
    }

    /** Logs an agent in through the login screen, as a user would, and returns the main screen it opens. */
    public static MainActivity logInToMain(String mobile, String password) {
        startLogin(mobile, password);
        return follow(awaitScreen(MainActivity.class));
    }

    /** Starts the screen that the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            // The screen class comes from the intent's component. An intent without a component
            // fails here with a NullPointerException, and an unknown class name fails with an
            // AssertionError.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Idling afterwards runs the work the click posted to the main thread, but not replies
        // still in flight on request threads; tests wait for those with waitFor.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
