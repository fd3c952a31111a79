/*
 * Drives the account screens end to end against the in-JVM backend that AppTest resets before each
 * test, so no test sees another's changes. Each test taps and types through the AppTest helpers,
 * then checks two sides: what the app shows (a toast, an EditText error, the next started screen)
 * and what the backend store now holds for the user. The tests lean on the seed data: user 101
 * signs in as "driver" and user 103 as "newbie", both with password "123456", and there are three
 * users in all. Backend answers reach the app on the main looper, so checks on them go through
 * await.
 */
package com.pelvelio.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.WebActivity;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.pelvelio.driver.ui.activity.PwdActivity;
import com.pelvelio.driver.ui.activity.SettingActivity;
import com.pelvelio.driver.ui.activity.user.ForgetActivity;
import com.pelvelio.driver.ui.activity.user.PhoneEditActivity;
import com.pelvelio.driver.ui.activity.user.RegisterActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, the agreement texts, register, reset and change the password, session headers and 401s,
 * log out, cancel the account, change the private and the work phone.
 */
public class AuthJobsTest extends AppTest {

    /**
     * Reads the user's record from the backend's own store, so assertions see what the server
     * kept, not what a screen shows.
     */
    private static JsonObject user(long id) {
        return BackendServer.store().users.get(id);
    }

    private static CharSequence error(Activity activity, int id) {
        // The inline error that validation set on the EditText with this id; callers call toString
        // on it, so they expect an error to be present.
        return ((EditText) activity.findViewById(id)).getError();
    }

    private static View latestDialogText(String text) {
        // Looks for a view reading exactly this text in the latest dialog's window and gives null
        // when it is absent, so await can poll for a dialog's message.
        return withText(dialog(), text);
    }

    /** Presses the button of the latest dialog that reads {@code text}. */
    private static void press(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be open; a dismissed one would otherwise still be found and
        // its button clicked.
        assertTrue(dialog.isShowing());
        View button = withText(dialog.getWindow().getDecorView(), text);
        // Only a Button counts, so a title or message that happens to read the same text is never
        // clicked by mistake.
        assertTrue("no button " + text, button instanceof Button);
        button.performClick();
        // Lets the click's posted work and any backend answer run before the test goes on.
        settle();
    }

    private static Activity login() {
        // Clearing the first-open flag before the screen starts keeps the agreement dialog from
        // opening, so tests that don't check it meet a bare login form.
        SettingSPUtils.getInstance().setIsFirstOpen(false);
        return start(LoginActivity.class);
    }

    // ---- log in ----

