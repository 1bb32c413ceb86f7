/*
 * 后台替身：应用后台（203.0.113.x 上的 *.action 接口与支付配置接口）的一个小型可运行替代品，
 * 只供测试与手工运行使用，不是真实后台。
 * Stand-in for the app's backend: JDK HTTP server, state in memory (Shop), seeded from seed.json.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {
	private final HttpServer server;
	final Shop shop;
	private final Map<String, byte[]> images = new HashMap<>();

	private StubServer(HttpServer server, Shop shop) {
		this.server = server;
		this.shop = shop;
	}

	/** 在 127.0.0.1 上启动；port 为 0 时取一个空闲端口 */
	public static StubServer start(int port) {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			StubServer stub = new StubServer(http, new Shop(readSeed()));
			http.createContext("/", stub::handle);
			http.start();
			return stub;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** 数据回到种子状态，会话与验证码清空 */
	public void reset() {
		shop.reset();
	}

	/** 支付宝到账通知的替身：把未付款订单记为已付款并生成消费码（只由测试自己调用） */
	public void pay(int orderId) {
		shop.pay(orderId);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("后台替身已启动: http://127.0.0.1:" + stub.getPort());
	}

	private static String readSeed() throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
			if (in != null)
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		return Files.readString(Paths.get("stubs/server/seed.json"));
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				send(ex, "image/png", image(path));
				return;
			}
			Shop.Call call = new Shop.Call(params(ex), cookie(ex.getRequestHeaders().getFirst("Cookie")));
			JSONObject reply = new JSONObject(true);
			try {
				Object data = shop.call(path, call);
				reply.put("code", 200);
				reply.put("msg", "成功");
				reply.put("data", data == null || data instanceof String ? data : JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect));
			} catch (Shop.Fail f) {
				reply.put("code", f.code);
				reply.put("msg", f.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply.put("code", 500);
				reply.put("msg", "参数错误");
			}
			if (call.newToken != null)
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + call.newToken + "; Path=/");
			send(ex, "application/json;charset=UTF-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** 表单字段（请求体）与查询串字段，按请求声明的字符集解码，默认 UTF-8 */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Charset cs = StandardCharsets.UTF_8;
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().contains("charset="))
			cs = Charset.forName(type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim());
		Map<String, String> map = new HashMap<>();
		decode(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, map);
		decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), cs, map);
		return map;
	}

	private static void decode(String form, Charset cs, Map<String, String> map) {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), cs);
			map.put(key, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), cs));
		}
	}

	private static String cookie(String header) {
		if (header != null)
			for (String part : header.split(";")) {
				String p = part.trim();
				if (p.startsWith("JSESSIONID="))
					return p.substring(11);
			}
		return null;
	}

	/** 单色占位图，颜色由路径决定，便于区分不同图片 */
	private synchronized byte[] image(String path) throws IOException {
		byte[] png = images.get(path);
		if (png == null) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
			for (int x = 0; x < 64; x++)
				for (int y = 0; y < 64; y++)
					img.setRGB(x, y, rgb);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
			images.put(path, png);
		}
		return png;
	}
}
