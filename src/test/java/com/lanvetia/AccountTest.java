/*
 * Robolectric tests that drive the account screens (splash and guide, login, registration,
 * forgotten and reset password, the My tab and account opening) by typing into their EditTexts and
 * clicking their views. Each test then checks the started activity, the toast text or the kept
 * userId preference. Each test first calls StubServer.use() and gets a fresh phone number, so
 * users registered by one test do not collide with another's. Direct server calls go through
 * serve(), which posts through HTTPNetWork and returns only once a callback has filled the answer.
 * Screen actions that reach the network end in StubServer.waitFor or waitToast rather than an
 * immediate assertion.
 */
package com.lanvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.lanvetia.activity.ForgetPasswordActivity;
import com.lanvetia.activity.KaihuActivity;
import com.lanvetia.activity.LoginActivity;
import com.lanvetia.activity.RegisterActivity;
import com.lanvetia.activity.ResetPasswordActivity;
import com.lanvetia.fragment.MyFragment;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.http.RequestParams;
import com.lanvetia.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** The account jobs from their screens, against the app server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Phone number of this test's user, rebuilt in setUp before every test.
     */
    private String phone;

    @Before
    public void setUp() {
        StubServer.use();
        // For a non-negative nanoTime the remainder lies in 0..99999999, so the number stays
        // within 13900000000..13999999999, 11 digits starting 139; a nanoTime of 5123456789 gives
        // remainder 23456789 and phone 13923456789.
        phone = String.valueOf(13900000000L + System.nanoTime() % 100000000L); // a new user each test
    }

    @Test
    public void firstRunShowsGuideThenLogin() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advances the main looper clock two seconds, so work the splash posted with a delay has
        // run before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is built from the very intent the splash started, so whatever that intent
        // carries reaches GuideActivity.
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        click(g.findViewById(R.id.bt_start));
        assertEquals(LoginActivity.class.getName(), next(g));
        // Pressing start must also finish the guide, not only open the login screen.
        assertTrue(g.isFinishing());
        // the next start skips the guide
        splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), next(splash));
    }

    @Test
    public void loginKeepsUserOrShowsServerText() {
        // The user is registered straight through serve, bypassing the register screen, so this
        // test exercises only login.
        assertEquals("注册成功", serve(HTTPConstants.API_REGISTER, phone, "secret1"));
        final LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, "secret2");
        // A wrong password comes first: the server's answer text must be toasted and no screen
        // started.
        click(a.findViewById(R.id.bt_login));
        waitToast("密码错误");
        assertNull(next(a));
        type(a, R.id.et_password, "secret1");
        click(a.findViewById(R.id.bt_login));
        // A successful login answers asynchronously, so the activity finishing is taken as the
        // sign that the answer was handled.
        StubServer.waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), next(a));
        // With the default of "", a missing userId fails this check instead of throwing.
        assertEquals(phone, SharedPreferencesUtil.get(a, "userId", ""));
        // next() pops one started intent per call, so each link's assertion sees only the intent
        // its own click produced, even on the finishing activity.
        click(a.findViewById(R.id.tv_forget));
        assertEquals(ForgetPasswordActivity.class.getName(), next(a));
        click(a.findViewById(R.id.tv_register));
        assertEquals(RegisterActivity.class.getName(), next(a));
    }

    @Test
    public void loginWorksOnALoginScreenComingBackFromForgottenPassword() {
        serve(HTTPConstants.API_REGISTER, phone, "secret1");
        // The controller is kept so the login screen can be paused, stopped and later brought back
        // by hand, as when returning from the forgotten-password screen.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = login.get();
        click(a.findViewById(R.id.tv_forget));
        login.pause().stop();
        ActivityController<ForgetPasswordActivity> forget =
                Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        click(forget.get().findViewById(R.id.rl_back));
        // The forgotten-password screen is fully destroyed before login resumes, as after leaving
        // it with its back button.
        forget.pause().stop().destroy();
        // Restart, start, resume is the order in which the platform brings a stopped activity
        // back; login must still work after it.
        login.restart().start().resume();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, "secret1");
        click(a.findViewById(R.id.bt_login));
        StubServer.waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals(phone, SharedPreferencesUtil.get(a, "userId", ""));
    }

    @Test
    public void registrationChecksCodeAndPasswordsThenCreatesUser() {
        final RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        final View code = a.findViewById(R.id.bt_authCode);
        // The code button still becomes enabled for this number, so the click reaches the app's
        // own number check.
        type(a, R.id.et_phone, "12345678901"); // free, but no mobile number
        // The code button's state follows the server's answer about the number, so the test waits
        // for it before clicking.
        StubServer.waitFor(code::isEnabled);
        click(code);
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, phone);
        StubServer.waitFor(code::isEnabled);
        click(code);
        // The code the activity generated is read through reflection from its private field
        // randomNumber and must be exactly four digits.
        String sent = ReflectionHelpers.getField(a, "randomNumber");
        assertTrue(sent.matches("\\d{4}"));
        // Any four-digit code other than the sent one is wrong: 0000 unless 0000 was sent, in
        // which case 1111.
        register(a, sent.equals("0000") ? "1111" : "0000", "secret1", "secret1");
        assertEquals("验证码填写有误", ShadowToast.getTextOfLatestToast());
        // A five-character password is one short of the six-character minimum.
        register(a, sent, "12345", "12345");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        register(a, sent, "secret1", "secret2");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the three rejected attempts may have started a screen.
        assertNull(next(a));
        // A password with a special character disables the register button rather than producing a
        // toast.
        type(a, R.id.et_password, "secret!1");
        type(a, R.id.et_againPassword, "secret!1");
        assertFalse(a.findViewById(R.id.bt_register).isEnabled()); // 密码不能包含特殊字符
        register(a, sent, "secret1", "secret1");
        StubServer.waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals(phone, SharedPreferencesUtil.get(a, "userId", ""));
        // The account created on screen can log in with the password chosen there.
        assertEquals("登录成功", serve(HTTPConstants.API_LOGIN, phone, "secret1"));
        // now the number is taken
        final RegisterActivity again = Robolectric.setupActivity(RegisterActivity.class);
        type(again, R.id.et_phone, phone);
        // For a number already taken, the register link becomes visible and the code button stays
        // disabled.
        StubServer.waitFor(() -> again.findViewById(R.id.tv_register).getVisibility() == View.VISIBLE);
        assertFalse(again.findViewById(R.id.bt_authCode).isEnabled());
    }

    @Test
    public void registrationLeftWithBackBeforeTheNumberIsCheckedStaysClosed() throws Exception {
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(register.get(), R.id.et_phone, phone);
        // Back is pressed while the number check may still be in flight, and the activity is then
        // destroyed.
        register.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        register.pause().stop().destroy();
        Thread.sleep(500); // the check's answer arrives
        // Idling delivers the late answer after destroy; the test has no assertion and passes if
        // handling that answer throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        serve(HTTPConstants.API_REGISTER, phone, "secret1");
        ForgetPasswordActivity f = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(f, R.id.et_phone, phone);
        click(f.findViewById(R.id.bt_authCode));
        String sent = ReflectionHelpers.getField(f, "randomNumber");
        // Same wrong-code rule as in registration: 0000 unless 0000 was sent, then 1111.
        type(f, R.id.et_authCode, sent.equals("0000") ? "1111" : "0000");
        click(f.findViewById(R.id.bt_next));
        assertEquals("验证码填写错误", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_phone, "13800000000"); // the code was sent to another number
        type(f, R.id.et_authCode, sent);
        click(f.findViewById(R.id.bt_next));
        // The right code typed with a different number must not lead on to the reset screen.
        assertNull(next(f));
        type(f, R.id.et_phone, phone);
        // The original number is restored while the correct code is still in its field, so this
        // time the reset screen starts.
        click(f.findViewById(R.id.bt_next));
        Intent reset = shadowOf(f).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen is built from the intent the forgotten-password screen started, so it
        // sees whatever that screen passed along.
        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        type(r, R.id.et_password, "newpass1");
        type(r, R.id.et_password_again, "newpass1");
        click(r.findViewById(R.id.bt_sure));
        waitToast("修改成功");
        // The new password now logs in, so the reset reached the server.
        assertEquals("登录成功", serve(HTTPConstants.API_LOGIN, phone, "newpass1"));
    }

    @Test
    public void myTabChangesPasswordAndLogsOut() {
        serve(HTTPConstants.API_REGISTER, phone, "secret1");
        // The userId preference is set by hand, as a successful login sets it (see
        // loginKeepsUserOrShowsServerText).
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "userId", phone);
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        click(m.findViewById(R.id.me_layout));
        View my = null;
        // The My page's root view is taken from whichever managed fragment is a MyFragment; if
        // none is, my stays null and the next lookup fails.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) my = f.getView();
        }
        View name = my.findViewById(R.id.tv_name);
        // Clicking the name opens a popup menu whose entries menuItem picks by index.
        click(name);
        menuItem(0); // 修改昵称
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        // Each changePassword call reopens the popup and dialog, so the three attempts are
        // independent.
        changePassword(name, "12345");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        changePassword(name, "new_pass1");
        assertEquals("密码不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        changePassword(name, "newpass1");
        waitToast("修改成功");
        assertEquals("登录成功", serve(HTTPConstants.API_LOGIN, phone, "newpass1"));
        // Logging out must clear userId to "", open the login screen and finish MainActivity.
        click(my.findViewById(R.id.bt_out));
        assertEquals("", SharedPreferencesUtil.get(m, "userId", ""));
        assertEquals(LoginActivity.class.getName(), next(m));
        assertTrue(m.isFinishing());
    }

    @Test
    public void accountOpeningNeedsMailAndTwoPhotos() {
        KaihuActivity k = Robolectric.setupActivity(KaihuActivity.class);
        type(k, R.id.et_phone, phone);
        type(k, R.id.et_name, "张三");
        // An address with no domain after the @.
        type(k, R.id.et_email, "zhang@");
        click(k.findViewById(R.id.bt_authCode));
        type(k, R.id.et_authCode, (String) ReflectionHelpers.getField(k, "randomNumber"));
        View open = k.findViewById(R.id.bt_register);
        // With phone, name and code valid, the bad email is the first thing rejected.
        click(open);
        assertEquals("邮箱不正确", ShadowToast.getTextOfLatestToast());
        type(k, R.id.et_email, "zhang@example.com");
        // An 8x8 bitmap is returned as the camera's "data" extra for card 0.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo(k, R.id.iv_card_0, 0, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", bitmap));
        click(open);
        // One card photo is not enough; both are required.
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        // Card 1 comes from the gallery: the bitmap is PNG-encoded and its bytes are registered as
        // the picked content URI's stream, so the app can read it back through its
        // ContentResolver.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(k.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        photo(k, R.id.iv_card_1, 1, Intent.ACTION_PICK, new Intent().setData(picked));
        click(open);
        waitToast("开户成功");
    }

    /** Takes a photo for card through the menu item, the started activity answering with result. */
    private static void photo(KaihuActivity k, int card, int item, String action, Intent result) {
        click(k.findViewById(card));
        menuItem(item);
        // Robolectric records the startActivityForResult call; its action tells the camera path
        // from the gallery path.
        ShadowActivity.IntentForResult asked = shadowOf(k).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        // receiveResult hands result back to the activity as onActivityResult would receive it,
        // with the request code that was asked.
        shadowOf(k).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    /**
     * Opens the name's popup, picks item 1 and submits password in the dialog that appears; the
     * resulting toast is left for the caller to check or wait for.
     */
    private static void changePassword(View name, String password) {
        click(name);
        menuItem(1); // 修改密码
        // The dialog opened by the menu item is the latest one shown.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(password);
        click(d.findViewById(R.id.bt_sure));
    }

    /**
     * Clicks child i of the ll_tv container in the most recently shown popup window, so it must
     * follow the click that opened that popup.
     */
    private static void menuItem(int i) {
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((ViewGroup) menu.findViewById(R.id.ll_tv)).getChildAt(i));
    }

    /**
     * Fills the code and both password fields, then clicks register; the caller checks the toast
     * or the started screen.
     */
    private static void register(Activity a, String code, String password, String again) {
        type(a, R.id.et_authCode, code);
        type(a, R.id.et_password, password);
        type(a, R.id.et_againPassword, again);
        click(a.findViewById(R.id.bt_register));
    }

    /**
     * Sets the field's text directly; text watchers fire as they would for typing.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks v, then runs everything queued on the main looper, so work posted by the click has
     * run before the caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next intent a started and returns its class name, or null if none was started; each
     * call consumes one intent.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Waits until the latest toast has exactly this text, for answers that arrive after the click
     * has returned.
     */
    private static void waitToast(String text) {
        StubServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The server's answer to userid and pwd posted to url through the app's network layer. */
    private static String serve(String url, String userid, String pwd) {
        RequestParams params = new RequestParams();
        params.put("userid", userid);
        params.put("pwd", pwd);
        // A one-element array, because the anonymous callback cannot assign a local variable; the
        // wait below polls it.
        final String[] answer = {null};
        HTTPNetWork.post(RuntimeEnvironment.getApplication(), url, params, new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                answer[0] = json;
            }

            @Override
            public void requestError(VolleyError error) {
                // An error is also turned into a string, so it ends the wait too, and a caller
                // comparing against a server text then fails showing the error.
                answer[0] = String.valueOf(error);
            }
        });
        StubServer.waitFor(() -> answer[0] != null);
        return answer[0];
    }
}
