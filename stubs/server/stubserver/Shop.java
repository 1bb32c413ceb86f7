/*
 * 后台替身的数据与接口逻辑（stand-in for the app's backend, not the real one）：
 * 买家、会话、短信验证码、收藏、订单、代金券、抵用券、评论、商家与商品，全部保存在内存中，
 * reset() 时从 seed.json 重新载入。每个接口按请求路径分派，返回值成为 ApiResult 的 data。
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * All tables live in one fastjson object, db, and requests reach handlers through a path map.
 * call, reset and pay are synchronized, so no handler runs alongside another handler or a reload.
 */
class Shop {

	/** 一次请求：表单字段与会话 */
	static final class Call {
		/**
		 * Form fields by name. Handlers mostly read them through str and num, so blank values and
		 * the text "null" count as absent; login reads the password raw.
		 */
		final Map<String, String> p;
		/**
		 * token is the session sent in. logIn replaces it and also sets newToken, so whoever holds
		 * the Call can see a session created during it.
		 */
		String token;
		String newToken;

		Call(Map<String, String> p, String token) {
			this.p = p;
			this.token = token;
		}

		String str(String key) {
			String v = p.get(key);
			// Missing, blank and literal "null" all give null; any other value is trimmed.
			return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
		}

		int num(String key, int def) {
			String v = str(key);
			// Parsed as a double and rounded, so "2.6" gives 3 and "1.0" gives 1. A non-number
			// throws NumberFormatException, not Fail.
			return v == null ? def : (int) Math.round(Double.parseDouble(v));
		}
	}

	/** 业务失败：code 与可显示的 msg */
	static final class Fail extends RuntimeException {
		/**
		 * Codes used here: 401 for no session, 404 for something not found, 500 for a refused
		 * request.
		 */
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	private final String seed;
	/**
	 * Handlers keyed by request path. Each returns the data of the answer or throws Fail.
	 */
	private final Map<String, Function<Call, Object>> routes = new HashMap<>();
	/**
	 * Maps a session token to a buyer id; reset clears it, which ends every login.
	 */
	private final Map<String, Integer> sessions = new HashMap<>();
	/**
	 * Maps a phone to its latest code; each new send overwrites the old one.
	 */
	private final Map<String, String> smsCodes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	/**
	 * Every table parsed from seed; handlers change these objects in place.
	 */
	private JSONObject db;

	Shop(String seed) {
		this.seed = seed;
		// reset runs before the routes are filled, which is fine because it does not use them.
		reset();
		routes.put("/buyer/login.action", this::login);
		routes.put("/buyer/register.action", this::register);
		routes.put("/buyer/update.action", this::update);
		routes.put("/buyer/sms.action", this::sms);
		routes.put("/buyer/smsUnLogined.action", this::smsUnLogined);
		routes.put("/buyer/forgetPassword.action", this::forgetPassword);
		routes.put("/buyer/feedback.action", this::feedback);
		routes.put("/buyer/collectionList.action", this::collectionList);
		routes.put("/item/collect.action", this::collect);
		routes.put("/item/isCollected.action", this::isCollected);
		routes.put("/item/commentList.action", this::commentList);
		routes.put("/orders/add.action", this::addOrder);
		routes.put("/orders/cancel.action", this::cancelOrder);
		routes.put("/orders/list.action", this::orderList);
		routes.put("/orders/detail.action", this::orderDetail);
		routes.put("/orders/coupon.action", this::coupon);
		routes.put("/location/ad.action", this::ads);
		routes.put("/location/recommend.action", this::recommend);
		routes.put("/localStore/list.action", this::partners);
		routes.put("/store/list.action", this::stores);
		routes.put("/store/itemlist.action", this::storeItems);
		routes.put("/voucher/list.action", this::vouchers);
		routes.put("/comment/add.action", this::addComment);
		// Returns the payConfig array as stored, with no session check.
		routes.put("/index.php/Config/Reader/hi", c -> db.getJSONArray("payConfig"));
	}

	synchronized void reset() {
		// Parsing the seed again discards every change since the last reset, including new buyers,
		// orders, favourites and comments.
		db = JSON.parseObject(seed);
		sessions.clear();
		smsCodes.clear();
		// 商品的评论数与总评分由种子中的评论算出
		for (JSONObject item : where("products", o -> true)) {
			List<JSONObject> cs = where("comments", c -> c.getIntValue("itemId") == item.getIntValue("id"));
			item.put("commentCount", cs.size());
			item.put("totalScore", cs.stream().mapToDouble(c -> c.getDoubleValue("score")).sum());
		}
	}

