/*
 * Robolectric tests of the home page's three RecyclerView rows (banner at position 0, tile grid at
 * 1, teacher ranking at 2) and the screens they open. setUp keeps version "1.0", builds
 * MainActivity and waits until the ranking row holds three items, because the rows are rebuilt
 * once the teachers arrive. Every test reaches a row through row(), which scrolls to it and idles
 * the looper so its view holder is bound. Started intents are read with MainActivityTest.next,
 * screen texts with NetworkJobsTest.texts and image loads with NewsScreensTest.loaded.
 */
package com.lanvetia;

import static com.lanvetia.MainActivityTest.next;
import static com.lanvetia.NetworkJobsTest.texts;
import static com.lanvetia.NewsScreensTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvetia.activity.HangqingActivity;
import com.lanvetia.activity.LunboActivity;
import com.lanvetia.activity.MijiActivity;
import com.lanvetia.activity.TeacherActivity;
import com.lanvetia.activity.TeacherListActivity;
import com.lanvetia.activity.YaowenActivity;
import com.lanvetia.utils.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home page: banner, grid and teacher ranking, with the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * The home RecyclerView of the MainActivity built in setUp.
     */
    private RecyclerView home;

    @Before
    public void setUp() {
        StubServer.use();
        // Keeps 1.0, the running version according to NetworkJobsTest's offer text, rather than a
        // newer version that MainActivity would offer in a dialog.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "version", "1.0");
        home = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rcy_home);
        // the adapter is built again once the teachers arrive
        StubServer.waitFor(() -> ((RecyclerView) row(2).findViewById(R.id.rcy_listview)).getChildCount() == 3);
    }

    /**
     * Returns the bound item view at position; findViewHolderForAdapterPosition gives null until
     * the scroll has been laid out, hence the idle between them.
     */
    private View row(int position) {
        home.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bannerShowsThreeImagesInTurnAndAClickOpensThatArticle() {
        ViewGroup banner = row(0).findViewById(R.id.banner);
        assertEquals(3, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        // After three seconds of looper time the first image is hidden and the second is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        // The click opens the article of the image now showing, the second one, so its url is
        // entry 1 of Constants.getList().
        banner.performClick();
        Intent article = next();
        assertEquals(Constants.getList().get(1), article.getStringExtra("url"));
        LunboActivity lunbo = Robolectric.buildActivity(LunboActivity.class, article).setup().get();
        TextView content = lunbo.findViewById(R.id.content);
        StubServer.waitFor(() -> content.getText().length() > 0);
        assertEquals("金价再创新高", ((TextView) lunbo.findViewById(R.id.h1)).getText().toString());
        // The leading spaces are part of the expected text, since the whole string is compared.
        assertEquals("       周一金价走高。", ((TextView) lunbo.findViewById(R.id.foreword)).getText().toString());
        assertEquals("       分析人士认为仍有上行空间。", content.getText().toString());
        loaded((ImageView) lunbo.findViewById(R.id.iv_img));
        for (int i = 0; i < 3; i++) {
            loaded((ImageView) banner.getChildAt(i));
        }
    }

    @Test
    public void gridTilesOpenQuotesAdviceNewsAndTips() {
        RecyclerView grid = row(1).findViewById(R.id.rcy_gridview);
        // Index 2 is null and skipped below: that tile opens the calendar web page, checked in
        // MainActivityTest.
        Class<?>[] screens = {HangqingActivity.class, TeacherListActivity.class, null, YaowenActivity.class, MijiActivity.class};
        for (int i : new int[]{0, 1, 3, 4}) {
            grid.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void rankingMarksTheTopThreeWithSexIcons_aRowOpensTheTeacherWhoCanBeDialledAndChattedWith() {
        RecyclerView list = row(2).findViewById(R.id.rcy_listview);
        // Row i expects rank badge one, two or three and a sex icon, nan or nv, for the first
        // three teachers in the server's order.
        int[][] marks = {{R.mipmap.one, R.mipmap.nan}, {R.mipmap.two, R.mipmap.nv}, {R.mipmap.three, R.mipmap.nan}};
        for (int i = 0; i < 3; i++) {
            View item = list.getChildAt(i);
            assertEquals(View.VISIBLE, item.findViewById(R.id.iv_mingci).getVisibility());
            // getCreatedFromResId gives the resource id the background drawable was loaded from.
            assertEquals(marks[i][0], shadowOf(item.findViewById(R.id.iv_mingci).getBackground()).getCreatedFromResId());
            assertEquals(marks[i][1], shadowOf(item.findViewById(R.id.iv_image).getBackground()).getCreatedFromResId());
        }
        // The second teacher is opened, so the page below must show that teacher's data.
        list.getChildAt(1).performClick();
        TeacherActivity teacher = Robolectric.buildActivity(TeacherActivity.class, next()).setup().get();
        // The whole window's shown texts in layout order, button labels included.
        assertEquals("[返回, 老师中心, 周雨桐, 工龄：, 6年, 粉丝：, 950, 短线灵活，重视风控, 电话咨询, QQ咨询]",
                texts(teacher.getWindow().getDecorView()).toString());
        assertEquals(R.mipmap.nv, shadowOf(teacher.findViewById(R.id.iv_sex).getBackground()).getCreatedFromResId());
        teacher.findViewById(R.id.ll_tell).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        // Without a registered handler the chat link would not resolve, so one is installed before
        // the click.
        MainActivityTest.installQQ();
        teacher.findViewById(R.id.ll_qq).performClick();
        assertEquals("10002", next().getData().getQueryParameter("uin"));
    }
}