    @Test
    public void firstOpenAgreeThenLogInToMainAndPrefillNextTime() {
        // No flag is set here, and a fresh process counts as a first open, so the login screen
        // opens the agreement tip at once.
        Activity login = start(LoginActivity.class);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Agreeing both closes the tip and clears the first-open flag.
        press("同意");
        assertFalse(tip.isShowing());
        assertFalse(SettingSPUtils.getInstance().isFirstOpen());

        type(login, R.id.edit_username, "driver");
        type(login, R.id.edit_password, "123456");
        click(login, R.id.btn_login);
        // A good login starts the main screen and finishes the login screen behind it.
        assertEquals(MainActivity.class, awaitNext(login).getClass());
        assertTrue(login.isFinishing());
        Auth auth = SettingSPUtils.getInstance().getAuthInfo();
        // The seeded "driver" is user 101; the id is kept as whole-number text.
        assertEquals("101", auth.getUser_id());
        // A successful login also switches notifications on in the saved settings.
        assertTrue(SettingSPUtils.getInstance().getBoolean("notify_open", false));

        // Remembers the latest dialog so that a later start with a new dialog would make the last
        // assertion fail; the tip must not come back once agreed.
        Dialog before = ShadowDialog.getLatestDialog();
        Activity again = start(LoginActivity.class);
        // The saved credentials fill both fields on the next start.
        assertEquals("driver", ((EditText) again.findViewById(R.id.edit_username)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.edit_password)).getText().toString());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginNeedsNameAndPassword() {
        Activity login = login();
        // With both fields empty only the username error is asserted; the password check is
        // reached only once a name is typed.
        click(login, R.id.btn_login);
        assertEquals("用户名不能为空!", error(login, R.id.edit_username).toString());
        type(login, R.id.edit_username, "driver");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空!", error(login, R.id.edit_password).toString());
        settle();
        // A refused form neither starts a screen nor saves login info.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(SettingSPUtils.getInstance().getLoginInfo());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        Activity login = login();
        type(login, R.id.edit_username, "driver");
        type(login, R.id.edit_password, "654321");
        click(login, R.id.btn_login);
        // The refusal arrives from the backend, so the test waits for its message to show as a
        // toast; nothing is saved and no screen starts.
        await(() -> "用户名或密码错误".equals(toast()));
        assertNull(SettingSPUtils.getInstance().getAuthInfo());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    // ---- agreement and privacy texts ----

    @Test
    public void agreementAndPrivacyOpenAsPages() {
        Activity login = start(LoginActivity.class);
        // The tip's text is found by its opening words because it has no id inside the dialog.
        TextView tipText = (TextView) find(dialog(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("我们非常重视"));
        Spanned text = (Spanned) tipText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The tip carries exactly two links; calling the second one's onClick acts as a tap on it
        // and opens the privacy page in WebActivity.
        assertEquals(2, links.length);
        links[1].onClick(tipText);
        Activity privacy = awaitNext(login);
        assertEquals(WebActivity.class, privacy.getClass());
        assertNotNull(withText(privacy.findViewById(R.id.title_bar), "隐私政策"));

        // The tip stays open while the privacy page is started, so it has to be agreed to before
        // the login screen's own agreement link is tapped.
        press("同意");
        click(login, R.id.tv_user_agm);
        Activity agreement = awaitNext(login);
        // The agreement page gets its title and HTML body as intent extras.
        assertEquals("用户协议", agreement.getIntent().getStringExtra("title"));
        assertTrue(agreement.getIntent().getStringExtra("html").contains("欢迎使用"));
    }

    // ---- register ----

    @Test
    public void registerWithSmsCode() {
        Activity login = login();
        click(login, R.id.tv_register);
        Activity register = next(login);
        assertEquals(RegisterActivity.class, register.getClass());
        // The code button stays disabled until a mobile number is typed; the 11-digit number
        // enables it.
        assertFalse(register.findViewById(R.id.bt_countdown).isEnabled());
        type(register, R.id.edit_phone, "13700000001");
        assertTrue(register.findViewById(R.id.bt_countdown).isEnabled());
        click(register, R.id.bt_countdown);
        await(() -> "发送成功".equals(toast()));
        type(register, R.id.edit_username, "zhao");
        type(register, R.id.edit_password, "abc123");
        type(register, R.id.edit_repassword, "abc123");
        // The code is read from the backend store for that phone, which is how the test learns the
        // code the server sent.
        type(register, R.id.edit_verifycode, BackendServer.store().smsCode("13700000001"));
        click(register, R.id.btn_register);
        await(() -> "注册成功".equals(toast()));
        // A finished registration leads back to the login screen.
        assertEquals(LoginActivity.class, awaitNext(register).getClass());
        boolean found = false;
        // Scans every stored user for one whose username and phone both match the new account.
        for (JsonObject u : BackendServer.store().users.values()) {
            found |= "zhao".equals(u.get("username").getAsString()) && "13700000001".equals(u.get("phone").getAsString());
        }
        assertTrue(found);
    }

    @Test
    public void registerChecksTheFormFirst() {
        // Validation runs in a fixed order (username, phone format, matching passwords, code) and
        // stops at the first failure with a toast.
        Activity register = start(RegisterActivity.class);
        click(register, R.id.btn_register);
        assertEquals("请输入用户名", toast());
        type(register, R.id.edit_username, "zhao");
        // Ten digits starting with 2 fails the phone check.
        type(register, R.id.edit_phone, "2370000000");
        click(register, R.id.btn_register);
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.edit_phone, "13700000001");
        type(register, R.id.edit_password, "abc123");
        type(register, R.id.edit_repassword, "abc124");
        click(register, R.id.btn_register);
        assertEquals("两次输入密码不一致", toast());
        type(register, R.id.edit_repassword, "abc123");
        click(register, R.id.btn_register);
        assertEquals("请输入验证码", toast());
        // Three users means the seed count is unchanged: no refused form created an account.
        assertEquals(3, BackendServer.store().users.size());
    }

    // ---- reset the password ----

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        Activity login = login();
        click(login, R.id.tv_forget);
        Activity forget = next(login);
        assertEquals(ForgetActivity.class, forget.getClass());
        type(forget, R.id.edit_phone, "13900000001");
        click(forget, R.id.bt_countdown);
        await(() -> "发送成功".equals(toast()));
        // As in registration, the SMS code comes from the backend store for that phone.
        type(forget, R.id.edit_verifycode, BackendServer.store().smsCode("13900000001"));
        type(forget, R.id.edit_password, "newpass1");
        type(forget, R.id.edit_repassword, "newpass1");
        click(forget, R.id.btn_register);
        await(() -> "找回成功,请登录".equals(toast()));
        // The reset opens the login screen and finishes the reset screen.
        assertEquals(LoginActivity.class, next(forget).getClass());
        assertTrue(forget.isFinishing());
        // User 101's stored password is now the new one.
        assertEquals("newpass1", user(101).get("password").getAsString());
    }

