/*
 * Drives the quotes, advice, important-news and tips screens under Robolectric against the stub
 * server, and checks their rows, paging, pull-to-refresh, the article screens a row opens, and
 * what happens to answers that arrive after a screen is left. Each test builds a screen and then
 * alternates two helpers. waitFor idles the main looper while polling a condition in real time.
 * idle moves the looper's clock ahead so delayed posts, such as the one-second reloads, run at
 * once. Fetches finish off the main thread and show only once the looper runs, so some tests pair
 * Thread.sleep with idling. setUp points the app at the stub before any screen sends a request.
 */
package com.lanvetia;

import static com.lanvetia.MainActivityTest.next;
import static com.lanvetia.NetworkJobsTest.texts;
import static com.lanvetia.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvetia.activity.HangqingActivity;
import com.lanvetia.activity.LunboActivity;
import com.lanvetia.activity.MijiActivity;
import com.lanvetia.activity.TeacherListActivity;
import com.lanvetia.activity.YaowenActivity;
import com.lanvetia.activity.ZixunActivity;
import com.lanvetia.adapter.MyAdapter;
import com.lanvetia.entity.Hangqing;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** Market quotes, trading advice, important news and investment tips, on the saved pages. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    @Before
    public void setUp() {
        // The first call in the JVM starts the stub and sets the system properties; later calls
        // only set Constants.IP again to the port already stored.
        StubServer.use();
    }

    /**
     * Runs every main-looper message due within the next ms of looper time, so postDelayed work
     * fires without waiting that long in real time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The saved 8x8 picture is shown (Picasso hands over its results 200 ms apart). */
    static void loaded(ImageView image) {
        waitFor(() -> {
            // Each poll moves the looper 200 ms ahead so that Picasso's spaced-out deliveries can
            // land.
            idle(200);
            // An intrinsic width of 8 tells the saved picture apart from any other drawable that
            // is set first.
            return image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 8;
        });
    }

    /** Scrolled to the footer: the list asks for more, 1 s later. */
    private static void loadMore(SwipeMenuRecyclerView list) {
        // The dragging state comes before onScrolled, as it does in a real gesture, and a 1-pixel
        // scroll is enough to reach the footer.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        list.onScrolled(0, 1);
        // Runs the request the list posts with its one-second delay.
        idle(1000);
    }

    /** A pull ends in the listener the screen gave the refresh layout (the spinner needs real drawing). */
    private static void pull(Activity screen) throws Exception {
        // The listener sits in a non-public field of SwipeRefreshLayout, so reflection is the only
        // way to call it without a real drag.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(screen.findViewById(R.id.refresh_layout))).onRefresh();
    }

    private static ZixunActivity article(Intent intent, String content) {
        // setup() runs the whole lifecycle through resume, so the article's fetch starts here.
        ZixunActivity article = Robolectric.buildActivity(ZixunActivity.class, intent).setup().get();
        // Polls until the content view shows exactly this text, and fails after waitFor's ten
        // seconds otherwise.
        waitFor(() -> content.equals(((TextView) article.findViewById(R.id.content)).getText().toString()));
        return article;
    }

    /** A tap on the picture shows it full screen; a tap there closes it. */
    private static void tapShowsFullScreen(ZixunActivity article) {
        // The picture is waited for first, so the full-screen view has a loaded image to show.
        loaded((ImageView) article.findViewById(R.id.iv_img));
        article.findViewById(R.id.iv_img).performClick();
        ShadowWindowManagerImpl windows = Shadow.extract(article.getWindowManager());
        // The overlay is taken to be the window added last to the screen's window manager, so it
        // must be read right after the click that adds it.
        ViewGroup overlay = (ViewGroup) windows.getViews().get(windows.getViews().size() - 1);
        // The overlay's first child must show the same 8x8 picture before it is tapped.
        loaded((ImageView) overlay.getChildAt(0));
        overlay.getChildAt(0).performClick();
        // Closing removes the overlay window itself, not just its content.
        assertFalse(windows.getViews().contains(overlay));
    }

    @Test
    public void quotesShowRisesRedAndFallsBlue_refreshedEverySecondUntilClosed() throws Exception {
        ActivityController<HangqingActivity> screen = Robolectric.buildActivity(HangqingActivity.class).setup();
        RecyclerView rows = screen.get().findViewById(R.id.rcy_hangqing);
        // Three children hold all twenty texts asserted below, with the header texts first.
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("[名称, 最新, 最高, 最低, 涨跌, 现货黄金, 1260.5, 1265.0, 1255.2, 0.35, "
                + "现货白银, 16.52, 16.80, 16.31, -0.12, 美元指数, 93.20, 93.51, 92.90, 0]", texts(rows).toString());
        // The change column decides the colour: 0.35 gives red, while -0.12 and the unchanged 0
        // both give blue, so zero does not count as a rise.
        int[] colours = {R.color.red, R.color.blue, R.color.blue};
        for (int i = 0; i < 3; i++) {
            assertEquals(screen.get().getResources().getColor(colours[i]),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.tv_zhangdie)).getCurrentTextColor());
        }
        MyAdapter adapter = (MyAdapter) rows.getAdapter();
        // The first Hangqing object is kept so that a reload can be told apart by identity
        // (assertSame), since a reload may carry equal values.
        Hangqing gold = adapter.hangqing.get(0);
        // Passes the one-second refresh delay, so the next fetch is sent.
        idle(1100);
        // the next fetch ends, the rows change only when the UI thread takes its message
        Thread.sleep(500);
        // The fetch has had 500 ms of real time, but the looper has not run since, so the adapter
        // must still hold the old object.
        assertSame(gold, adapter.hangqing.get(0));
        waitFor(() -> adapter.hangqing.get(0) != gold);

        // After destroy the cycle must stop: the short idles and the sleep let a fetch already in
        // flight land first.
        screen.pause().stop().destroy();
        idle(10);
        Thread.sleep(300);
        idle(0);
        Hangqing last = adapter.hangqing.get(0);
        // Three seconds of looper time cover three refresh periods, yet the first row must stay
        // the same object.
        idle(3000);
        Thread.sleep(300);
        idle(0);
        assertSame(last, adapter.hangqing.get(0));
    }

    @Test
    public void adviceListsTimes_loadsOlderPages_refreshesToTheFirstPage_andARowShowsTheArticle() throws Exception {
        TeacherListActivity screen = Robolectric.buildActivity(TeacherListActivity.class).setup().get();
        SwipeMenuRecyclerView list = screen.findViewById(R.id.recycler_view);
        // Two advice rows plus one more child, which gives the trailing empty text.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("[黄金早盘建议, 07-31 10:20, 白银操作思路, 07-31 09:05, ]", texts(list).toString());
        loadMore(list);
        // Loading more inserts the older page's row before the last child, at index 2.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("[原油晚间策略, 07-28 20:30]", texts(list.getChildAt(2)).toString());

        pull(screen);
        // The pull's reload runs one second later and brings back only the first page, so the list
        // drops to three children.
        idle(1000);
        waitFor(() -> list.getChildCount() == 3);
        loadMore(list);
        waitFor(() -> list.getChildCount() == 4);
        // Loading more after the pull brings the same older row again, which shows that paging
        // restarted from the first page.
        assertEquals("[原油晚间策略, 07-28 20:30]", texts(list.getChildAt(2)).toString());

        list.getChildAt(0).performClick();
        // The first row's click starts the article screen, and it is built from the Intent that
        // next() returns.
        ZixunActivity article = article(next(), "金价震荡偏强，逢低做多。\n\n止损设在前低下方。\n");
        // The article heading repeats the row's title.
        assertEquals("黄金早盘建议", ((TextView) article.findViewById(R.id.h1)).getText().toString());
        tapShowsFullScreen(article);
    }

    @Test
    public void importantNewsListsPictureTitleAndSummary_aRowOpensTheArticle() {
        YaowenActivity screen = Robolectric.buildActivity(YaowenActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rcy_hangqing);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("[黄金周评, 本周金价先抑后扬。]", texts(rows).toString());
        loaded((ImageView) rows.getChildAt(0).findViewById(R.id.iv_img));
        rows.getChildAt(0).performClick();
        // An important-news row opens LunboActivity, unlike advice and tips rows, which open
        // ZixunActivity.
        LunboActivity article = Robolectric.buildActivity(LunboActivity.class, next()).setup().get();
        TextView content = article.findViewById(R.id.content);
        waitFor(() -> content.getText().length() > 0);
        // The leading spaces belong to the expected text, so they are checked too.
        assertEquals("       美元走弱支撑金价。", content.getText().toString());
        assertEquals("黄金周评", ((TextView) article.findViewById(R.id.h1)).getText().toString());
        loaded((ImageView) article.findViewById(R.id.iv_img));
    }

    @Test
    public void tipsLoadMoreUpToThePageCount_rowsOpenArticlesWithAndWithoutPicture() {
        MijiActivity screen = Robolectric.buildActivity(MijiActivity.class).setup().get();
        SwipeMenuRecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("[看懂均线, 07-30, 止损的学问, 07-29, ]", texts(list).toString());
        // Each loadMore up to the page count adds exactly one row before the last child.
        loadMore(list);
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("[仓位管理, 07-20]", texts(list.getChildAt(2)).toString());
        loadMore(list);
        waitFor(() -> list.getChildCount() == 5);
        assertEquals("[顺势而为, 07-10]", texts(list.getChildAt(3)).toString());
        loadMore(list);
        // One loadMore past the page count adds no row and only shows this toast.
        assertEquals("没有了", ShadowToast.getTextOfLatestToast());

        list.getChildAt(0).performClick();
        tapShowsFullScreen(article(next(), "均线是一段时间的平均价格。"));
        list.getChildAt(1).performClick();
        // The second tip has no picture, and for it the image view is GONE rather than empty.
        ZixunActivity noPicture = article(next(), "先想好错了怎么办。");
        assertEquals(View.GONE, noPicture.findViewById(R.id.iv_img).getVisibility());
    }

    @Test
    public void aTipThatArrivesAfterTheUserLeftIsShownAfterHomeAndDroppedAfterBack() throws Exception {
        // A loopback socket with a backlog of 2 stands in for a slow site: it accepts nothing
        // until both article screens have been left, so both fetches are still pending then.
        ServerSocket late = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        Intent tip = new Intent().putExtra("tag", MijiActivity.MIJI).putExtra("url", "http://127.0.0.1:" + late.getLocalPort() + "/m.html");
        ActivityController<ZixunActivity> home = Robolectric.buildActivity(ZixunActivity.class, tip).setup();
        // Home: the screen pauses, saves its state and stops, but is not destroyed.
        home.pause().saveInstanceState(new Bundle()).stop();
        ActivityController<ZixunActivity> back = Robolectric.buildActivity(ZixunActivity.class, tip).setup();
        // Back: the screen finishes and is then destroyed.
        back.get().finish();
        back.pause().stop().destroy();
        for (int i = 0; i < 2; i++) {
            // Each pending connection gets a minimal HTTP/1.0 page, and closing the socket ends
            // the body.
            try (Socket answer = late.accept()) {
                answer.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Type: text/html; charset=UTF-8\r\n\r\n<div class=show><p>晚到</p></div>".getBytes("UTF-8"));
            }
        }
        // The stopped but still living screen must show the late text.
        waitFor(() -> "晚到".equals(((TextView) home.get().findViewById(R.id.content)).getText().toString()));
        // This lets the destroyed screen's answer arrive and be handled, which must not throw.
        Thread.sleep(300);
        idle(0);
        late.close();
    }

    @Test
    public void adviceAndQuotesLeftWithBackWhileLoadingDropWhatArrivesLater() throws Exception {
        // left before the first answers: Back closes the loading dialog, Back again leaves
        ActivityController<TeacherListActivity> advice = Robolectric.buildActivity(TeacherListActivity.class).create();
        // Pending transactions must run before the fragment tagged Loading can be found;
        // dismissing it stands for the first Back.
        advice.get().getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) advice.get().getSupportFragmentManager().findFragmentByTag("Loading")).dismiss();
        // create() alone starts the first requests without start or resume, so both screens are
        // left before anything answers.
        ActivityController<HangqingActivity> quotes = Robolectric.buildActivity(HangqingActivity.class).create();
        advice.get().finish();
        quotes.get().finish();
        advice.destroy();
        quotes.destroy();
        // Waits until the quotes screen's fetchNumber field reads 2, then idles so that whatever
        // arrived is handled after destroy.
        waitFor(() -> (int) ReflectionHelpers.getField(quotes.get(), "fetchNumber") == 2);
        idle(0);
        // left within the second between a pull and its reload
        ActivityController<TeacherListActivity> pulled = Robolectric.buildActivity(TeacherListActivity.class).setup();
        SwipeMenuRecyclerView list = pulled.get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        pull(pulled.get());
        pulled.get().finish();
        // The screen is destroyed within the one second between the pull and its posted reload;
        // idle(1000) then runs that reload against the destroyed screen.
        pulled.pause().stop().destroy();
        idle(1000);
    }

    @Test
    public void aTipThatCannotBeFetchedClosesItsLoadingDialog() {
        Intent tip = new Intent().putExtra("tag", MijiActivity.MIJI).putExtra("url", "http://nowhere.example/none.html");
        ZixunActivity article = Robolectric.buildActivity(ZixunActivity.class, tip).setup().get();
        // The stub is expected to answer 404 for a host it has no saved page for, and the test
        // passes once the Loading fragment is gone.
        waitFor(() -> article.getSupportFragmentManager().findFragmentByTag("Loading") == null);
    }
}
