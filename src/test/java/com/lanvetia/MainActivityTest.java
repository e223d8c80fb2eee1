/*
 * Robolectric tests of MainActivity: its four bottom tabs, the back-key hint, the exit dialog, the
 * My and data tabs, and the home grid's calendar and chat tiles. setUp builds a fresh MainActivity
 * after StubServer.use() and keeps its ViewPager. tab() clicks a tab layout, idles the main looper
 * and returns the view of the fragment the pager then shows. The static installQQ and next are
 * shared with other test classes: installQQ must run before any click that opens an mqqwpa: link,
 * and next idles the looper, then pops the application's next started intent.
 */
package com.lanvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvetia.activity.KaihuActivity;
import com.lanvetia.activity.WebActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private ViewPager pager;

    /** Puts a chat app on the phone that answers QQ's mqqwpa: links. */
    static void installQQ() {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName chat = new ComponentName("chat.example", "chat.example.Chat");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // An implicit intent passed to startActivity matches only filters that include
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqwpa");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, filter);
    }

    /**
     * Reads from the application's shadow rather than from one activity's, so the caller need not
     * know which activity or fragment started the intent.
     */
    static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Before
    public void setUp() {
        StubServer.use();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.vPager);
    }

    private View tab(int tabId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shown page is the adapter's fragment at the pager's current index.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void eachTabShowsItsPageAndMarksItsIconAndLabel_swipingDoesNot() {
        // The arrays are indexed alike: index i holds tab i's layout, icon, label, selected and
        // unselected drawables, and title.
        int[] tabs = {R.id.home_layout, R.id.market_layout, R.id.cart_layout, R.id.me_layout};
        int[] imgs = {R.id.home_img, R.id.market_img, R.id.cart_img, R.id.me_img};
        int[] txts = {R.id.home_txt, R.id.market_txt, R.id.cart_txt, R.id.me_txt};
        int[] on = {R.drawable.main_menu_home_selected, R.drawable.main_menu_order_selected, R.mipmap.kefu_huang, R.drawable.main_menu_my_selected};
        int[] off = {R.drawable.main_menu_home_unselected, R.drawable.main_menu_order_unselected, R.mipmap.kefu_hui, R.drawable.main_menu_my_unselected};
        String[] titles = {"首页", "数据", "客服", "我的"};
        // Tabs are visited in the order 1, 2, 3, 0, so every step changes the selection and the
        // last returns to home.
        for (int t : new int[]{1, 2, 3, 0}) {
            View page = tab(tabs[t]);
            assertEquals(t, pager.getCurrentItem());
            assertEquals(titles[t], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            for (int i = 0; i < 4; i++) {
                ImageView img = main.findViewById(imgs[i]);
                // Only the selected tab shows its "on" drawable; the other three show their "off"
                // drawable.
                assertEquals(i == t ? on[i] : off[i], shadowOf(img.getDrawable()).getCreatedFromResId());
                TextView txt = main.findViewById(txts[i]);
                assertEquals(titles[i], txt.getText().toString());
                assertEquals(main.getResources().getColor(i == t ? R.color.base_yellow : R.color.base_gray), txt.getCurrentTextColor());
            }
        }
        // A leftward swipe from 10 px inside the right edge, in ten moves 10 ms apart, each a
        // further width/12; after the tenth the finger is at width - 10 - 10*width/12 and lifts at
        // x = 20.
        long t0 = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 10 * i, MotionEvent.ACTION_MOVE, pager.getWidth() - 10 - i * pager.getWidth() / 12f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 110, MotionEvent.ACTION_UP, 20, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The swipe must leave the pager on page 0; only the tab clicks change pages.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backShowsTheHintAndAgainWhenTheSecondPressComesAfterTwoSeconds() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the exit hint.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so the check below sees only the toast of the second press.
        ShadowToast.reset();
        // MainActivity reads the wall clock. A second press within two seconds calls System.exit,
        // which would end the test JVM, so only the later press is tried.
        Thread.sleep(2100);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void exitDialogCancelKeepsTheAppAndConfirmFinishesEveryOpenActivity() {
        // A second open activity lets the confirm path be checked for finishing more than
        // MainActivity.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("web", "http://page.example/").putExtra("title", "t")).setup().get();
        main.exitAppUseDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the dialog and nothing else.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing() || main.isFinishing() || web.isFinishing());
        main.exitAppUseDialog();
        // Confirm must finish both the main and the web activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing() && web.isFinishing());
    }

    @Test
    public void myTabOpensQqChatDialsTheHotlineAboutPageAndAccountOpening() {
        installQQ();
        View my = tab(R.id.me_layout);
        my.findViewById(R.id.kefuqq).performClick();
        Intent qq = next();
        assertEquals("mqqwpa", qq.getData().getScheme());
        assertEquals("123456789", qq.getData().getQueryParameter("uin"));
        my.findViewById(R.id.kefutel).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number must be the one shown in the tel view.
        assertEquals("tel:" + ((TextView) my.findViewById(R.id.tel)).getText(), dial.getDataString());
        my.findViewById(R.id.kaihu).performClick();
        assertEquals(KaihuActivity.class.getName(), next().getComponent().getClassName());
        my.findViewById(R.id.aboutme).performClick();
        Intent about = next();
        // The about page is opened from the very intent the My tab started, so its title and url
        // come from that intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, about).setup().get();
        assertEquals("示例公司", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView page = web.findViewById(R.id.web);
        assertEquals("http://www.company.example/a/about/", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // shouldOverrideUrlLoading returning false means the WebView loads followed links itself
        // instead of handing them to another app.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://page.example/next"));
        web.findViewById(R.id.rl_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void dataTabShowsTodayLoadsItsPageAndShowsAPickedDate() {
        View data = tab(R.id.market_layout);
        TextView time = data.findViewById(R.id.tv_time);
        // The default text is today's date in yyyy-MM-dd, computed here from the same clock.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), time.getText().toString());
        assertEquals(Constants.JIN10, shadowOf((WebView) data.findViewById(R.id.web)).getLastLoadedUrl());
        data.findViewById(R.id.ll_time).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(picker).getView()).updateDate(2019, 2, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2019-03-08", time.getText().toString());
    }

    @Test
    public void homeGridOpensTheCalendarPageAndAQqChat() {
        installQQ();
        final RecyclerView home = tab(R.id.home_layout).findViewById(R.id.rcy_home);
        // The teachers' list arrives later and rebuilds the home rows; wait for it first.
        StubServer.waitFor(() -> {
            home.scrollToPosition(2);
            RecyclerView.ViewHolder list = home.findViewHolderForAdapterPosition(2);
            return list != null && ((RecyclerView) list.itemView.findViewById(R.id.rcy_listview)).getChildCount() > 0;
        });
        home.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rcy_gridview);
        // Tile 2 is the calendar tile; it starts a WebActivity with a title and a web url.
        grid.getChildAt(2).findViewById(R.id.ll_item).performClick();
        Intent calendar = next();
        assertEquals(WebActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals("财经日历", calendar.getStringExtra("title"));
        assertEquals("https://rili.jin10.com/", calendar.getStringExtra("web"));
        // Tile 5 opens a QQ chat, whose intent carries the chat's uin.
        grid.getChildAt(5).findViewById(R.id.ll_item).performClick();
        assertEquals("12345678", next().getData().getQueryParameter("uin"));
    }
}