	synchronized Object call(String path, Call c) {
		Function<Call, Object> route = routes.get(path);
		// An unknown path fails with 404 instead of returning null.
		if (route == null)
			throw new Fail(404, "接口不存在");
		return route.apply(c);
	}

	// ---------- 数据工具 ----------

	private List<JSONObject> where(String table, Predicate<JSONObject> cond) {
		// Returns the live row objects, so changing one changes db.
		List<JSONObject> list = new ArrayList<>();
		for (Object o : db.getJSONArray(table))
			if (cond.test((JSONObject) o))
				list.add((JSONObject) o);
		return list;
	}

	private JSONObject byId(String table, int id) {
		// If two rows share an id, the first one wins.
		List<JSONObject> list = where(table, o -> o.getIntValue("id") == id);
		return list.isEmpty() ? null : list.get(0);
	}

	private int nextId(String table) {
		// The highest id plus one, or 1 for an empty table. Removing the row with the highest id
		// lets that id be reused, as happens after cancelOrder.
		return where(table, o -> true).stream().mapToInt(o -> o.getIntValue("id")).max().orElse(0) + 1;
	}

	private static <T> List<T> page(Call c, List<T> list) {
		// Without pageSize the whole list is one page, and a negative index counts as 0. Example:
		// 12 rows, size 5, index 2 gives from = 10 and rows 10–11; index 3 clamps from to 12 and
		// gives an empty page.
		int size = c.num("query.pageSize", list.size());
		int from = Math.min(list.size(), Math.max(0, c.num("query.pageIndex", 0)) * size);
		// Copied, so the page does not share the backing list.
		return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
	}

	private static double money(double v) {
		// Rounds to cents: 0.1 × 3 = 0.30000000000000004 becomes 0.3.
		return Math.round(v * 100) / 100.0;
	}

	private String newCode() {
		// Six digits with leading zeros, from 000000 to 999999.
		return String.format("%06d", random.nextInt(1000000));
	}

	/** 当前会话的买家，未登录时失败 */
	private JSONObject me(Call c) {
		// A missing token, an unknown token and a buyer row that no longer exists all fail with
		// 401.
		Integer id = c.token == null ? null : sessions.get(c.token);
		JSONObject buyer = id == null ? null : byId("buyers", id);
		if (buyer == null)
			throw new Fail(401, "请先登录");
		return buyer;
	}

	private JSONObject logIn(Call c, JSONObject buyer) {
		// Each login gets a fresh random token, and earlier tokens of the same buyer stay valid.
		c.token = c.newToken = UUID.randomUUID().toString().replace("-", "");
		sessions.put(c.token, buyer.getInteger("id"));
		return buyer;
	}

	private JSONObject item(int id) {
		JSONObject item = byId("products", id);
		if (item == null)
			throw new Fail(404, "商品不存在");
		return item;
	}

	/** 商品连同其商家 */
	private JSONObject productView(JSONObject item) {
		// The shallow copy keeps the added store out of the product row, but nested values are
		// still shared.
		JSONObject view = new JSONObject(new HashMap<>(item));
		view.put("store", byId("stores", item.getIntValue("storeId")));
		return view;
	}

	private List<JSONObject> productViews(List<JSONObject> items) {
		return items.stream().map(this::productView).collect(Collectors.toList());
	}

	/** 订单连同商品信息与代金券 */
	private JSONObject orderView(JSONObject order) {
		// Product fields are copied onto a copy of the order. If the product is gone, the order
		// keeps only its own fields plus vouchers.
		JSONObject view = new JSONObject(new HashMap<>(order));
		JSONObject item = byId("products", order.getIntValue("itemId"));
		if (item != null) {
			view.put("itemName", item.get("name"));
			for (String key : new String[] { "iconUrl", "itemSummary", "itemDetail", "startTime", "endTime" })
				view.put(key, item.get(key));
		}
		view.put("vouchers", where("vouchers", v -> v.getIntValue("orderId") == order.getIntValue("id")).stream()
				.map(this::voucherView).collect(Collectors.toList()));
		return view;
	}

	private JSONObject voucherView(JSONObject voucher) {
		JSONObject view = new JSONObject(new HashMap<>(voucher));
		// userId and the product fields are reached through the voucher's order; a voucher whose
		// order or product is missing comes back without them.
		JSONObject order = byId("orders", voucher.getIntValue("orderId"));
		JSONObject item = order == null ? null : byId("products", order.getIntValue("itemId"));
		if (item != null) {
			view.put("userId", order.get("userId"));
			view.put("itemName", item.get("name"));
			for (String key : new String[] { "iconUrl", "startTime", "endTime" })
				view.put(key, item.get(key));
		}
		return view;
	}

