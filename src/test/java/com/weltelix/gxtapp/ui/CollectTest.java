/*
 * Checks the logged-in buyer's favourites screen: two favourites load, one opens its detail, and a
 * left swipe removes one. Rows drawn during a delete must not change which item goes, and an empty
 * list shows a tip. Each test logs in, then open runs CollectActivity through setup. Every test
 * starts from favourites 101 and 107, since the server is reset before each test.
 */
package com.weltelix.gxtapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.weltelix.gxtapp.AppTestCase;
import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Product;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的收藏：列表、进入详情、左滑删除 */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends AppTestCase {

	CollectActivity open() {
		return Robolectric.buildActivity(CollectActivity.class, new Intent(app, CollectActivity.class)).setup().get();
	}

	/**
	 * Uses the same down time and event time and no meta state. Events go to the list itself, so
	 * its swipe handling sees the whole gesture.
	 */
	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void favouritesOpenDetailAndSwipeToDelete() {
		login("student", "123456");
		CollectActivity a = open();
		waitFor(() -> a.adapter.getCount() == 2);
		assertEquals(View.GONE, a.tipView.getVisibility());
		View list = a.findViewById(R.id.lv_collect);
		// Idling lets the list lay out its children, so getChildAt returns real rows.
		shadowOf(a.getMainLooper()).idle();
		((android.view.ViewGroup) list).getChildAt(0).findViewById(R.id.front).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(101, ((Product) detail.getSerializableExtra("item")).getId().intValue());

		View row = ((android.view.ViewGroup) list).getChildAt(1);
		// The swipe runs along the vertical middle of the second row, from 90 to 10 percent of the
		// list width. On a 480-pixel list that is 432 to 48, which must reveal the row's back
		// view.
		float y = row.getTop() + row.getHeight() / 2f, w = list.getWidth();
		touch(list, MotionEvent.ACTION_DOWN, w * 0.9f, y);
		touch(list, MotionEvent.ACTION_MOVE, w * 0.5f, y);
		touch(list, MotionEvent.ACTION_MOVE, w * 0.1f, y);
		touch(list, MotionEvent.ACTION_UP, w * 0.1f, y);
		shadowOf(a.getMainLooper()).idle();
		assertEquals(View.VISIBLE, row.findViewById(R.id.back).getVisibility());
		row.findViewById(R.id.iv_del).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the delete the adapter holds only 101. A fresh collectionList request confirms the
		// server has one favourite left too.
		assertEquals(1, a.adapter.getCount());
		assertEquals(101, ((Product) a.adapter.getItem(0)).getId().intValue());
		assertEquals(1, ApiResult.newInstance(HttpUtil.postByHttpClient(app,
				"http://203.0.113.10:8080/buyer/collectionList.action", (java.util.Map<String, String>) null)).getArray(Product.class).size());
	}

	@Test
	public void rowsDrawnWhileDeletingDoNotChangeTheDeletedItem() {
		login("student", "123456");
		CollectActivity a = open();
		waitFor(() -> a.adapter.getCount() == 2);
		android.widget.ListView list = a.findViewById(R.id.lv_collect);
		// Building row 1 while the delete of row 0 is still pending must not change the target:
		// 101 goes and 107 remains.
		a.adapter.getView(0, null, list).findViewById(R.id.iv_del).performClick();
		a.adapter.getView(1, null, list);
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(107, ((Product) a.adapter.getItem(0)).getId().intValue());
	}

	@Test
	public void noFavouritesShowsTip() {
		login("student", "123456");
		// Posting collect for each existing favourite must toggle it off, since the screen is then
		// expected to be empty.
		for (String id : new String[] { "101", "107" })
			HttpUtil.postByHttpClient(app, "http://203.0.113.1:8080/item/collect.action", new BasicNameValuePair("item.id", id));
		CollectActivity a = open();
		// An empty result gives no count to wait on, so the closed progress dialog marks the end
		// of the load.
		waitFor(() -> !a.progressDialog.isShowing());
		assertEquals(View.VISIBLE, a.tipView.getVisibility());
		assertEquals(0, a.adapter.getCount());
	}
}
