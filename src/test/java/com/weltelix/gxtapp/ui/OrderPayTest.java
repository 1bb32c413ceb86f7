/*
 * Robolectric tests of ordering and paying: submitting an order while logged in or by SMS code,
 * the SMS screen's refusals, the answers of the pay button, the coupon screen and the voucher
 * codes shown after payment. Each test builds a screen with OrderTestCase helpers, clicks through
 * it, then checks texts, the next started activity and the order as the backend returns it. The
 * billing class com.a.c.a.l answers unpaid unless a test calls answerPaid(true), and
 * OrderTestCase's @After sets it back.
 */
package com.weltelix.gxtapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.Session;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/** 下单、短信下单、确认支付、抵用券、支付后券号 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends OrderTestCase {

	@Test
	public void submitWhenLoggedInOpensConfirm() {
		login("student", "123456");
		OrderSubmitActivity a = start(OrderSubmitActivity.class, withItem(OrderSubmitActivity.class));
		// The product from withItem costs 15.9. Sub leaves the count at 1 and add makes it 2, so
		// the total is 2 × 15.9 = 31.8.
		a.findViewById(R.id.iv_good_acount_sub).performClick();
		assertEquals("1", text(a, R.id.tv_good_acount));
		a.findViewById(R.id.iv_good_acount_add).performClick();
		assertEquals("31.8", text(a, R.id.good_total_price));
		a.findViewById(R.id.btn_submit).performClick();
		OrderConfirmActivity c = start(OrderConfirmActivity.class, started(a, OrderConfirmActivity.class));
		assertEquals("黄焖鸡米饭套餐", text(c, R.id.tv_order_name));
		assertEquals("2", text(c, R.id.tv_order_count));
		assertEquals("31.8", text(c, R.id.tv_order_real_pay));
		// The order behind the confirm screen exists on the backend as unpaid (status 1).
		assertEquals(1, (int) order(c.order.getId()).getStatus());
	}

	@Test
	public void smsOrderWithoutLoginEndsLoggedIn() {
		OrderSubmitUnLoginActivity a = start(OrderSubmitUnLoginActivity.class, withItem(OrderSubmitUnLoginActivity.class));
		((EditText) a.findViewById(R.id.et_user_phone)).setText("13911112222");
		// The code is sent on ThreadPools.executorService. Waiting until every submitted task has
		// completed ensures the backend stored the code the activity generated (a.verifyCode)
		// before the test types it in and submits.
		a.findViewById(R.id.btn_send_verifyCode).performClick();
		ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPools.executorService;
		waitFor(() -> pool.getCompletedTaskCount() == pool.getTaskCount()); // 短信已送到后台
		((EditText) a.findViewById(R.id.et_verifyCode)).setText(a.verifyCode);
		a.findViewById(R.id.btn_submit).performClick();
		OrderConfirmActivity c = start(OrderConfirmActivity.class, started(a, OrderConfirmActivity.class));
		// An order placed by phone and code also logs the user in: the backend finds or creates a
		// buyer for that phone and opens a new session, and the app saves the phone.
		assertTrue(Session.isLogin());
		assertEquals("13911112222", UserInfo.load(app).getPhone());
		assertEquals(1, (int) order(c.order.getId()).getStatus()); // 后台会话已登录
	}

	@Test
	public void smsOrderRefusals() {
		OrderSubmitUnLoginActivity a = start(OrderSubmitUnLoginActivity.class, withItem(OrderSubmitUnLoginActivity.class));
		// Three refusals in a row: no phone, a seven-digit phone, then the real code with a
		// prefix.
		a.findViewById(R.id.btn_submit).performClick();
		assertEquals("请绑定手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_user_phone)).setText("1391111");
		a.findViewById(R.id.btn_send_verifyCode).performClick();
		assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_user_phone)).setText("13911112222");
		a.findViewById(R.id.btn_send_verifyCode).performClick();
		((EditText) a.findViewById(R.id.et_verifyCode)).setText("x" + a.verifyCode);
		a.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payAnsweredUnpaidSaysFailed() {
		login("student", "123456");
		// With billing left unpaid, pay shows the failure toast and starts no activity.
		OrderConfirmActivity c = confirm(1001);
		c.findViewById(R.id.btn_pay).performClick();
		toast("支付失败");
		assertNull(shadowOf(c).getNextStartedActivity());
	}

	@Test
	public void payAnsweredPaidShowsVoucherCodes() {
		login("student", "123456");
		// answerPaid(true) makes billing report success. server.pay(1001) sets the order to status
		// 2 and creates one voucher per unit, so the after-pay list must hold 2 codes, and row 1
		// must equal the backend's second voucher.
		com.a.c.a.l.answerPaid(true);
		server.pay(1001); // 支付宝通知后台
		OrderConfirmActivity c = confirm(1001);
		c.findViewById(R.id.btn_pay).performClick();
		OrderAfterPayActivity p = start(OrderAfterPayActivity.class, started(c, OrderAfterPayActivity.class));
		assertEquals("31.8", text(p, R.id.tv_order_real_pay));
		ListView codes = (ListView) p.findViewById(R.id.lv_bond_num);
		waitFor(() -> codes.getAdapter().getCount() == 2);
		assertEquals(order(1001).getVouchers().get(1).getConsumeCode(), ((Map<?, ?>) codes.getAdapter().getItem(1)).get("bond_num"));
	}

	@Test
	public void couponEmptyBadAndGood() {
		login("student", "123456");
		OrderConfirmActivity c = confirm(1001);
		// An empty code and an unknown code both give the failure toast. ShadowToast.reset clears
		// the latest toast so the second check cannot pass on the first one. GXT10 takes 10 off
		// 31.8, giving 21.8 on the reopened confirm screen.
		c.findViewById(R.id.btn_coupon).performClick();
		CouponActivity k = start(CouponActivity.class, started(c, CouponActivity.class));
		k.findViewById(R.id.btn_coupon_use).performClick();
		assertEquals("使用失败，请核实抵用券信息", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		((EditText) k.findViewById(R.id.coupon_sequence)).setText("NOPE");
		k.findViewById(R.id.btn_coupon_use).performClick();
		toast("使用失败，请核实抵用券信息");
		((EditText) k.findViewById(R.id.coupon_sequence)).setText("GXT10");
		k.findViewById(R.id.btn_coupon_use).performClick();
		assertEquals("21.8", text(start(OrderConfirmActivity.class, started(k, OrderConfirmActivity.class)), R.id.tv_order_real_pay));
	}
}