    @Test
    public void resetNeedsAGoodPhoneAndTwoEqualPasswords() {
        Activity forget = start(ForgetActivity.class);
        // The code is filled first so that the phone check, not a missing code, is what stops the
        // ten-digit number.
        type(forget, R.id.edit_verifycode, "123456");
        type(forget, R.id.edit_phone, "1390000000");
        click(forget, R.id.btn_register);
        assertEquals("请输入正确的手机号", toast());
        type(forget, R.id.edit_phone, "13900000001");
        type(forget, R.id.edit_password, "newpass1");
        type(forget, R.id.edit_repassword, "newpass2");
        click(forget, R.id.btn_register);
        assertEquals("两次输入密码不一致", toast());
        // Neither refusal reached the backend: the seeded password is intact.
        assertEquals("123456", user(101).get("password").getAsString());
    }

    // ---- change the password ----

    @Test
    public void firstLoginLeadsToChangingThePassword() {
        // "newbie" is the first-login user, so the main screen asks for a password change in a
        // dialog.
        signIn("newbie");
        Activity main = start(MainActivity.class);
        await(() -> latestDialogText("您是首次登录,为了您的账户安全,请先修改初始密码。") != null);
        press("确定");
        Activity pwd = next(main);
        assertEquals(PwdActivity.class, pwd.getClass());
        type(pwd, R.id.edit_original_password, "123456");
        type(pwd, R.id.edit_new_password, "654321");
        type(pwd, R.id.edit_confirm_password, "654321");
        click(pwd, R.id.btn_submit);
        // The password screen finishes only after the backend accepts the change, hence the wait.
        await(pwd::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("654321", user(103).get("password").getAsString());
        // The server clears the user's first-login flag along with the new password.
        assertFalse(user(103).get("firstLogin").getAsBoolean());
    }

    @Test
    public void passwordChangeRefusesDifferentConfirmAndWrongOriginal() {
        signIn("driver");
        Activity pwd = start(PwdActivity.class);
        type(pwd, R.id.edit_original_password, "111111");
        type(pwd, R.id.edit_new_password, "654321");
        type(pwd, R.id.edit_confirm_password, "654320");
        click(pwd, R.id.btn_submit);
        // The mismatched confirmation is caught on the screen before anything is sent; once it
        // matches, the wrong original "111111" reaches the backend and is refused.
        assertEquals("确认密码不能为空,且必须与新密码相同", error(pwd, R.id.edit_confirm_password).toString());
        type(pwd, R.id.edit_confirm_password, "654321");
        click(pwd, R.id.btn_submit);
        await(() -> "修改失败".equals(toast()));
        assertFalse(pwd.isFinishing());
        assertEquals("123456", user(101).get("password").getAsString());
    }

    // ---- session headers and 401 ----

    /** The auth and tenant headers of the last request to this path, as the backend received them. */
    private static String sent(String path) {
        // Headers are keyed by path without a leading slash, with lowercase names and list values,
        // so each prints in brackets and a missing one prints as null.
        Map<String, List<String>> headers = BackendServer.store().lastHeaders.get(path);
        return headers.get("authorization") + " " + headers.get("tenant-id");
    }

    @Test
    public void requestsCarryTheirAuthAndChosenTenantOnce() {
        // The user is given tenant 2 on the backend to match the tenant chosen for the later
        // sign-in.
        user(101).addProperty("tenantId", 2);
        SettingSPUtils.getInstance().put("tenantId", "2");
        // Before any sign-in the request has no authorization header but still carries the chosen
        // tenant; its answer and any error are ignored.
        Api.getHajyService().driverInfo().blockingSubscribe(r -> { }, e -> { });
        assertEquals("null [2]", sent("admin/user/driverInfo"));
        Auth auth = signIn("driver", "2");
        // The token request itself carries a fixed Basic authorization and the tenant.
        assertEquals("[Basic ZHJpdmVyOmRyaXZlcg==] [2]", sent("auth/oauth/token"));
        assertEquals(0, Api.getHajyService().driverInfo().blockingFirst().getCode());
        // After sign-in the same request carries the saved Bearer token, each header holding
        // exactly one value.
        assertEquals("[Bearer " + auth.getAccess_token() + "] [2]", sent("admin/user/driverInfo"));
    }

    @Test
    public void expiredTokenSendsTheUserBackToLogin() {
        signIn("driver");
        Activity main = start(MainActivity.class);
        // With the tokens expired the next request is answered with 401.
        BackendServer.store().expireTokens();
        click(main, R.id.tv_work_phone);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("13700000003");
        press("添加");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The 401 clears the saved auth and opens the login screen with FLAG_ACTIVITY_CLEAR_TASK,
        // and the phone stays at its seed value.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(SettingSPUtils.getInstance().getAuthInfo());
        assertEquals("13800000001", user(101).get("phone").getAsString());
    }

    @Test
    public void expiredTokenOnTheLoginScreenIsRefreshed() {
        Auth old = signIn("driver");
        login();
        BackendServer.store().expireTokens();
        // On the login screen a 401 is still passed to the caller rather than sending the user
        // anywhere.
        assertEquals(401, Api.getHajyService().driverInfo().map(r -> 200)
                .onErrorReturn(e -> ((HttpException) e).code()).blockingFirst().intValue());
        // The saved token is replaced after the 401, and the next request succeeds with code 0.
        await(() -> !old.getAccess_token().equals(SettingSPUtils.getInstance().getAuthInfo().getAccess_token()));
        assertEquals(0, Api.getHajyService().driverInfo().blockingFirst().getCode());
    }

    // ---- log out ----

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        Auth auth = signIn("driver");
        Activity main = start(MainActivity.class);
        click(main, R.id.btn_logout);
        // The login screen is started as soon as the button is tapped, before the backend answers.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The token is then revoked on the backend and the saved auth cleared; both happen later,
        // hence the waits.
        await(() -> !BackendServer.store().accessTokens.containsKey(auth.getAccess_token()));
        await(() -> SettingSPUtils.getInstance().getAuthInfo() == null);
    }