	private JSONObject myOrder(Call c, int id) {
		JSONObject order = byId("orders", id);
		// A missing order fails 404 before the session is checked. Otherwise me() gives 401
		// without a session, and another buyer's order gets the same 404 as a missing one.
		if (order == null || order.getIntValue("userId") != me(c).getIntValue("id"))
			throw new Fail(404, "订单不存在");
		return order;
	}

	private static Comparator<JSONObject> newest(String key) {
		// Newest first by the given time, with ties giving the higher id first, because reversed()
		// flips both keys.
		return Comparator.comparingLong((JSONObject o) -> o.getLongValue(key)).thenComparingInt(o -> o.getIntValue("id")).reversed();
	}

	private static boolean atSchool(JSONObject merchant, int locationId) {
		// Only locationId1 is compared, and a null merchant never matches.
		return merchant != null && merchant.getIntValue("locationId1") == locationId;
	}

	// ---------- 买家 ----------

	private Object login(Call c) {
		// source 2 signs in with a QQ openId and no password; any other value, 1 by default, uses
		// username and password.
		if (c.num("buyer.source", 1) == 2) {
			String openId = c.str("buyer.openId");
			List<JSONObject> found = where("buyers", b -> openId != null && openId.equals(b.getString("openId")));
			if (found.isEmpty())
				throw new Fail(401, "该QQ账号尚未注册");
			return logIn(c, found.get(0));
		}
		// The password is compared untrimmed, while the username is trimmed.
		String username = c.str("buyer.username"), password = c.p.get("buyer.password");
		List<JSONObject> found = where("buyers", b -> username != null && username.equals(b.getString("username")));
		if (found.isEmpty() || password == null || !password.equals(found.get(0).getString("password")))
			throw new Fail(401, "用户名或密码错误");
		return logIn(c, found.get(0));
	}

	private Object register(Call c) {
		int source = c.num("buyer.source", 1);
		String username = c.str("buyer.username"), openId = c.str("buyer.openId");
		// A QQ registration with a known openId logs that buyer in rather than failing; a username
		// registration fails on a name that is already taken.
		if (source == 2) {
			if (openId == null)
				throw new Fail(500, "QQ授权信息缺失");
			List<JSONObject> found = where("buyers", b -> openId.equals(b.getString("openId")));
			if (!found.isEmpty())
				return logIn(c, found.get(0));
		} else {
			if (username == null || c.str("buyer.password") == null)
				throw new Fail(500, "用户名和密码不能为空");
			if (!where("buyers", b -> username.equals(b.getString("username"))).isEmpty())
				throw new Fail(500, "用户名已存在");
		}
		// true keeps the keys in insertion order.
		JSONObject buyer = new JSONObject(true);
		buyer.put("id", nextId("buyers"));
		buyer.put("username", username);
		buyer.put("password", c.str("buyer.password"));
		// The nickname falls back to the username, which is null for a QQ buyer registered without
		// a nickname.
		buyer.put("nickname", c.str("buyer.nickname") != null ? c.str("buyer.nickname") : username);
		buyer.put("email", c.str("buyer.email"));
		buyer.put("openId", openId);
		buyer.put("locationId", c.num("buyer.locationId", 1));
		buyer.put("source", source);
		db.getJSONArray("buyers").add(buyer);
		return logIn(c, buyer);
	}

	private Object update(Call c) {
		JSONObject buyer = me(c);
		String phone = c.str("buyer.phone"), code = c.str("verifyCode");
		// The code is checked only when both a phone and a code are sent; the code must be the
		// latest one stored for that phone.
		if (phone != null && code != null && !code.equals(smsCodes.get(phone)))
			throw new Fail(500, "验证码错误");
		for (String key : new String[] { "nickname", "email", "phone" })
			if (c.str("buyer." + key) != null)
				buyer.put(key, c.str("buyer." + key));
		// Goes through num, so "2.0" is stored as 2.
		if (c.str("buyer.locationId") != null)
			buyer.put("locationId", c.num("buyer.locationId", 1));
		return buyer;
	}

