/*
 * Robolectric tests of the app's network-driven jobs: the splash's version check, MainActivity's
 * update offer and its download, the order of the home teacher ranking, and the support tab's
 * contacts. Each test starts from StubServer.use() and awaits asynchronous results with
 * StubServer.waitFor on a visible effect, such as a kept preference, a started intent or a list's
 * child count. The static texts helper, also used by other test classes, flattens a view tree into
 * the strings of its shown TextViews, so a whole list or screen can be compared as one list.
 */
package com.lanvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvetia.entity.User;
import com.lanvetia.utils.SharedPreferencesUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Splash version check, update offer, home teacher ranking and support tab against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    /**
     * The test application, whose preferences hold the kept version and url.
     */
    private Application app;

    @Before
    public void setUp() {
        StubServer.use();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashKeepsLatestVersionAndUrl() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Gives the splash's posted work 100 ms of looper time before the kept version is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StubServer.waitFor(() -> "1.1".equals(SharedPreferencesUtil.get(app, "version", "")));
        // Alongside the version, the splash keeps the download url, built from Constants.IP and
        // the version's apk name.
        assertEquals(Constants.IP + "/lanvetia-1.1.apk", SharedPreferencesUtil.get(app, "url", ""));
    }

    @Test
    public void newerVersionIsOfferedOnceAndYesInstallsTheDownload() throws Exception {
        // Static flag shared by every MainActivity; it is set before the first activity is built.
        User.updateNotShown = true;
        // no kept version (renew failed): no offer
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        SharedPreferencesUtil.put(app, "version", "1.1");
        SharedPreferencesUtil.put(app, "url", Constants.IP + "/lanvetia-1.1.apk");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The offer names both the running version and the kept one.
        assertTrue(shadowOf(offer).getMessage().toString().contains("当前版本：1.0 发现新版本：1.1"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download finishes asynchronously; peek does not consume the intent, so the next line
        // can still pop it.
        StubServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path is read as a local file; a ZIP archive, and so an APK, begins
        // with the bytes PK.
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        assertEquals("PK", new String(apk, 0, 2, "UTF-8"));

        // Counts the dialogs shown so far; an unchanged count after a new MainActivity means the
        // offer is not repeated.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeRanksTheServersTeachersInOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rcy_home);
        // The scroll runs inside the condition so every poll brings the ranking row into view
        // until the third teacher's name appears.
        StubServer.waitFor(() -> {
            home.scrollToPosition(2);
            return texts(home).contains("陈志远");
        });
        List<String> texts = texts(main.findViewById(R.id.rcy_home));
        // A rank number sits just before its teacher's name in layout order, so index - 1 gives
        // the rank, and first - 1 up to first + 2 gives rank, name, style and percentage.
        int first = texts.indexOf("林晓峰");
        assertEquals("[1, 林晓峰, 稳健型，擅长趋势交易, 86%]", texts.subList(first - 1, first + 3).toString());
        assertEquals("2", texts.get(texts.indexOf("周雨桐") - 1));
        assertEquals("3", texts.get(texts.indexOf("陈志远") - 1));
    }

    @Test
    public void supportTabListsContactsAndARowOpensQQ() {
        MainActivityTest.installQQ();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cart_layout).performClick();
        // Waits until both contact rows are laid out.
        StubServer.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rcy_tongxunlu)).getChildCount() == 2);
        RecyclerView list = main.findViewById(R.id.rcy_tongxunlu);
        assertEquals("[客服小美, 开户与账户问题, 客服小刚, 软件使用与行情问题]", texts(list).toString());
        list.getChildAt(0).performClick();
        // The chat intent carries the first contact's uin in its data.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("uin=20001"));
    }

    /** Texts of the shown text views under view, in layout order. */
    static List<String> texts(View view) {
        // A TextView is taken whole and not descended into; a hidden one (isShown false, also
        // under a hidden parent) adds nothing. Buttons count, since Button extends TextView.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
