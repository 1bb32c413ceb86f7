/*
 * Robolectric tests of the my-orders screen. Each test logs in, opens MyOrderActivity on a tab and
 * waits for that page fragment's list to fill from the backend. It then drives rows and buttons
 * and checks toasts, started activities and order state read back over HTTP. The tests cover tab
 * and pager sync, paging with the load-more footer, paying and cancelling unpaid orders,
 * evaluating an order, vouchers opening their order, the empty-list tip and a cancel the server
 * refuses. OrderTestCase helpers (start, started, row, rows, footer, order) do the activity setup
 * and list reading.
 */
package com.weltelix.gxtapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.entity.Product;

import java.text.SimpleDateFormat;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的订单、订单行（付款、取消、评价）、订单详情、团购券 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends OrderTestCase {

	/**
	 * Tab views in pager order, so TABS[i] matches page index i in page(); for example TABS[2]
	 * (tv_tab_pay) is page 2.
	 */
	static final int[] TABS = { R.id.tv_tab_all, R.id.tv_tab_use, R.id.tv_tab_pay, R.id.tv_tab_eva, R.id.tv_tab_refund };

	/**
	 * Builds a fresh activity through Robolectric, then clicks tab number tab so that the matching
	 * pager page becomes the one that page() looks up by index.
	 */
	MyOrderActivity myOrders(int tab) {
		MyOrderActivity m = start(MyOrderActivity.class, new Intent(app, MyOrderActivity.class));
		m.findViewById(TABS[tab]).performClick();
		return m;
	}

	/** 第 index 页的订单列表，等它收到第一页 */
	ListView page(MyOrderActivity m, int index, int count) {
		// The one-element array lets the lambda keep the fragment it found. The tag has the form
		// FragmentPagerAdapter gives its fragments, "android:switcher:<pager id>:<position>". The
		// wait also requires the fragment's view to exist, because lv_order is read from it on the
		// next line.
		Fragment[] f = new Fragment[1];
		waitFor(() -> (f[0] = m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order + ":" + index)) != null
				&& f[0].getView() != null);
		ListView list = (ListView) f[0].getView().findViewById(R.id.lv_order);
		// count is the exact number of data rows expected, so both a first page of 5 and an empty
		// page (0) can end the wait.
		waitFor(() -> rows(list) == count);
		return list;
	}

	@Test
	public void tabsAndPaging() {
		login("student", "123456");
		MyOrderActivity m = myOrders(0);
		ListView all = page(m, 0, 5);
		// With the network off, a footer click only yields the offline toast. Once back online,
		// the same click appends the sixth order and hides the footer, because there is no further
		// page.
		online(false);
		footer(all).performClick();
		waitFor(() -> "主公，容我休息片刻！".equals(ShadowToast.getTextOfLatestToast()));
		online(true);
		footer(all).performClick();
		waitFor(() -> rows(all) == 6);
		assertEquals(View.GONE, footer(all).getVisibility());

		// Clicking the pay tab must move the pager to item 2 and recolour the tabs: white for the
		// selected one, blue for the rest.
		m.findViewById(R.id.tv_tab_pay).performClick();
		ViewPager pager = (ViewPager) m.findViewById(R.id.vp_order);
		assertEquals(2, pager.getCurrentItem());
		int white = m.getResources().getColor(R.color.define_white), blue = m.getResources().getColor(R.color.define_blue);
		assertEquals(white, ((TextView) m.findViewById(R.id.tv_tab_pay)).getCurrentTextColor());
		assertEquals(blue, ((TextView) m.findViewById(R.id.tv_tab_all)).getCurrentTextColor());
		// getItem(1) is the first data row because adapter position 0 is the header; status 1 is
		// unpaid on the backend.
		assertEquals(1, (int) ((Order) page(m, 2, 1).getAdapter().getItem(1)).getStatus());

		// Moving the pager directly, without a tab click, must also update the tab colours.
		pager.setCurrentItem(4);
		assertEquals(white, ((TextView) m.findViewById(R.id.tv_tab_refund)).getCurrentTextColor());
		assertEquals(blue, ((TextView) m.findViewById(R.id.tv_tab_pay)).getCurrentTextColor());
		ListView refund = page(m, 4, 1);
		// Position 1 is the first data row after the header; the started detail activity is
		// launched by hand and must carry order 1004.
		refund.performItemClick(row(refund, 0), 1, 1);
		OrderDetailActivity d = start(OrderDetailActivity.class, started(m, OrderDetailActivity.class));
		assertEquals(1004, (int) d.order.getId());
		assertEquals("麻辣香锅单人份", text(d, R.id.tv_order_name));
	}

	@Test
	public void unpaidOrderOffersPayAndCancel() {
		login("student", "123456");
		MyOrderActivity m = myOrders(2);
		ListView list = page(m, 2, 1);
		View row = row(list, 0);
		assertEquals(View.GONE, row.findViewById(R.id.btn_order_delete).getVisibility());
		row.findViewById(R.id.btn_order_confirm).performClick();
		// On an unpaid row the delete button is hidden, and confirm starts OrderConfirmActivity
		// with order 1001 as the serializable extra "order".
		assertEquals(1001, (int) ((Order) started(m, OrderConfirmActivity.class).getSerializableExtra("order")).getId());
		// Cancel must drop the row locally; the status-1 query sent straight to the backend then
		// shows the order is gone on the server as well.
		row.findViewById(R.id.btn_order_cancel).performClick();
		toast("订单已取消");
		assertEquals(0, rows(list));
		assertTrue(ApiResult.newInstance(HttpUtil.postByHttpClient(app, "http://203.0.113.10:8080/orders/list.action",
				new BasicNameValuePair("query.status", "1"))).getArray(Order.class).isEmpty());
	}

	@Test
	public void evaluateOrder() {
		login("student", "123456");
		// Tab 3 holds the order waiting for evaluation; its confirm button is labelled for
		// evaluating and starts EvaluateActivity with product 107 as the extra "item".
		MyOrderActivity m = myOrders(3);
		Button evaluate = (Button) row(page(m, 3, 1), 0).findViewById(R.id.btn_order_confirm);
		assertEquals("评价", evaluate.getText().toString());
		evaluate.performClick();
		Intent intent = started(m, EvaluateActivity.class);
		assertEquals(107, (int) ((Product) intent.getSerializableExtra("item")).getId());
		EvaluateActivity e = start(EvaluateActivity.class, intent);
		assertEquals("珍珠奶茶大杯", text(e, R.id.tv_name));
		// Empty text is refused with a toast. After a rating of 4 and some text, the server moves
		// order 1003 from 3 to 5 and lists the comment under product 107.
		e.findViewById(R.id.btn_comment).performClick();
		assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
		((RatingBar) e.findViewById(R.id.ratingBar)).setRating(4);
		((EditText) e.findViewById(R.id.edt_comment)).setText("奶茶不错");
		e.findViewById(R.id.btn_comment).performClick();
		toast("评论成功");
		assertEquals(5, (int) order(1003).getStatus());
		assertTrue(HttpUtil.postByHttpClient(app, "http://203.0.113.10:8080/item/commentList.action",
				new BasicNameValuePair("query.itemId", "107")).contains("奶茶不错"));
	}

	@Test
	public void vouchersOpenTheirOrderById() {
		login("student", "123456");
		// Five vouchers arrive first and the footer loads a sixth. Row 0 belongs to order 1006,
		// and its validity is that order's endTime formatted yyyy-MM-dd. Clicking the row opens
		// OrderDetailActivity, which fetches the order itself, hence the wait for the name.
		SchoolBondActivity s = start(SchoolBondActivity.class, new Intent(app, SchoolBondActivity.class));
		ListView list = (ListView) s.findViewById(R.id.lv_school_bond);
		waitFor(() -> rows(list) == 5);
		footer(list).performClick();
		waitFor(() -> rows(list) == 6);
		View row = row(list, 0);
		assertEquals("番茄炒蛋盖饭", ((TextView) row.findViewById(R.id.tv_bond_name)).getText().toString());
		assertEquals("300210060001", ((TextView) row.findViewById(R.id.tv_bond_id)).getText().toString());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(order(1006).getEndTime()), ((TextView) row.findViewById(R.id.tv_bond_validity)).getText().toString());
		list.performItemClick(row, 1, 1);
		OrderDetailActivity d = start(OrderDetailActivity.class, started(s, OrderDetailActivity.class));
		waitFor(() -> text(d, R.id.tv_order_name).equals("番茄炒蛋盖饭"));
		assertEquals("300210060001", text(d, R.id.tv_order_codes));
	}

	@Test
	public void emptyStatusShowsTip() {
		login("student", "123456");
		// Cancelling 1001 on the server before the screen opens leaves the unpaid tab empty, so
		// page() waits for 0 rows and the tip beside the list must turn visible.
		HttpUtil.postByHttpClient(app, "http://203.0.113.10:8080/orders/cancel.action", new BasicNameValuePair("id", "1001"));
		View tips = ((View) page(myOrders(2), 2, 0).getParent()).findViewById(R.id.tv_tips);
		waitFor(() -> tips.getVisibility() == View.VISIBLE);
	}

	@Test
	public void cancelRefusedKeepsOrder() {
		login("student", "123456");
		MyOrderActivity m = myOrders(2);
		ListView list = page(m, 2, 1);
		// The backend cancels only status 1, so once 1001 is paid behind the list's back, the
		// row's cancel is refused and the row must stay.
		server.pay(1001); // 在别处已付款
		row(list, 0).findViewById(R.id.btn_order_cancel).performClick();
		toast("取消失败");
		assertEquals(1, rows(list));
	}
}