	/** 记录应用生成并发往手机的验证码 */
	private Object sms(Call c) {
		// The app generates the code; the server only stores it per phone for later checks in
		// update, addOrder and forgetPassword.
		String phone = c.str("phoneNum"), code = c.str("verifyCode");
		if (phone == null || code == null)
			throw new Fail(500, "手机号或验证码为空");
		smsCodes.put(phone, code);
		return null;
	}

	/** 找回密码：为已绑定的手机生成六位验证码 */
	private Object smsUnLogined(Call c) {
		String phone = c.str("phoneNum");
		if (phone == null || where("buyers", b -> phone.equals(b.getString("phone"))).isEmpty())
			throw new Fail(500, "该手机号未绑定账户");
		// The new code is returned as data, so the caller receives it.
		String code = newCode();
		smsCodes.put(phone, code);
		return code;
	}

	private Object forgetPassword(Call c) {
		String phone = c.str("phoneNum"), pwd = c.str("pwd"), code = c.str("verifyCode");
		if (phone == null || code == null || !code.equals(smsCodes.get(phone)))
			throw new Fail(500, "验证码错误");
		if (pwd == null)
			throw new Fail(500, "密码不能为空");
		List<JSONObject> found = where("buyers", b -> phone.equals(b.getString("phone")));
		if (found.isEmpty())
			throw new Fail(500, "该手机号未绑定账户");
		found.get(0).put("password", pwd);
		// The code is dropped after use, so it works once here; addOrder leaves codes in place.
		smsCodes.remove(phone);
		return null;
	}

	private Object feedback(Call c) {
		if (c.str("content") == null)
			throw new Fail(500, "反馈内容不能为空");
		JSONObject fb = new JSONObject(true);
		fb.put("email", c.str("email"));
		fb.put("content", c.str("content"));
		// No session is needed to send feedback.
		fb.put("time", System.currentTimeMillis());
		db.getJSONArray("feedbacks").add(fb);
		return null;
	}

	// ---------- 收藏与评论 ----------

	private List<JSONObject> favorites(int userId, int itemId) {
		// itemId 0 selects every favourite of the user.
		return where("favorites", f -> f.getIntValue("userId") == userId && (itemId == 0 || f.getIntValue("itemId") == itemId));
	}

	private Object collectionList(Call c) {
		return productViews(favorites(me(c).getIntValue("id"), 0).stream()
				.map(f -> byId("products", f.getIntValue("itemId"))).filter(p -> p != null).collect(Collectors.toList()));
	}

	/** 切换收藏状态，data 为切换后是否已收藏 */
	private Object collect(Call c) {
		// item() fails 404 for an unknown product before anything changes.
		int userId = me(c).getIntValue("id"), itemId = item(c.num("item.id", 0)).getIntValue("id");
		List<JSONObject> found = favorites(userId, itemId);
		if (found.isEmpty()) {
			JSONObject fav = new JSONObject(true);
			fav.put("userId", userId);
			fav.put("itemId", itemId);
			db.getJSONArray("favorites").add(fav);
		} else {
			db.getJSONArray("favorites").removeAll(found);
		}
		// found holds the rows from before the toggle: empty means a favourite was just added, so
		// true is returned.
		return found.isEmpty();
	}

	private Object isCollected(Call c) {
		// "Not collected" is answered as a 404 failure, not as false.
		if (favorites(me(c).getIntValue("id"), c.num("item.id", -1)).isEmpty())
			throw new Fail(404, "未收藏");
		return true;
	}

	private Object commentList(Call c) {
		// Without an itemId the value is -1, which normally matches no comment and gives an empty
		// page.
		int itemId = c.num("query.itemId", -1);
		List<JSONObject> list = where("comments", o -> o.getIntValue("itemId") == itemId);
		list.sort(newest("commentTime"));
		return page(c, list);
	}

	/** 评价一笔待评价订单：新增评论、更新商品评论数与总评分，订单转为已完成(5) */
	private Object addComment(Call c) {
		JSONObject buyer = me(c);
		JSONObject item = item(c.num("comment.itemId", 0));
		JSONObject order = byId("orders", c.num("comment.orderId", 0));
		// Only the buyer's own order with status 3 and the same product may be reviewed. Because
		// the order then moves to 5, a second review is refused.
		if (order == null || order.getIntValue("userId") != buyer.getIntValue("id") || order.getIntValue("status") != 3
				|| order.getIntValue("itemId") != item.getIntValue("id"))
			throw new Fail(500, "该订单不能评价");
		// The score defaults to 5 and is not checked against any range.
		int score = c.num("comment.score", 5);
		JSONObject comment = new JSONObject(true);
		comment.put("id", nextId("comments"));
		comment.put("itemId", item.get("id"));
		comment.put("descp", c.str("comment.descp"));
		// The commentator is the nickname, or the username when the nickname is null.
		comment.put("commentator", buyer.getString("nickname") != null ? buyer.getString("nickname") : buyer.getString("username"));
		comment.put("score", score);
		comment.put("commentTime", System.currentTimeMillis());
		db.getJSONArray("comments").add(comment);
		item.put("commentCount", item.getIntValue("commentCount") + 1);
		item.put("totalScore", item.getDoubleValue("totalScore") + score);
		order.put("status", 5);
		return comment;
	}

