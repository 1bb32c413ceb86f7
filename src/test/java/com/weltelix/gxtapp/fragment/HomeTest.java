/*
 * Drives the two pages of the main screen against the server that AppTestCase starts. The home
 * page shows the school name, turning ads and recommended goods. The local page lists partners
 * five at a time, and both pages offer a retry after a failed load. Tests get fragments through
 * page, which builds MainActivity on first use, so main is set before started reads launches from
 * it. Loads finish off the calling thread, so every check on loaded data goes through waitFor.
 */
package com.weltelix.gxtapp.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltelix.gxtapp.AppTestCase;
import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.entity.Partner;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.ui.GoodDetailActivity;
import com.weltelix.gxtapp.ui.MainActivity;
import com.weltelix.gxtapp.ui.ServiceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestCase {
	MainActivity main;

	/**
	 * Finds a pager fragment by the tag FragmentPagerAdapter gives it: "android:switcher:", the
	 * pager id and the position. Index 0 is the home page and 1 the local page. The cast is
	 * unchecked, so a wrong index or type only fails where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	<T> T page(int index) {
		if (main == null) {
			main = Robolectric.setupActivity(MainActivity.class);
		}
		return (T) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content + ":" + index);
	}

	/**
	 * Takes the next recorded launch and removes it, so each call checks a different launch. If
	 * nothing was started, getComponent on the null intent throws.
	 */
	Intent started(Class<?> activity) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static boolean drawn(ImageView view) { // 占位图16像素，服务器的图64像素
		// Only a BitmapDrawable whose bitmap is 64 pixels wide counts as drawn. A null drawable,
		// any other drawable class or any other width returns false.
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 64;
	}

	@Test
	public void homeShowsSchoolTurningAdsAndRecommendedGoods() {
		BusinessFragment home = page(0);
		assertEquals("华中科技大学", ((TextView) main.findViewById(R.id.tv_school)).getText().toString());
		waitFor(() -> home.goods.size() == 6 && home.adImageViews.stream().allMatch(HomeTest::drawn));
		assertEquals(5, home.adPager.getAdapter().getCount());
		// The pager must turn from item 0 to item 1 by itself, so the click below hits the second
		// of five ads, which opens product 103's neighbour 107.
		waitFor(() -> home.adPager.getCurrentItem() == 1);
		home.adImageViews.get(1).performClick();
		assertEquals(107, ((Product) started(GoodDetailActivity.class).getSerializableExtra("item")).getId().intValue());
		ListView list = (ListView) main.findViewById(R.id.lv_recommand);
		// A null convertView makes the adapter build a fresh row for position 2 without the list
		// being laid out.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("番茄炒蛋盖饭", ((TextView) row.findViewById(R.id.good_name)).getText().toString());
		// The click passes that same row with position 2 and id 2, and the launch must carry
		// product 103.
		list.performItemClick(row, 2, 2);
		assertEquals(103, ((Product) started(GoodDetailActivity.class).getSerializableExtra("item")).getId().intValue());
	}

	@Test
	public void localListsPartnersFiveAPageAndOpensOne() {
		LocalFragment local = page(1);
		// Clicking the tab switches the pager to the local page before the test waits for the
		// first five partners.
		main.findViewById(R.id.local_tab).performClick();
		waitFor(() -> local.stores.size() == 5);
		ListView list = local.listView;
		// Position 6 follows one leading row and five partner rows, so it is the footer, and its
		// first child is the load-more text.
		TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(6, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, more.getVisibility());
		// Offline, the load-more request fails and the test waits for pageIndex 1. The next online
		// click then fetches the second page: 5 plus 2 makes 7 partners, after which the footer is
		// gone.
		online(false);
		more.performClick();
		waitFor(() -> local.pageIndex == 1);
		online(true);
		more.performClick();
		waitFor(() -> local.stores.size() == 7);
		assertEquals(View.GONE, more.getVisibility());
		// Position 1 with id 0 selects the first partner.
		list.performItemClick(null, 1, 0);
		Intent intent = started(ServiceDetailActivity.class);
		assertEquals("快递代取", ((Partner) intent.getSerializableExtra("storeLocal")).getNickName());
		// The launch intent is replayed into a real ServiceDetailActivity, so the partner extra
		// must fill the name, intro, contact text and logo.
		ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, intent).setup().get();
		assertEquals("快递代取", ((TextView) detail.findViewById(R.id.tv_service_name)).getText().toString());
		assertEquals("每件两元，送到宿舍。", ((TextView) detail.findViewById(R.id.tv_service_intro)).getText().toString());
		assertEquals("招募兼职代取员", ((TextView) detail.findViewById(R.id.tv_contact)).getText().toString());
		waitFor(() -> drawn((ImageView) detail.findViewById(R.id.iv_service_logo)));
		// The contact icon must start an intent whose data is a tel URI with the partner's phone.
		detail.findViewById(R.id.iv_contact).performClick();
		assertEquals("tel:13700000001", shadowOf(detail).getNextStartedActivity().getDataString());
	}

	@Test
	public void failedLoadsShowRetryAndRetryLoadsAgain() {
		// Going offline before page builds MainActivity makes the first load of both pages fail,
		// so both error layouts appear.
		online(false);
		BusinessFragment home = page(0);
		LocalFragment local = page(1);
		waitFor(() -> home.tipLayout.getVisibility() == View.VISIBLE && local.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals("重新加载", home.retryButton.getText().toString());
		assertEquals("重新加载", local.retryButton.getText().toString());
		online(true);
		// Each retry button reloads only its own page. Waiting on both counts covers the two loads
		// finishing in either order.
		home.retryButton.performClick();
		local.retryButton.performClick();
		waitFor(() -> home.goods.size() == 6 && local.stores.size() == 5);
		assertEquals(View.GONE, home.tipLayout.getVisibility());
		assertEquals(View.GONE, local.emptyLayout.getVisibility());
	}
}
