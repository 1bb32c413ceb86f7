/*
 * Sends form POSTs and GETs through one shared, pooled HttpClient. Its static cookie store carries
 * the server session across every request until clearCookies empties it. Both public request paths
 * pass the url through rewrite and then execute, which returns the body only for status 200 and
 * null for any other status or any exception. postByHttpClient decodes that body as UTF-8 text,
 * while download returns the raw bytes.
 */
package com.weltelix.gxtapp.apn;

import android.content.Context;

import com.weltelix.gxtapp.core.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Http请求工具：所有请求共用一个cookie，服务器据此识别登录的用户。
 * 设置了系统属性 gxt.server（如 http://127.0.0.1:8765）时，URL的协议、主机和端口换成它。
 */
public class HttpUtil {
	private static final BasicCookieStore cookieStore = new BasicCookieStore();
	private static final CloseableHttpClient client = HttpClients.custom()
			.setDefaultCookieStore(cookieStore)
			// 应用只用http；不建默认的https工厂，它与系统自带的旧版org.apache.http类冲突
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder
					.<ConnectionSocketFactory>create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
			.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(10000)
					.setSocketTimeout(15000).build())
			.build();

	/**
	 * Keeps the path and query of url but puts the gxt.server value in front of them. For a url
	 * whose path is /item/list?p=2, the result is the server value with trailing slashes removed,
	 * followed by /item/list?p=2. A url without "://", or without a "/" after the host, yields the
	 * server value alone. An unset or empty property returns url unchanged.
	 */
	static String rewrite(String url) {
		String server = System.getProperty("gxt.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		int start = url.indexOf("://");
		// The search starts 3 characters after "://", so the slashes of the scheme separator are
		// skipped and the first "/" found begins the path.
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		// Every trailing slash is stripped, and the path starts with "/", so the result never has
		// a double slash at the join.
		return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
	}

	public static String postByHttpClient(Context context, String url, Map<String, String> params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		// A null map posts an empty form; each entry becomes one name-value pair.
		return postByHttpClient(context, url, pairs.toArray(new NameValuePair[pairs.size()]));
	}

	public static String postByHttpClient(Context context, String url, NameValuePair... params) {
		HttpPost post = new HttpPost(rewrite(url));
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Pairs with a null value are dropped and not sent, so a=1 and b=null post only a=1.
		for (NameValuePair pair : params) {
			if (pair.getValue() != null) {
				pairs.add(pair);
			}
		}
		// The form body is URL-encoded as UTF-8.
		post.setEntity(new UrlEncodedFormEntity(pairs, org.apache.http.Consts.UTF_8));
		byte[] body = execute(post);
		return body == null ? null : new String(body, org.apache.http.Consts.UTF_8);
	}

	/**
	 * 下载图片等内容，失败返回null
	 */
	public static byte[] download(String url) {
		// This catch also covers failures that happen before execute runs, such as HttpGet
		// rejecting a malformed url with an IllegalArgumentException.
		try {
			return execute(new HttpGet(rewrite(url)));
		} catch (Exception e) {
			Logger.createLog().e(e);
			return null;
		}
	}

	public static void clearCookies() {
		cookieStore.clear();
	}

	private static byte[] execute(HttpUriRequest request) {
		try {
			HttpResponse response = client.execute(request);
			// The body is read in full before the status check, which consumes the entity and
			// frees the pooled connection even when the status is not 200.
			byte[] body = EntityUtils.toByteArray(response.getEntity());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return body;
			}
		} catch (Exception e) {
			Logger.createLog().e(e);
		}
		return null;
	}
}