	// ---------- 订单 ----------

	/** 下单；未登录时凭手机号与短信验证码找到或创建买家并登录 */
	private Object addOrder(Call c) {
		JSONObject item = item(c.num("orders.itemId", 0));
		int count = c.num("orders.count", 1);
		if (count < 1)
			throw new Fail(500, "购买数量不正确");
		// Unlike me(), a missing session does not fail here; the phone-and-code path below handles
		// it.
		Integer id = c.token == null ? null : sessions.get(c.token);
		JSONObject buyer = id == null ? null : byId("buyers", id);
		String phone = c.str("orders.phone");
		if (buyer == null) {
			String code = c.str("orders.verifyCode");
			if (phone == null)
				throw new Fail(401, "请先登录");
			if (code == null || !code.equals(smsCodes.get(phone)))
				throw new Fail(500, "验证码错误");
			// A phone matches a buyer by username or by phone. A new buyer gets the phone as
			// username and nickname and the SMS code as password.
			List<JSONObject> found = where("buyers", b -> phone.equals(b.getString("username")) || phone.equals(b.getString("phone")));
			if (found.isEmpty()) {
				buyer = new JSONObject(true);
				buyer.put("id", nextId("buyers"));
				buyer.put("username", phone);
				buyer.put("nickname", phone);
				buyer.put("password", code);
				buyer.put("phone", phone);
				buyer.put("locationId", 1);
				buyer.put("source", 1);
				db.getJSONArray("buyers").add(buyer);
			} else {
				buyer = found.get(0);
			}
			// logIn sets newToken, so the session created here goes back together with the order
			// id.
			logIn(c, buyer);
		}
		JSONObject order = new JSONObject(true);
		// Ids start at 1001 even when there are no orders, and continue from there: with 1006 as
		// the highest, the next is 1007.
		order.put("id", Math.max(nextId("orders"), 1001));
		order.put("userId", buyer.get("id"));
		order.put("itemId", item.get("id"));
		order.put("count", count);
		order.put("unitPrice", item.getDoubleValue("unitPrice"));
		// Count × unit price rounded to cents, for example 2 × 15.9 = 31.8.
		order.put("realPay", money(count * item.getDoubleValue("unitPrice")));
		order.put("status", 1);
		order.put("orderDate", System.currentTimeMillis());
		// A phone from the request wins; otherwise the buyer's stored phone is used, which may be
		// null.
		order.put("phone", phone != null ? phone : buyer.getString("phone"));
		db.getJSONArray("orders").add(order);
		return order.getInteger("id");
	}

	private Object cancelOrder(Call c) {
		JSONObject order = myOrder(c, c.num("id", 0));
		// Only unpaid orders (status 1) can be cancelled, and cancelling removes the row entirely.
		if (order.getIntValue("status") != 1)
			throw new Fail(500, "只能取消未付款的订单");
		db.getJSONArray("orders").remove(order);
		return null;
	}

	private Object orderList(Call c) {
		int userId = me(c).getIntValue("id"), status = c.num("query.status", 0);
		// A status of 0, or no status, lists orders in every status.
		List<JSONObject> list = where("orders", o -> o.getIntValue("userId") == userId && (status == 0 || o.getIntValue("status") == status));
		list.sort(newest("orderDate"));
		return page(c, list).stream().map(this::orderView).collect(Collectors.toList());
	}

	private Object orderDetail(Call c) {
		return orderView(myOrder(c, c.num("id", 0)));
	}

