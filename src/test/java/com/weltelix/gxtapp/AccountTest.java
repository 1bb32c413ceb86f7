/*
 * Robolectric tests that drive the account screens end to end: login, QQ login, registration,
 * password reset, profile edits, settings, feedback and messages. The first group walks each job
 * through to its result and checks both the saved UserInfo and, through serverBuyer, what the
 * server now returns. The second group checks each screen's order of validation and its failure
 * toasts. The helpers type into fields and click views, and they pass conditions to the inherited
 * waitFor to wait on toasts, started activities and background results.
 */
package com.weltelix.gxtapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.core.Session;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.ui.*;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account jobs, driven through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestCase {

	private <T extends Activity> T start(Class<T> c) {
		// setup takes the activity through create, start, resume and becoming visible, so its
		// views and listeners exist.
		return Robolectric.buildActivity(c).setup().get();
	}

	private <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private void toast(String text) {
		// Waits on the latest toast instead of asserting at once, because some toasts are raised
		// after a background request.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private Intent started(Activity a, Class<?> target) {
		// A one-element array lets the lambda hand back the Intent it found.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(target.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	private void opens(Activity a, int id, Class<?> target) {
		click(a, id);
		started(a, target);
	}

	private LoginActivity loginAs(String username, String password) {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.edt_username, username);
		type(a, R.id.edt_password, password);
		click(a, R.id.btn_login);
		return a;
	}

	private UserInfo serverBuyer(String username, String password) {
		// Logs in directly over HTTP to read the buyer as the server stores it, apart from the
		// app's local copy.
		return ApiResult.newInstance(HttpUtil.postByHttpClient(app, "http://203.0.113.10:8080/buyer/login.action",
				new BasicNameValuePair("buyer.username", username),
				new BasicNameValuePair("buyer.password", password))).getObject(UserInfo.class);
	}

	private void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button click posted before the test checks its
		// effects.
		shadowOf(getMainLooper()).idle();
	}

	// ---------- one test a job ----------

	@Test
	public void loginGoesToUserTab() {
		// Also checks the password hint, which is empty while that field has focus and comes back
		// once focus moves away; a successful login starts MainActivity with source 1 and saves
		// the nickname.
		LoginActivity a = loginAs("student", "123456");
		EditText pw = a.findViewById(R.id.edt_password);
		pw.requestFocus();
		assertEquals("", pw.getHint().toString());
		a.findViewById(R.id.edt_username).requestFocus();
		assertEquals("请输入密码", pw.getHint().toString());
		Intent next = started(a, MainActivity.class);
		assertEquals(1, next.getIntExtra("source", 0));
		assertTrue(Session.isLogin());
		assertEquals("小明", UserInfo.load(app).getNickname());
		opens(a, R.id.ll_bottom, RegisterActivity.class);
		opens(a, R.id.tv_findPassword, FindBackPassWordActivity.class);
	}

	/**
	 * The first QQ login registers a QQ buyer with source 2 and the default nickname prefix; the
	 * second must reuse that openid instead of creating another buyer.
	 */
	@Test
	public void qqLoginRegistersThenLogsInAgain() {
		LoginActivity a = start(LoginActivity.class);
		click(a, R.id.iv_login_qq);
		started(a, MainActivity.class);
		UserInfo qq = UserInfo.load(app);
		assertEquals(2, (int) qq.getSource());
		assertTrue(qq.getNickname().startsWith("QQ用户"));
		// the saved QQ buyer logs in again through LoginTask, keeping its openid
		LoginActivity again = start(LoginActivity.class);
		click(again, R.id.iv_login_qq);
		started(again, MainActivity.class);
		assertEquals(qq.getOpenId(), UserInfo.load(app).getOpenId());
	}

	/**
	 * Opens the agreement from the register screen and checks that its back icon finishes it. It
	 * then registers with the agreement box ticked and verifies the email on the server.
	 */
	@Test
	public void registerLogsTheNewBuyerIn() {
		RegisterActivity a = start(RegisterActivity.class);
		opens(a, R.id.protocol, UserProtocolActivity.class);
		UserProtocolActivity protocol = start(UserProtocolActivity.class);
		assertTrue(text(protocol, R.id.tv_protocol).startsWith("用户服务协议"));
		click(protocol, R.id.iv_back);
		assertTrue(protocol.isFinishing());
		type(a, R.id.edt_username, "newbie");
		type(a, R.id.edt_password, "pw1");
		type(a, R.id.edt_email, "newbie@example.com");
		click(a, R.id.cb_tips);
		click(a, R.id.btn_register);
		started(a, MainActivity.class);
		assertEquals("newbie", UserInfo.load(app).getUsername());
		assertEquals("newbie@example.com", serverBuyer("newbie", "pw1").getEmail());
	}

	@Test
	public void passwordResetByPhoneCode() {
		FindBackPassWordActivity a = start(FindBackPassWordActivity.class);
		type(a, R.id.et_phone, "13800000000");
		click(a, R.id.btn_send_verifycode);
		// The code is read from the activity's private verifyCode field once that field is no
		// longer empty.
		waitFor(() -> !"".equals(ReflectionHelpers.getField(a, "verifyCode")));
		type(a, R.id.et_verifycode, ReflectionHelpers.getField(a, "verifyCode"));
		click(a, R.id.btn_submit);
		// The password screen is built from the exact Intent the first screen started, so the
		// phone and code extras carry over.
		SettingPassWordActivity set = start(SettingPassWordActivity.class, started(a, SettingPassWordActivity.class));
		type(set, R.id.ev_password_first, "newpass");
		type(set, R.id.ev_password_second, "newpass");
		click(set, R.id.btn_submit);
		waitFor(set::isFinishing);
		// After the reset, the old password is refused and the new one logs in.
		loginAs("student", "123456");
		toast("用户名或密码错误");
		started(loginAs("student", "newpass"), MainActivity.class);
	}

	@Test
	public void personalInfoChangesPhoneWithCode() {
		login("student", "123456");
		UserInfoActivity info = start(UserInfoActivity.class);
		assertEquals("小明", text(info, R.id.nick_name));
		opens(info, R.id.rl_nickname, ModifyNicknameActivity.class);
		opens(info, R.id.rl_email, ModifyEmailActivity.class);
		opens(info, R.id.rl_phone, ModifyPhoneActivity.class);
		ModifyPhoneActivity a = start(ModifyPhoneActivity.class);
		type(a, R.id.edt_phone, "13911112222");
		click(a, R.id.btn_get_code);
		// The code field is set as soon as the button is clicked, and it must be six digits.
		String code = ReflectionHelpers.getField(a, "verifyCode");
		assertTrue(code.matches("\\d{6}"));
		// The button then shows a countdown in seconds.
		waitFor(() -> text(a, R.id.btn_get_code).matches("\\d+秒"));
		type(a, R.id.edt_verifycode, code);
		click(a, R.id.tv_save);
		toast("修改成功");
		started(a, UserInfoActivity.class);
		assertEquals("13911112222", UserInfo.load(app).getPhone());
		// The new phone must be both saved locally and returned by the server.
		assertEquals("13911112222", serverBuyer("student", "123456").getPhone());
	}

	/**
	 * The update check and cache clear toast at once; logout needs the confirm dialog, then clears
	 * the session and the stored username and returns to MainActivity.
	 */
	@Test
	public void settingsToastsAboutAndLogout() {
		login("student", "123456");
		SettingActivity a = start(SettingActivity.class);
		click(a, R.id.tv_check_update);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		click(a, R.id.tv_clear_cache);
		assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
		opens(a, R.id.tv_about_us, AboutAppActivity.class);
		AboutAppActivity about = start(AboutAppActivity.class);
		assertEquals("高校通", text(about, R.id.tv_app_name));
		assertEquals("版本 1.0", text(about, R.id.tv_version));
		click(about, R.id.iv_back);
		assertTrue(about.isFinishing());
		click(a, R.id.btn_login_out);
		confirm();
		assertFalse(Session.isLogin());
		assertNull(UserInfo.load(app).getUsername());
		started(a, MainActivity.class);
	}

	@Test
	public void feedbackIsSent() {
		FeedbackActivity a = start(FeedbackActivity.class);
		type(a, R.id.edt_feedback, "希望多些水果店");
		type(a, R.id.edt_email_feedback, "student@example.com");
		click(a, R.id.btn_feedback_commit);
		toast("反馈成功");
		// A successful send empties both fields.
		assertEquals("", text(a, R.id.edt_feedback));
		assertEquals("", text(a, R.id.edt_email_feedback));
	}

	@Test
	public void userTabShowsNicknameAndOpensRows() {
		login("student", "123456");
		MainActivity a = start(MainActivity.class);
		click(a, R.id.user_tab);
		// The personal tab's views are created after the click, hence the wait before reading the
		// nickname.
		waitFor(() -> a.findViewById(R.id.tv_nickname) != null);
		assertEquals("小明", text(a, R.id.tv_nickname));
		opens(a, R.id.about_settings, SettingActivity.class);
		opens(a, R.id.about_avatar, UserInfoActivity.class);
		opens(a, R.id.tv_school_bond, SchoolBondActivity.class);
		opens(a, R.id.tv_enshrine, CollectActivity.class);
		opens(a, R.id.my_order, MyOrderActivity.class);
		opens(a, R.id.feedback, FeedbackActivity.class);
	}

	@Test
	public void messagesClearAsksFirst() {
		MessageActivity a = start(MessageActivity.class);
		click(a, R.id.tv_clear);
		// Clearing messages goes through a confirmation dialog first.
		confirm();
		click(a, R.id.iv_back);
		assertTrue(a.isFinishing());
	}

	// ---------- the rules the jobs rest on ----------

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() {
		// An empty username or password gets its own toast, and a wrong password gets a
		// login-failure toast; the session stays empty and the first screen starts nothing.
		LoginActivity a = loginAs("", "123456");
		toast("用户名不能为空！");
		loginAs("student", "");
		toast("密码不能为空！");
		loginAs("student", "654321");
		toast("用户名或密码错误");
		assertFalse(Session.isLogin());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/**
	 * The clazz and item extras send the buyer back to GoodDetailActivity with the same product
	 * after login.
	 */
	@Test
	public void loginFromGoodsDetailReturnsToTheItem() {
		Product item = new Product();
		item.setId(1);
		Intent i = new Intent().putExtra("clazz", GoodDetailActivity.class).putExtra("item", item);
		LoginActivity a = start(LoginActivity.class, i);
		type(a, R.id.edt_username, "student");
		type(a, R.id.edt_password, "123456");
		click(a, R.id.btn_login);
		Intent next = started(a, GoodDetailActivity.class);
		assertEquals(1, (int) ((Product) next.getSerializableExtra("item")).getId());
	}

	/**
	 * The checks run in a fixed order: username, password, email present, email format, then
	 * agreement; only after all of them is the taken name student refused.
	 */
	@Test
	public void registerChecksFieldsAgreementAndTakenName() {
		RegisterActivity a = start(RegisterActivity.class);
		click(a, R.id.btn_register);
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edt_username, "student");
		click(a, R.id.btn_register);
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edt_password, "pw");
		click(a, R.id.btn_register);
		assertEquals("邮箱不能为空！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edt_email, "student.example.com");
		click(a, R.id.btn_register);
		assertEquals("邮箱格式不对！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edt_email, "s@example.com");
		click(a, R.id.btn_register);
		assertEquals("必须同意服务协议才能进行注册！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.cb_tips);
		click(a, R.id.btn_register);
		toast("用户名已存在");
		assertFalse(Session.isLogin());
	}

	@Test
	public void passwordResetNeedsPhoneCodeAndMatchingEntries() {
		FindBackPassWordActivity a = start(FindBackPassWordActivity.class);
		// A seven-digit number is refused.
		type(a, R.id.et_phone, "1380000");
		click(a, R.id.btn_send_verifycode);
		assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_verifycode, "");
		click(a, R.id.btn_submit);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// Starts the password screen directly with code 000000, which the final step rejects, so
		// the screen stays open.
		Intent i = new Intent().putExtra("phone", "13800000000").putExtra("code", "000000");
		SettingPassWordActivity set = start(SettingPassWordActivity.class, i);
		type(set, R.id.ev_password_first, "one");
		type(set, R.id.ev_password_second, "two");
		click(set, R.id.btn_submit);
		assertEquals("两次密码不一样", ShadowToast.getTextOfLatestToast());
		type(set, R.id.ev_password_second, "one");
		click(set, R.id.btn_submit);
		toast("验证码错误");
		assertFalse(set.isFinishing());
	}

	@Test
	public void phoneNeedsElevenDigitsAndTheSentCode() {
		login("student", "123456");
		ModifyPhoneActivity a = start(ModifyPhoneActivity.class);
		type(a, R.id.edt_phone, "139");
		click(a, R.id.btn_get_code);
		assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
		// No code is generated for an invalid number.
		assertNull(ReflectionHelpers.getField(a, "verifyCode"));
		type(a, R.id.edt_phone, "13911112222");
		click(a, R.id.btn_get_code);
		// The x prefix makes the entered code differ from the one that was sent.
		type(a, R.id.edt_verifycode, "x" + ReflectionHelpers.getField(a, "verifyCode"));
		click(a, R.id.tv_save);
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		// The stored phone keeps its previous value.
		assertEquals("13800000000", UserInfo.load(app).getPhone());
		assertFalse(a.isFinishing());
	}

	/**
	 * An email without @ is refused, and an empty nickname is refused and leaves the old one;
	 * valid values are saved both on the server and locally.
	 */
	@Test
	public void nicknameAndCheckedEmailAreSaved() {
		login("student", "123456");
		ModifyEmailActivity email = start(ModifyEmailActivity.class);
		type(email, R.id.edt_email, "bad-address");
		click(email, R.id.tv_save);
		assertEquals("请输入正确格式的邮箱", ShadowToast.getTextOfLatestToast());
		type(email, R.id.edt_email, "xm@example.com");
		click(email, R.id.tv_save);
		waitFor(email::isFinishing);
		ModifyNicknameActivity nick = start(ModifyNicknameActivity.class);
		click(nick, R.id.tv_save);
		toast("请输入昵称");
		assertEquals("小明", UserInfo.load(app).getNickname());
		type(nick, R.id.edt_nickname, "大明");
		click(nick, R.id.tv_save);
		waitFor(nick::isFinishing);
		UserInfo saved = serverBuyer("student", "123456");
		assertEquals("xm@example.com", saved.getEmail());
		assertEquals("大明", saved.getNickname());
		assertEquals("大明", UserInfo.load(app).getNickname());
	}

	/**
	 * The order of validation is text present, contact present, then email format; the typed
	 * feedback survives a failed attempt.
	 */
	@Test
	public void feedbackNeedsTextAndValidEmail() {
		FeedbackActivity a = start(FeedbackActivity.class);
		click(a, R.id.btn_feedback_commit);
		assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edt_feedback, "好用");
		click(a, R.id.btn_feedback_commit);
		assertEquals("请留下您的联系方式", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edt_email_feedback, "nobody");
		click(a, R.id.btn_feedback_commit);
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals("好用", text(a, R.id.edt_feedback));
	}
}
