/*
 * Checks the live screen's title and the page its web view loads. Tapping the QQ row with no QQ
 * installed starts nothing and shows a toast. After MainActivityTest.installQQ, the same tap
 * starts an Intent whose data carries uin 123456789.
 */
package com.lanvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.lanvetia.activity.ZhiboActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhiboActivityTest {

    @Test
    public void liveRoomShowsItsTitleLoadsItsPageAndItsQqRowOpensAChatOrSaysQqIsMissing() {
        ZhiboActivity live = Robolectric.buildActivity(ZhiboActivity.class).setup().get();
        assertEquals(live.getString(R.string.main_button_2), ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric's WebView only records the url it is given, so no request is made and
        // StubServer is not needed here.
        assertEquals("https://live.example/Home/Login/?back_url=/?roomId=1",
                shadowOf((WebView) live.findViewById(R.id.web)).getLastLoadedUrl());
        live.findViewById(R.id.ll_zhibo).performClick();
        assertNull(MainActivityTest.next());
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        MainActivityTest.installQQ();
        live.findViewById(R.id.ll_zhibo).performClick();
        assertEquals("123456789", MainActivityTest.next().getData().getQueryParameter("uin"));
    }
}
