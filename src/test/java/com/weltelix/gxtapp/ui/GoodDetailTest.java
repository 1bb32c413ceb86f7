/*
 * Exercises the product detail screen: the picture pager and its dots, store text, the first
 * comments, the full comment list, favouriting with and without login, dialling and buying. item
 * fetches a product the way a store's item list is fetched from the server. open passes that
 * product in as the item extra. Comments, favourite state, login and toasts arrive asynchronously
 * and are awaited with waitFor.
 */
package com.weltelix.gxtapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.weltelix.gxtapp.AppTestCase;
import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.core.Session;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Comment;
import com.weltelix.gxtapp.entity.Product;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 商品详情：图片、评论、收藏、联系商家与购买 */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailTest extends AppTestCase {

	/** 商家的商品，如同商家详情页从服务器取得 */
	Product item(int storeId, int id) {
		// Posts storeId as a form field and scans the returned array for the id. In this data
		// store 1 holds 101 and store 3 holds 103. getId() == id unboxes the Integer, so a null id
		// would throw. A missing id fails with the id as the message.
		for (Product p : ApiResult.newInstance(HttpUtil.postByHttpClient(app, "http://203.0.113.10:8080/store/itemlist.action",
				Collections.singletonMap("storeId", "" + storeId))).getArray(Product.class))
			if (p.getId() == id)
				return p;
		throw new AssertionError(id);
	}

	GoodDetailActivity open(Product p) {
		// setup runs create, start and resume, so the views are filled from the extra before the
		// test reads them.
		return Robolectric.buildActivity(GoodDetailActivity.class, new Intent(app, GoodDetailActivity.class).putExtra("item", p)).setup().get();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Gives the resource id the drawable was created from, which tells the favourite icons and the
	 * default picture apart.
	 */
	static int res(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void detailShowsPicturesStoreAndFirstComments() {
		GoodDetailActivity a = open(item(1, 101));
		ViewPager pager = (ViewPager) a.findViewById(R.id.vp_goods);
		assertEquals(5, pager.getAdapter().getCount());
		// Turning to page 2 must focus v_dot2 and leave v_dot0 normal.
		pager.setCurrentItem(2);
		assertEquals(R.drawable.dot_focused, shadowOf(a.findViewById(R.id.v_dot2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_normal, shadowOf(a.findViewById(R.id.v_dot0).getBackground()).getCreatedFromResId());
		assertEquals("老乡鸡快餐", text(a.getWindow().getDecorView(), R.id.tv_business_name));
		assertEquals("华科东一食堂旁", text(a.getWindow().getDecorView(), R.id.tv_business_address));
		assertEquals("周一至周日可用，无需预约", text(a.getWindow().getDecorView(), R.id.tv_good_tips));
		assertEquals("15.9", text(a.getWindow().getDecorView(), R.id.tv_price));
		// The comment adapter being set is taken as the sign that the first comment load finished.
		waitFor(() -> a.commentList.getAdapter() != null);
		ListAdapter comments = a.commentList.getAdapter();
		assertEquals(3, comments.getCount());
		View row = comments.getView(0, null, a.commentList);
		// The four fields of the first row are joined with spaces: commentator, score, text and
		// time.
		assertEquals("小丽 4分 排队有点久。 2025-05-07", text(row, R.id.tv_commentator) + " " + text(row, R.id.tv_comment_score)
				+ " " + text(row, R.id.tv_comment_text) + " " + text(row, R.id.tv_comment_time));
		// Only three comments show while seven exist, so the more link is visible and opens
		// CommentListActivity.
		assertEquals(View.VISIBLE, a.moreLayout.getVisibility());
		a.moreLayout.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void itemWithoutPicturesOrCommentsShowsDefaultAndNoMore() {
		// Product 103 has no pictures, so the pager holds one page with the default image and the
		// second dot is hidden.
		GoodDetailActivity a = open(item(3, 103));
		assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_goods)).getAdapter().getCount());
		assertEquals(R.drawable.default_goods_image, res(a.imageViews.get(0)));
		assertEquals(View.GONE, a.findViewById(R.id.v_dot1).getVisibility());
		waitFor(() -> a.commentList.getAdapter() != null);
		assertEquals(0, a.commentList.getAdapter().getCount());
		// With no comments there is nothing more to show, so the link is gone.
		assertEquals(View.GONE, a.moreLayout.getVisibility());
	}

	@Test
	public void allCommentsPageFiveAtATime() {
		GoodDetailActivity a = open(item(1, 101));
		a.moreLayout.performClick();
		// Replaying the recorded intent makes the comment list load the same product's comments.
		CommentListActivity c = Robolectric.buildActivity(CommentListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		waitFor(() -> c.adapter.getCount() == 5);
		ListAdapter list = c.listView.getAdapter();
		// The last position is the footer, and its first child is the load-more view.
		View footer = ((android.view.ViewGroup) list.getView(list.getCount() - 1, null, c.listView)).getChildAt(0);
		assertEquals(View.VISIBLE, footer.getVisibility());
		// Offline, the second page fails with the app's busy toast, and the footer stays clickable
		// for the retry.
		online(false);
		footer.performClick();
		waitFor(() -> "主公，容我休息片刻！".equals(ShadowToast.getTextOfLatestToast()));
		online(true);
		footer.performClick();
		// The second page adds two comments, 5 + 2 = 7, starting at index 5, after which the
		// footer hides.
		waitFor(() -> c.adapter.getCount() == 7);
		assertEquals("李四", ((Comment) c.adapter.getItem(5)).getCommentator());
		assertEquals(View.GONE, footer.getVisibility());
	}

	@Test
	public void favouriteLoggedOutAsksToLogInAndComesBack() {
		GoodDetailActivity a = open(item(1, 101));
		// Logged out, the favourite icon opens a dialog. Its positive button finishes the detail
		// screen and starts login.
		a.collectImage.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.edt_username)).setText("student");
		((EditText) login.findViewById(R.id.edt_password)).setText("123456");
		// Launches from login's own setup are cleared, so the next one seen is the return to the
		// detail screen.
		shadowOf(login).clearNextStartedActivities();
		login.findViewById(R.id.btn_login).performClick();
		// A one-element array lets the lambda keep the intent it polls for.
		Intent[] back = new Intent[1];
		waitFor(() -> (back[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals(GoodDetailActivity.class.getName(), back[0].getComponent().getClassName());
		assertEquals(101, ((Product) back[0].getSerializableExtra("item")).getId().intValue());
		assertTrue(Session.isLogin());
	}

	@Test
	public void favouriteLoggedInShowsStateAndToggles() {
		login("student", "123456");
		GoodDetailActivity a = open(item(1, 101));
		// Product 101 starts as one of student's favourites, so the selected icon appears once the
		// state is fetched.
		waitFor(() -> res(a.collectImage) == R.drawable.btn_collection_slected);
		a.collectImage.performClick();
		waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.btn_collection_default, res(a.collectImage));
		a.collectImage.performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.btn_collection_slected, res(a.collectImage));
		// A second detail screen reads the state again, showing the re-favourite was stored on the
		// server.
		GoodDetailActivity again = open(item(1, 101));
		waitFor(() -> res(again.collectImage) == R.drawable.btn_collection_slected);
	}

	@Test
	public void contactDialsStoreAndBuyOpensOrderForm() {
		GoodDetailActivity a = open(item(1, 101));
		a.findViewById(R.id.iv_contact).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		// The dial intent carries the store phone as a tel URI.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13912340001", dial.getDataString());
		// Before login, buying opens the logged-out order form. After login the same button opens
		// OrderSubmitActivity. Both launches carry product 101.
		a.findViewById(R.id.btn_buy).performClick();
		Intent buy = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderSubmitUnLoginActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(101, ((Product) buy.getSerializableExtra("item")).getId().intValue());
		login("student", "123456");
		a.findViewById(R.id.btn_buy).performClick();
		buy = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderSubmitActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(101, ((Product) buy.getSerializableExtra("item")).getId().intValue());
	}

	@Test
	public void contactWithoutValidPhoneSaysSo() {
		Product p = item(1, 101);
		// A four-digit phone gives no dial intent, only a toast.
		p.getStore().setPhone("0000");
		GoodDetailActivity a = open(p);
		// Setup launches are cleared, so the null check sees only the contact click.
		shadowOf(a).clearNextStartedActivities();
		a.findViewById(R.id.iv_contact).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("电话为空", ShadowToast.getTextOfLatestToast());
	}
}