	/** 对未付款订单使用抵用券，实付减去券面额（不低于 0），券作废 */
	private Object coupon(Call c) {
		JSONObject order = myOrder(c, c.num("coupon.orderId", 0));
		String code = c.str("coupon.code");
		// Codes match ignoring case, so "gxt10" finds "GXT10".
		List<JSONObject> found = where("coupons", k -> k.getString("code").equalsIgnoreCase(code == null ? "" : code));
		if (found.isEmpty())
			throw new Fail(500, "抵用券无效");
		JSONObject coupon = found.get(0);
		// The checks run in order: unknown, already used, order already paid. A used coupon is
		// refused even on the order it was used for.
		if (coupon.getBooleanValue("used"))
			throw new Fail(500, "抵用券已使用");
		if (order.getIntValue("status") != 1)
			throw new Fail(500, "订单已付款，不能使用抵用券");
		// Example: realPay 31.8 with a coupon of 10 gives 21.8; a coupon larger than the price
		// leaves 0.
		order.put("realPay", money(Math.max(0, order.getDoubleValue("realPay") - coupon.getDoubleValue("amount"))));
		coupon.put("used", true);
		coupon.put("orderId", order.get("id"));
		return orderView(order);
	}

	/** 支付宝异步通知的替身：未付款订单转为未消费(2)，按数量生成消费码。仅供测试调用 */
	synchronized void pay(int orderId) {
		// A missing order or one that is not unpaid is ignored, so paying twice does nothing.
		JSONObject order = byId("orders", orderId);
		if (order == null || order.getIntValue("status") != 1)
			return;
		order.put("status", 2);
		for (int i = 0; i < order.getIntValue("count"); i++) {
			JSONObject voucher = new JSONObject(true);
			voucher.put("id", nextId("vouchers"));
			voucher.put("orderId", orderId);
			// The code is "3002", then the order id's last four digits padded with zeros, then the
			// last four digits of a random six-digit code. Order 1006 gives 30021006 plus four
			// digits, twelve digits in all.
			voucher.put("consumeCode", String.format("3002%04d", orderId % 10000) + newCode().substring(2));
			voucher.put("status", 1);
			db.getJSONArray("vouchers").add(voucher);
		}
	}

	private Object vouchers(Call c) {
		int userId = me(c).getIntValue("id");
		// With orderId, the answer is that order's vouchers, unpaged. Otherwise it is every
		// voucher on the buyer's orders, highest id first, paged.
		if (c.str("orderId") != null)
			return orderView(myOrder(c, c.num("orderId", 0))).get("vouchers");
		List<JSONObject> list = where("vouchers", v -> {
			JSONObject order = byId("orders", v.getIntValue("orderId"));
			return order != null && order.getIntValue("userId") == userId;
		});
		list.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("id")).reversed());
		return page(c, list).stream().map(this::voucherView).collect(Collectors.toList());
	}

	// ---------- 学校、商家与商品 ----------

	private Object ads(Call c) {
		int loc = c.num("locationId", 1);
		// At most 5 ads per location, each with its product and store attached, or item null when
		// the product is gone.
		return where("ads", a -> a.getIntValue("locationId") == loc).stream().limit(5).map(a -> {
			JSONObject view = new JSONObject(new HashMap<>(a));
			JSONObject item = byId("products", a.getIntValue("itemId"));
			view.put("item", item == null ? null : productView(item));
			return view;
		}).collect(Collectors.toList());
	}

	private Object recommend(Call c) {
		int loc = c.num("locationId", 1);
		// recommended lists product ids; a listed product is returned only when its store is at
		// the requested school.
		List<Integer> ids = db.getJSONArray("recommended").toJavaList(Integer.class);
		return productViews(where("products", p -> ids.contains(p.getInteger("id"))
				&& atSchool(byId("stores", p.getIntValue("storeId")), loc)));
	}

	private Object partners(Call c) {
		int loc = c.num("query.locationId", 1);
		return page(c, where("partners", p -> atSchool(p, loc)));
	}

	/** 某学校某分类的商家：分类由商家所售商品的 itemCode 决定 */
	private Object stores(Call c) {
		int loc = c.num("query.locationId", 1), category = c.num("query.categoryId", 0);
		// A store is listed only if at least one of its products has itemCode equal to the
		// category. Since the category defaults to 0, a request without one matches only products
		// with code 0.
		return page(c, where("stores", s -> atSchool(s, loc) && !where("products",
				p -> p.getIntValue("storeId") == s.getIntValue("id") && p.getIntValue("itemCode") == category).isEmpty()));
	}

	private Object storeItems(Call c) {
		int storeId = c.num("storeId", 0);
		// An unknown store fails with 404; a known store with no products gives an empty list.
		if (byId("stores", storeId) == null)
			throw new Fail(404, "商家不存在");
		return productViews(where("products", p -> p.getIntValue("storeId") == storeId));
	}
}
