/*
 * Tests RequestParams, ByteArrayRequest and HTTPNetWork.get directly, without an app screen. It
 * covers the form and multipart bodies RequestParams builds, how ByteArrayRequest turns an
 * answer's bytes into text, and how a 404 and a missing network are reported. Bodies are read back
 * by writing the entity out and decoding it as UTF-8. Only the failure test needs the stub server.
 */
package com.lanvetia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lanvetia.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules under every server call: POST bodies, the answer's charset, failures. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    /**
     * Writing the entity out is how both the percent-encoded form and the raw UTF-8 text of the
     * multipart parts are compared as strings.
     */
    private static String body(HttpEntity entity) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        entity.writeTo(out);
        return new String(out.toByteArray(), "UTF-8");
    }

    @Test
    public void textFieldsMakeAUtf8FormAndAFileMakesMultipart() throws Exception {
        RequestParams params = new RequestParams();
        params.put("userid", "13900000000");
        params.put("name", "张三");
        HttpEntity form = params.getEntity();
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", form.getContentType().getValue());
        // Fields keep their put order, and each of the two Chinese characters becomes three
        // percent-encoded UTF-8 bytes.
        assertEquals("userid=13900000000&name=%E5%BC%A0%E4%B8%89", body(form));

        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes("UTF-8"));
        params.put("z", photo);
        // Adding a File to the same params switches getEntity to multipart, and the earlier text
        // fields become UTF-8 text parts.
        HttpEntity multipart = params.getEntity();
        assertTrue(multipart.getContentType().getValue().startsWith("multipart/form-data; boundary="));
        String body = body(multipart);
        assertTrue(body.contains("name=\"name\"\r\nContent-Type: text/plain; charset=UTF-8"));
        assertTrue(body.contains("\r\n\r\n张三\r\n"));
        assertTrue(body.contains("name=\"z\"; filename=\"" + photo.getName() + "\""));
        // The file part carries the file's raw bytes unchanged.
        assertTrue(body.contains("\r\n\r\nJPEGDATA\r\n"));
    }

    @Test
    public void answersAreReadInTheirCharsetAndUtf8WhenNoneIsNamed() throws Exception {
        // Only parseNetworkResponse is called, so the request is never queued.
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET, "http://127.0.0.1/", null, null, null);
        byte[] plain = request.parseNetworkResponse(new NetworkResponse("登录成功".getBytes("UTF-8"))).result;
        // new String uses the platform default charset, so this check expects the UTF-8 bytes to
        // come back unchanged under a UTF-8 default.
        assertEquals("登录成功", new String(plain));
        Map<String, String> gbk = Collections.singletonMap("Content-Type", "text/html; charset=GBK");
        byte[] named = request.parseNetworkResponse(
                new NetworkResponse(200, "开户成功".getBytes("GBK"), gbk, false)).result;
        // The GBK bytes must come back in the form the default charset decodes to the same text,
        // so the result is re-encoded, not the raw GBK bytes.
        assertEquals("开户成功", new String(named));
    }

    @Test
    public void aFailedRequestReachesRequestErrorAndClosesItsLoadingDialog() {
        // The stub has no saved page for this url, which gives the 404 asserted below.
        StubServer.use();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-slot array lets the anonymous callback hand the error back to the test.
        final VolleyError[] failure = new VolleyError[1];
        Map<String, String> map = new HashMap<>();
        map.put("url", "http://nowhere.example/none.html");
        map.put("tagName", "p");
        HTTPNetWork.get(activity, HTTPConstants.API_JSOUP, map, "正在加载......", new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                // Any success fails the test.
                throw new AssertionError(json);
            }

            @Override
            public void requestError(VolleyError error) {
                failure[0] = error;
            }
        });
        StubServer.waitFor(() -> failure[0] != null);
        assertEquals(404, failure[0].networkResponse.statusCode);
        ProgressDialog loading = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("正在加载......", shadowOf(loading).getMessage().toString());
        // The dialog is closed, not only hidden: it is not showing, and no Loading fragment
        // remains.
        assertFalse(loading.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Loading"));
    }

    @Test
    public void withoutANetworkNothingIsAskedAndAToastSaysSo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With no active network, the call below must stop at the connectivity check and only show
        // the toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HTTPNetWork.get(activity, "http://127.0.0.1:9/none.do", new HashMap<String, String>(), null);
        assertEquals("没有网络能干啥，去设置中开启网络吧", ShadowToast.getTextOfLatestToast());
    }
}