    // ---- cancel the account ----

    @Test
    public void cancelTheAccountAfterConfirming() {
        signIn("newbie");
        Activity setting = start(SettingActivity.class);
        click(setting, R.id.tv_logoff);
        assertNotNull(latestDialogText("确认注销账户?"));
        press("确认");
        await(() -> "注销成功".equals(toast()));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // "newbie" has no orders under way, so the account is cancelled: delFlag becomes "1" and
        // the login screen opens.
        assertEquals("1", user(103).get("delFlag").getAsString());
    }

    @Test
    public void accountWithOrdersUnderWayIsNotCancelled() {
        signIn("driver");
        Activity setting = start(SettingActivity.class);
        click(setting, R.id.tv_logoff);
        press("确认");
        // "driver" has orders under way, so the backend refuses; delFlag stays "0" and no screen
        // is started.
        await(() -> "您还有进行中的订单,不能注销账户".equals(toast()));
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertEquals("0", user(101).get("delFlag").getAsString());
    }

    // ---- private phone, work phone ----

    @Test
    public void privatePhoneIsChangedBySmsCode() {
        signIn("driver");
        Activity main = start(MainActivity.class);
        click(main, R.id.tv_private_phone);
        Activity edit = next(main);
        assertEquals(PhoneEditActivity.class, edit.getClass());
        type(edit, R.id.edit_phone, "13700000002");
        click(edit, R.id.bt_countdown);
        await(() -> "发送成功".equals(toast()));
        type(edit, R.id.edit_verifycode, BackendServer.store().smsCode("13700000002"));
        click(edit, R.id.btn_submit);
        await(edit::isFinishing);
        assertEquals("修改成功", toast());
        // The private phone is kept as uniquePhone, apart from the work phone kept as phone.
        assertEquals("13700000002", user(101).get("uniquePhone").getAsString());
        // The main screen shows the new private number after the edit screen finishes.
        await(() -> withText(main.findViewById(R.id.tv_private_phone), "13700000002") != null);
    }

    @Test
    public void privatePhoneMustBeAMobileNumber() {
        signIn("driver");
        Activity edit = start(PhoneEditActivity.class);
        type(edit, R.id.edit_verifycode, "123456");
        type(edit, R.id.edit_phone, "137000000021");
        // Twelve digits keep the code button disabled and fail the submit check, so uniquePhone
        // keeps its seed value.
        assertFalse(edit.findViewById(R.id.bt_countdown).isEnabled());
        click(edit, R.id.btn_submit);
        assertEquals("请输入正确的手机号", toast());
        assertEquals("13900000001", user(101).get("uniquePhone").getAsString());
    }

    @Test
    public void workPhoneIsChangedInADialog() {
        signIn("driver");
        Activity main = start(MainActivity.class);
        click(main, R.id.tv_work_phone);
        assertNotNull(latestDialogText("修改工作手机号"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("13700000003");
        // The work phone is changed in a dialog on the main screen itself, with no new screen; the
        // number is stored as phone and then shown in tv_work_phone.
        press("添加");
        await(() -> "修改成功".equals(toast()));
        assertEquals("13700000003", user(101).get("phone").getAsString());
        await(() -> withText(main.findViewById(R.id.tv_work_phone), "13700000003") != null);
    }
}
