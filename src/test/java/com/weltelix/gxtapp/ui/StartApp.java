/*
 * Walks a new user through launch and prints what each screen shows. It builds SplashActivity,
 * feeds that activity's started intent into WelComeActivity, clicks guide page 4 and feeds the
 * resulting intent into MainActivity. It then waits for the recommended goods and prints the
 * school plus each product with its price. Nothing is asserted; the printed lines are the result.
 */
package com.weltelix.gxtapp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.weltelix.gxtapp.AppTestCase;
import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.entity.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command of the README (mvn -B test -Dtest=StartApp): launches the app as a new user
 * against the backend stand-in and prints what the first screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestCase {
	@Test
	public void start() {
		System.out.println("backend stand-in: " + System.getProperty("gxt.server"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Each recorded intent is passed to the next buildActivity, so every screen starts with
		// the extras its predecessor set.
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("SplashActivity -> " + next.getComponent().getShortClassName());
		WelComeActivity guide = Robolectric.buildActivity(WelComeActivity.class, next).setup().get();
		System.out.println("guide: " + guide.pages.size() + " pages; tapping the last one");
		// Index 4 is treated as the last guide page; clicking it must start the next screen.
		guide.pages.get(4).performClick();
		next = shadowOf(guide).getNextStartedActivity();
		System.out.println("WelComeActivity -> " + next.getComponent().getShortClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView goods = (ListView) main.findViewById(R.id.lv_recommand);
		waitFor(() -> goods.getAdapter().getCount() > 0);
		System.out.println("home tab, school: " + ((TextView) main.findViewById(R.id.tv_school)).getText());
		for (int i = 0; i < goods.getAdapter().getCount(); i++) {
			Product p = (Product) goods.getAdapter().getItem(i);
			System.out.println("  recommended: " + p.getName() + "  ¥" + p.getUnitPrice());
		}
	}
}
