/*
 * Covers app start and the main screen: the splash choosing between the guide and a silent login,
 * and the guide storing payment settings. It also covers the tab bar and its login prompt, the
 * back-key warning, choosing a school, a category's store list and the store detail screen. Tests
 * build each activity with Robolectric and check launches through started, which consumes the next
 * recorded intent. State passes between screens through shared preferences, saved UserInfo and
 * intent extras, which the tests set or read directly.
 */
package com.weltelix.gxtapp.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.weltelix.gxtapp.AppTestCase;
import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.ItemCategory;
import com.weltelix.gxtapp.core.Session;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.entity.Store;
import com.weltelix.gxtapp.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndMainTest extends AppTestCase {

	/**
	 * Consumes the next launch and returns its class name. If nothing was started it throws.
	 */
	static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstLaunchOpensGuide() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Preferences start empty in each test, so the splash takes the first-use path.
		assertEquals(WelComeActivity.class.getName(), started(splash));
	}

	@Test
	public void laterLaunchLogsInSilentlyAndOpensMainAfterASecond() {
		// A saved user with a password, plus FIRST_USE false in the userinfo preferences, sends
		// the splash down the silent login path.
		new UserInfo("student", null, "123456", null, 1).save(app);
		app.getSharedPreferences("userinfo", 0).edit().putBoolean("FIRST_USE", false).commit();
		long start = System.currentTimeMillis();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// peek leaves the intent in place for started. At least 1000 ms must pass before main
		// opens.
		waitFor(() -> Session.isLogin() && shadowOf(splash).peekNextStartedActivity() != null);
		assertTrue(System.currentTimeMillis() - start >= 1000);
		assertEquals(MainActivity.class.getName(), started(splash));
	}

	@Test
	public void guideStoresPayConfigAndFifthPageEntersMain() {
		WelComeActivity guide = Robolectric.setupActivity(WelComeActivity.class);
		SharedPreferences ras = guide.getSharedPreferences("rasinfo", 0);
		// The payment settings load asynchronously. rsapub appearing marks the end of that load,
		// and the seller value comes from the same response.
		waitFor(() -> ras.getString("rsapub", null) != null);
		assertEquals("seller@example.com", ras.getString("seller", null));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_goods);
		assertEquals(5, pager.getAdapter().getCount());
		// Page 4 is the fifth and last. Clicking its view enters MainActivity and finishes the
		// guide.
		pager.setCurrentItem(4);
		guide.pages.get(pager.getCurrentItem()).performClick();
		assertEquals(MainActivity.class.getName(), started(guide));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void tabsFollowPagerAndUserTabAsksForLogin() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// A tab click moves the pager, and moving the pager checks the matching tab.
		main.localTab.performClick();
		assertEquals(1, main.contentPager.getCurrentItem());
		main.contentPager.setCurrentItem(0);
		assertTrue(main.businessTab.isChecked());
		// Logged out, the user tab shows the login dialog and leaves the pager on page 0. Cancel
		// keeps the business tab checked.
		main.userTab.performClick();
		assertTrue(main.loginTipsDialog.isShowing());
		assertEquals(0, main.contentPager.getCurrentItem());
		main.cancelButton.performClick();
		assertFalse(main.loginTipsDialog.isShowing());
		assertTrue(main.businessTab.isChecked());
		main.userTab.performClick();
		main.loginButton.performClick();
		assertFalse(main.loginTipsDialog.isShowing());
		assertEquals(LoginActivity.class.getName(), started(main));
	}

	@Test
	public void firstBackOnlyWarnsAndReturnFromLoginShowsUserTab() {
		login("student", "123456");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// onKeyDown is called directly. The first back only shows the warning toast and leaves the
		// activity running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// A new intent with source 1 must select the user tab, which is pager page 2.
		controller.newIntent(new Intent(main, MainActivity.class).putExtra("source", 1));
		assertTrue(main.userTab.isChecked());
		assertEquals(2, main.contentPager.getCurrentItem());
	}

	@Test
	public void chosenSchoolIsSavedAndHomeShowsIt() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.tv_school).performClick();
		assertEquals(SchoolChooseActivity.class.getName(), started(main));
		// Robolectric records the launch but does not start it, so the chooser is built
		// separately.
		SchoolChooseActivity choose = Robolectric.setupActivity(SchoolChooseActivity.class);
		// The r1_c2 school opens a confirm dialog. OK saves location id 2 and returns to main.
		choose.findViewById(R.id.iv_school_r1_c2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals(2, UserInfo.load(app).getLocationId().intValue());
		assertEquals(MainActivity.class.getName(), started(choose));
		// A fresh MainActivity reads the saved location. Its home page must show that school's
		// single ad and single good, with dot 1 hidden.
		main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("武汉大学", text(main.findViewById(R.id.tv_school)));
		ListView goods = (ListView) main.findViewById(R.id.lv_recommand);
		ViewPager ads = (ViewPager) main.findViewById(R.id.vp_ad);
		waitFor(() -> goods.getAdapter().getCount() == 1 && ads.getAdapter().getCount() == 1);
		assertEquals("热干面套餐", ((Product) goods.getAdapter().getItem(0)).getName());
		assertEquals(View.GONE, main.findViewById(R.id.v_dot1).getVisibility());
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * fastjson accepts the lenient JSON the tests pass, with unquoted keys and single quotes, and
	 * the resulting Store goes in as the store extra.
	 */
	StoreDetailActivity openStore(String json) {
		Intent intent = new Intent(app, StoreDetailActivity.class).putExtra("store", JSON.parseObject(json, Store.class));
		return Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
	}

	@Test
	public void categoryListsItsStoresFiveAPageAndOpensOne() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.iv_food).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The food icon passes ItemCategory.Food as the type extra, and the category screen must
		// title itself from it.
		assertEquals(ItemCategory.Food, intent.getSerializableExtra("type"));
		GoodCategoryActivity category = Robolectric.buildActivity(GoodCategoryActivity.class, intent).setup().get();
		assertEquals("美食", text(category.findViewById(R.id.tv_category_name)));
		ListView list = category.listView;
		waitFor(() -> category.adapter.getCount() == 5);
		// Position 6 comes after one leading row and five stores, so it is the footer.
		TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(6, null, list)).getChildAt(0);
		online(false);
		more.performClick();
		waitFor(() -> "主公，容我休息片刻！".equals(ShadowToast.getTextOfLatestToast()));
		online(true);
		more.performClick();
		// The second page adds one store, 6 in all, and the footer hides.
		waitFor(() -> category.adapter.getCount() == 6);
		assertEquals(View.GONE, more.getVisibility());
		assertEquals("韶山冲湘菜馆", text(list.getAdapter().getView(2, null, list).findViewById(R.id.store_name)));
		// Position 2 with id 1 is the second store, whose id is 2.
		list.performItemClick(null, 2, 1);
		intent = shadowOf(category).getNextStartedActivity();
		assertEquals(2, ((Store) intent.getSerializableExtra("store")).getId().intValue());
	}

	@Test
	public void storeShowsItsGoodsOpensOneAndDials() {
		StoreDetailActivity store = openStore("{id:1,nickName:'老乡鸡',phone:'13912340001'}");
		assertEquals("老乡鸡", text(store.findViewById(R.id.tv_store_name)));
		ListView list = (ListView) store.findViewById(R.id.lv_product);
		// The store's two goods load. Row 1 shows its price as 13.0, and clicking it opens product
		// 114.
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("农家一碗香", text(row.findViewById(R.id.good_name)));
		assertEquals("13.0", text(row.findViewById(R.id.good_price)));
		list.performItemClick(row, 1, 1);
		Product good = (Product) shadowOf(store).getNextStartedActivity().getSerializableExtra("item");
		assertEquals(114, good.getId().intValue());
		store.findViewById(R.id.iv_contact).performClick();
		assertEquals("tel:13912340001", shadowOf(store).getNextStartedActivity().getDataString());
	}

	@Test
	public void storeStaysShownWhenRecreated() {
		Intent intent = new Intent(app, StoreDetailActivity.class).putExtra("store", JSON.parseObject("{id:1,nickName:'老乡鸡'}", Store.class));
		// recreate destroys the activity and builds it again from the same intent, and the store
		// name must still show.
		StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().recreate().get();
		assertEquals("老乡鸡", text(store.findViewById(R.id.tv_store_name)));
	}

	@Test
	public void storeWithoutValidPhoneSaysSo() {
		// A five-digit phone gives a toast and no dial intent.
		StoreDetailActivity store = openStore("{id:1,phone:'12345'}");
		store.findViewById(R.id.iv_contact).performClick();
		assertEquals("电话为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(store).getNextStartedActivity());
	}
}
