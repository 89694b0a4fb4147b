/*
 * Checks the app's broadcast receivers and its web screen. Push intents are built the way the push
 * service addresses them and sent through the application, and the main looper is idled so the
 * receivers run. Robolectric shadows then read back the saved registration id, the posted
 * notification and the app's own refresh broadcast. A connectivity broadcast toggles the main
 * screen's no-network bar, and the agreement link opened from registration leads to a web screen
 * whose title follows the page.
 */
package com.mivivia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.activitynew.ClientDetailsActvity;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Jobs: push receipt, the no-network banner, the in-app web pages. */
public class ReceiversAndWebPagesJobsTest extends AppTestBase {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The activity stack is reached through a static method and outlives each test, so it is
        // emptied first.
        MyActivityManager.getActivityStack().clear();
    }

    @Test
    public void pushStoresTheIdAndTurnsACustomerMessageIntoANotification() {
        Intent registration = push(JPushInterface.ACTION_REGISTRATION_ID);
        // The registration id arrives in this extra and must end up under the "registrId"
        // preference key.
        registration.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-14");
        deliver(registration);
        assertEquals("reg-14", SPUtils.get(app, "registrId", ""));

        // Here the customer data is nested under body. OperationType 1 makes the notification open
        // ClientDetailsActvity, with the name and mobile as extras.
        deliver(message("{\"body\":{\"OperationType\":1,\"NewHouseParam\":{\"CustomerName\":\"李四\",\"CustomerMobile\":\"13700000000\"}}}"));
        // Only one notification has been posted so far, so index 0 is the customer's.
        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals("新客户", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ClientDetailsActvity.class.getName(), opens.getComponent().getClassName());
        assertEquals("李四", opens.getStringExtra("CustomerName"));
        assertEquals("13700000000", opens.getStringExtra("Mobile"));
        // The receiver also sends com.mivivia.notifycode inside this package, carrying the
        // customer name.
        Intent refresh = lastBroadcast("com.mivivia.notifycode");
        assertEquals(app.getPackageName(), refresh.getPackage());
        assertEquals("李四", refresh.getStringExtra("CustomerName"));
    }

    @Test
    public void otherOperationsOpenNothingAndBrokenMessagesAreDropped() {
        // Here the fields sit at the top level with no body wrapper. OperationType 2 still
        // notifies and broadcasts, but its tap intent names no component.
        deliver(message("{\"OperationType\":2,\"NewHouseParam\":{\"CustomerName\":\"王五\",\"CustomerMobile\":\"13700000001\"}}"));
        Notification shown = notifications().getAllNotifications().get(0);
        assertNull(shadowOf(shown.contentIntent).getSavedIntent().getComponent());
        assertEquals("王五", lastBroadcast("com.mivivia.notifycode").getStringExtra("CustomerName"));

        // A message whose extra is not JSON is dropped, so the count stays at the one notification
        // from above.
        deliver(message("not json"));
        assertEquals(1, notifications().size());
    }

    @Test
    public void theMainScreenShowsANoNetworkBarUntilTheNetworkReturns() {
        // The main screen needs a session, and logIn sets one up without going through the login
        // screen.
        StartAndLoginJobsTest.logIn(AGENT_MOBILE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        View bar = main.findViewById(R.id.layout_no_net);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network plus the connectivity broadcast makes the bar visible, and tapping
        // the bar opens the wireless settings.
        shadowOf(cm).setActiveNetworkInfo(null);
        deliver(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(main, R.id.layout_no_net);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());

        // Restoring a connected Wi-Fi network and broadcasting again hides the bar.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        deliver(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theAgreementOpensInAWebPageAtTheUrlTheServerGives() {
        start(StartActivity.class);
        // awaitStarted skips any other screens started meanwhile, so reaching the register screen
        // does not depend on what else launch opens.
        LoginActivity login = follow(StartAndLoginJobsTest.awaitStarted(LoginActivity.class));
        click(login, R.id.button_register);
        RegisterActivity register = follow(StartAndLoginJobsTest.awaitStarted(RegisterActivity.class));
        click(register, R.id.tv_line);
        Intent page = StartAndLoginJobsTest.awaitStarted(AgentServerActivity.class);
        assertEquals("经纪人服务协议", page.getStringExtra("tittle"));
        String url = page.getStringExtra("url");
        // The URL comes from the server's reply, so it begins with the test server's address. The
        // message argument prints the URL if the check fails.
        assertTrue(url, url.startsWith(server.address()) && url.endsWith("/files/agentprotocol.html"));

        AgentServerActivity web = follow(page);
        WebView view = (WebView) web.findViewById(R.id.wv_html);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(url, shadow.getLastLoadedUrl());
        // Until the page reports its title, the top bar shows the loading text.
        assertEquals("加载中...", text(web, R.id.tv_top));
        // Robolectric loads no page, so the chrome client and view client are called by hand with
        // the title and the finished URL.
        shadow.getWebChromeClient().onReceivedTitle(view, "经纪人服务协议");
        shadow.getWebViewClient().onPageFinished(view, url);
        assertEquals("经纪人服务协议", text(web, R.id.tv_top));
        assertEquals(View.GONE, web.findViewById(R.id.image_webview).getVisibility());
    }

    /** A push broadcast as the push service sends it to this package. */
    private Intent push(String action) {
        // Both the category and the package carry the app's package name, which is how the push
        // service addresses its broadcasts.
        Intent intent = new Intent(action);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        return intent;
    }

    /**
     * Builds a custom-message push whose extra string holds the JSON the receiver parses. The
     * title and message are fixed.
     */
    private Intent message(String extra) {
        Intent intent = push(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_TITLE, "新客户");
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, "有客户报备");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        return intent;
    }

    private void deliver(Intent intent) {
        // sendBroadcast only queues the intent. Idling the main looper runs the receivers before
        // the test reads their effects.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private Intent lastBroadcast(String action) {
        // Walks from the newest broadcast backwards, so the latest one with the action wins; with
        // two notifycode sends, the second is returned.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError(action + " not sent");
    }
}
