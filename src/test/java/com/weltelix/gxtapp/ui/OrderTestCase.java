/*
 * Shared base for the order tests: it builds activities with Robolectric, reads texts and list
 * rows, waits for started activities and toasts, and reads orders from the backend's detail
 * endpoint. The list helpers expect each ListView to have a header at position 0 and a footer
 * last, wrapped in a HeaderViewListAdapter.
 */
package com.weltelix.gxtapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltelix.gxtapp.AppTestCase;
import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.entity.Product;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 订单测试共用：启动页面、等待跳转与提示、向后台查询订单 */
abstract class OrderTestCase extends AppTestCase {

	/**
	 * Resets billing after each test, so a test that called answerPaid(true) cannot make later
	 * pays succeed.
	 */
	@After
	public void answerUnpaid() {
		com.a.c.a.l.answerPaid(false);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() drives create, start, resume and visible, so the returned activity already has
		// its views laid out.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	Intent started(Activity a, Class<?> type) {
		// Waits until a start has been recorded, then consumes it, so a later call sees only
		// starts that come after this one.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Sent with the current session, so only the logged-in buyer's orders can be read.
	 */
	Order order(int id) {
		return ApiResult.newInstance(HttpUtil.postByHttpClient(app, "http://203.0.113.10:8080/orders/detail.action",
				new BasicNameValuePair("id", String.valueOf(id)))).getObject(Order.class);
	}

	OrderConfirmActivity confirm(int id) {
		return start(OrderConfirmActivity.class, new Intent(app, OrderConfirmActivity.class).putExtra("order", order(id)));
	}

	Intent withItem(Class<?> type) {
		Product item = new Product();
		item.setId(101);
		item.setName("黄焖鸡米饭套餐");
		item.setUnitPrice(15.9);
		return new Intent(app, type).putExtra("item", item);
	}

	/** 列表中的数据行数（不含头部与页脚） */
	static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** 第 i 行（列表位置 i + 1，头部在 0） */
	static View row(ListView list, int i) {
		// A null convertView makes the adapter build a fresh row view each time.
		return list.getAdapter().getView(i + 1, null, list);
	}

	/** 页脚里的“点击加载更多” */
	static View footer(ListView list) {
		// The footer sits at the last adapter position; its first child is the load-more view that
		// tests click.
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}
}
