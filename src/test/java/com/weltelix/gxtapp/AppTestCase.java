package com.weltelix.gxtapp;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.core.Session;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.UserInfo;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the backend stand-in once, and gives each test a fresh server state and a logged-out app. */
public abstract class AppTestCase {
	protected static StubServer server;
	protected Context app;

	@Before
	public void startServer() {
		if (server == null) {
			server = StubServer.start(0);
		}
		server.reset();
		online(true);
		app = RuntimeEnvironment.getApplication();
		Session.logout(Robolectric.buildActivity(Activity.class).create().get());
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** Off, requests go to a closed port and fail as they do without a network. */
	protected void online(boolean on) {
		System.setProperty("gxt.server", "http://127.0.0.1:" + (on ? server.getPort() : 1));
	}

	/** Idles the main looper until the condition holds, failing after 10 seconds. */
	protected void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Logs the buyer in as the app does after a successful LoginTask. */
	protected void login(String username, String password) {
		ApiResult result = ApiResult.newInstance(HttpUtil.postByHttpClient(app,
				"http://203.0.113.10:8080/buyer/login.action",
				new BasicNameValuePair("buyer.source", "1"),
				new BasicNameValuePair("buyer.username", username),
				new BasicNameValuePair("buyer.password", password)));
		assertTrue(result.getMsg(), result.success());
		UserInfo user = result.getObject(UserInfo.class);
		user.setPassword(password);
		user.save(app);
		Session.login();
	}
}
