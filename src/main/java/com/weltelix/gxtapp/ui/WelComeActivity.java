/*
 * Guide screen. It builds one ImageView per guide image into a ViewPager and attaches
 * WelcomeEnterListener to the last image. When no RSA value is stored in the "rasinfo"
 * preferences, it fetches the payment config in the background.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.request.PostRequestThread;
import com.weltelix.gxtapp.core.ThreadPools;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 * 
 */
public class WelComeActivity extends Activity{
	/** 引导页面 */
	List<ImageView> pages;
	private ViewPager viewPager;
	/** 引导页面图片 */
	private int[] guideImages = { R.drawable.welcome_1, R.drawable.welcome_2,
			R.drawable.welcome_3, R.drawable.welcome_4, R.drawable.welcome_5 };
	@SuppressLint("HandlerLeak")
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Handler handler = new WelcomeRasHandler(this);

	/**
	 * 检测集成支付的凭证配置是否获取成功
	 * 
	 */
	private void checkRsaConfig() {
		SharedPreferences sp = super.getSharedPreferences("rasinfo",
				Context.MODE_PRIVATE);
		String rsa = sp.getString("rsa", null);
		// Only a missing or empty value triggers the request, and the reply goes to
		// WelcomeRasHandler.
		if (rsa == null || rsa.length() == 0) {
			PostRequestThread requestThread = new PostRequestThread(this,
					handler, "http://203.0.113.11/index.php/Config/Reader/hi",
					null);
			ThreadPools.executorService.execute(requestThread);
		}
	}

	private void initPages() {
		// Called first, so the network request runs while the pages are built.
		checkRsaConfig();
		pages = new ArrayList<ImageView>();
		ImageView imageView;
		for (int id : guideImages) {
			imageView = new ImageView(this);
			imageView.setBackgroundResource(id);
			pages.add(imageView);
		}
		// Index 4 is the fifth and last entry of guideImages, so adding or removing images means
		// changing this index.
		pages.get(4).setOnClickListener(new WelcomeEnterListener(this));
		viewPager = (ViewPager) super.findViewById(R.id.vp_goods);
		// The adapter is built after pages is filled; it receives this activity, and pages is
		// package-private, so it can be read from there.
		GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(guidePagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.welcome);
		initPages();
	}
}
