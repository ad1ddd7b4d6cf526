// Stand-in for the app's server: orders (order/* and the user's order lists, cancelling, coupons); orders live in the store's "orders" section.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * An order is {cart_id, uid, bid, create_time, codes:[code], car (optional)}:
 * a code is a booked service {support_id, service_id, title, coupon_id, status, end_time} with
 * status "1" unused, "2" used, "5" expired, "6" cancelled; the car booking is
 * {coupon_id, real_name, telephone, status, see_time, end_time} with status "3" not visited,
 * "4" visited, "6" cancelled. The rows of user/carorder carry the building id as their id (the
 * app sends it back to user/delorder and uses it as the building of a review).
 */
public final class OrderActions {

	private static final Random RANDOM = new Random();

	private OrderActions() {
	}

	public static void register(Map<String, Action> routes, Store store) {
		// book a car to view a building, the user as the contact
		routes.put("order/car", p -> {
			JSONObject user = UserActions.user(store, p.get("uid"));
			if (user == null) {
				return new JSONObject().put("status", "401").put("errorInfo", "请先登录");
			}
			JSONObject b = store.building(p.get("building_id"));
			if (b == null) {
				return new JSONObject().put("status", "404").put("errorInfo", "楼盘不存在");
			}
			JSONObject order = newOrder(store, user.getString("id"), b.getString("id"));
			order.put("car", car(store, user.getString("nickname"), user.getString("telephone")));
			return Action.ok(new JSONObject().put("order_id", order.getString("cart_id")));
		});
		routes.put("order/carok", p -> {
			JSONObject order = order(store, p.get("order_id"), null);
			if (order == null || !order.has("car")) {
				return new JSONObject().put("status", "404").put("errorInfo", "订单不存在");
			}
			JSONObject car = order.getJSONObject("car");
			return Action.ok(new JSONObject().put("building_name", store.building(order.getString("bid")).getString("name"))
					.put("real_name", car.getString("real_name")).put("telephone", car.getString("telephone")));
		});
		// services "id1,id2" of the building, each gets a code; checked "1" adds a car booking for the contact address_id
		routes.put("order/confirm", p -> {
			JSONObject user = UserActions.user(store, p.get("uid"));
			if (user == null) {
				return Action.sent("401", "请先登录");
			}
			JSONObject b = store.building(p.get("building_id"));
			if (b == null) {
				return Action.sent("404", "楼盘不存在");
			}
			List<JSONObject> services = new ArrayList<>();
			for (String id : p.get("service").split(",")) {
				if (id.trim().isEmpty()) {
					continue;
				}
				JSONObject service = null;
				for (JSONObject s : Store.objects(b.getJSONArray("api_service"))) {
					service = s.getString("service_id").equals(id.trim()) ? s : service;
				}
				if (service == null) {
					return Action.sent("400", "优惠活动不存在");
				}
				services.add(service);
			}
			boolean withCar = p.get("checked").equals("1");
			JSONObject address = withCar ? AddressActions.address(store, user.getString("id"), p.get("address_id")) : null;
			if (withCar && address == null) {
				return Action.sent("400", "请选择约车联系人");
			}
			if (services.isEmpty() && !withCar) {
				return Action.sent("400", "请选择优惠活动");
			}
			JSONObject order = newOrder(store, user.getString("id"), b.getString("id"));
			for (JSONObject s : services) {
				order.getJSONArray("codes").put(new JSONObject().put("support_id", nextSupportId(store))
						.put("service_id", s.getString("service_id")).put("title", s.getString("title")).put("coupon_id", newCode(store))
						.put("status", "1").put("end_time", endTime()));
			}
			if (withCar) {
				order.put("car", car(store, address.getString("real_name"), address.getString("telephone")));
			}
			return Action.sent("200", order.getString("cart_id"));
		});
		routes.put("order/success", p -> detailAnswer(store, order(store, p.get("order_id"), p.get("uid"))));
		routes.put("user/getorder", p -> detailAnswer(store, order(store, p.get("order_id"), p.get("uid"))));
		// a car booking without an account
		routes.put("order/quickcar", p -> {
			if (p.get("real_name").isEmpty()) {
				return Action.sent("400", "请输入姓名");
			}
			if (!p.get("telephone").matches("\\d{11}")) {
				return Action.sent("400", "请输入正确的手机号");
			}
			store.seed().getJSONArray("quick_cars").put(new JSONObject().put("real_name", p.get("real_name"))
					.put("telephone", p.get("telephone")).put("cityid", p.get("cityid")).put("create_time", Store.now()));
			return Action.sent("200", "约车成功");
		});
		// the user's car bookings, newest first; coupon "" all, else that car status ("3" not visited, "4" visited)
		routes.put("user/carorder", p -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject order : orders(store, p.get("uid"))) {
				JSONObject car = order.optJSONObject("car");
				if (car != null && (p.get("coupon").isEmpty() || p.get("coupon").equals(car.getString("status")))) {
					JSONObject b = store.building(order.getString("bid"));
					rows.add(new JSONObject().put("id", b.getString("id")).put("cart_id", order.getString("cart_id"))
							.put("name", b.getString("name")).put("see_time", car.getString("see_time"))
							.put("coupon_status", car.getString("status")).put("home_image_url", Store.image(b.getString("img"))));
				}
			}
			return Action.ok(Action.array(Action.page(rows, p))).put("order_status", store.seed().getJSONObject("order_status"));
		});
		// the user's orders that still hold service codes, newest first
		routes.put("user/getservice", p -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject order : orders(store, p.get("uid"))) {
				JSONArray lines = new JSONArray();
				for (JSONObject code : liveCodes(order)) {
					lines.put(new JSONObject().put("title", code.getString("title")).put("coupon_status", code.getString("status")));
				}
				if (lines.length() > 0) {
					JSONObject b = store.building(order.getString("bid"));
					rows.add(new JSONObject().put("id", order.getString("cart_id")).put("name", b.getString("name"))
							.put("home_image_url", Store.image(b.getString("img"))).put("order", lines));
				}
			}
			return Action.ok(Action.array(Action.page(rows, p)));
		});
		// id: comma-joined support ids of unused codes, or a building id (its not yet visited car bookings)
		routes.put("user/delorder", p -> {
			List<String> ids = Arrays.asList(p.get("id").split(","));
			int cancelled = 0;
			for (JSONObject order : orders(store, p.get("uid"))) {
				for (JSONObject code : Store.objects(order.getJSONArray("codes"))) {
					if (ids.contains(code.getString("support_id")) && code.getString("status").equals("1")) {
						code.put("status", "6");
						cancelled++;
					}
				}
				JSONObject car = order.optJSONObject("car");
				if (car != null && ids.contains(order.getString("bid")) && car.getString("status").equals("3")) {
					car.put("status", "6");
					cancelled++;
				}
			}
			return cancelled == 0 ? Action.sent("400", "没有可取消的项目") : Action.sent("200", "取消成功");
		});
		// codes and car bookings as coupons; id "used" (used, visited, expired), "noused" (unused, not visited), "" all
		routes.put("user/coupon", p -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject order : orders(store, p.get("uid"))) {
				String building = store.building(order.getString("bid")).getString("name");
				for (JSONObject code : liveCodes(order)) {
					rows.add(coupon(code, building + " " + code.getString("title"), "service"));
				}
				JSONObject car = order.optJSONObject("car");
				if (car != null && !car.getString("status").equals("6")) {
					rows.add(coupon(car, building + " 免费看房车", "car"));
				}
			}
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject c : rows) {
				boolean used = Arrays.asList("2", "4", "5").contains(c.getString("coupon_status"));
				if (p.get("id").isEmpty() || (p.get("id").equals("used") && used) || (p.get("id").equals("noused") && !used)) {
					out.add(c);
				}
			}
			return Action.ok(Action.array(out));
		});
	}

	/** The user's orders, newest first (live objects of the store's "orders" section). */
	static List<JSONObject> orders(Store store, String uid) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : store.list("orders")) {
			if (!uid.isEmpty() && o.getString("uid").equals(uid)) {
				out.add(o);
			}
		}
		out.sort(Comparator.comparing((JSONObject o) -> o.optString("create_time")).thenComparing(o -> Long.parseLong(o.optString("cart_id")))
				.reversed());
		return out;
	}

	/** The user's orders that hold a code or car booking not cancelled. */
	static List<JSONObject> liveOrders(Store store, String uid) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : orders(store, uid)) {
			JSONObject car = o.optJSONObject("car");
			if (!liveCodes(o).isEmpty() || (car != null && !car.getString("status").equals("6"))) {
				out.add(o);
			}
		}
		return out;
	}

	/** The order by cart id, of the user when uid is not null. */
	private static JSONObject order(Store store, String cartId, String uid) throws Exception {
		for (JSONObject o : store.list("orders")) {
			if (o.getString("cart_id").equals(cartId) && (uid == null || o.getString("uid").equals(uid))) {
				return o;
			}
		}
		return null;
	}

	private static List<JSONObject> liveCodes(JSONObject order) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject code : Store.objects(order.getJSONArray("codes"))) {
			if (!code.getString("status").equals("6")) {
				out.add(code);
			}
		}
		return out;
	}

	/** OrderDetail shape: {cart_id, building, orders:[OrderSupport] (cancelled codes left out), resultcar}. */
	private static JSONObject detailAnswer(Store store, JSONObject order) throws Exception {
		if (order == null) {
			return new JSONObject().put("status", "404").put("errorInfo", "订单不存在");
		}
		JSONObject b = store.building(order.getString("bid"));
		JSONObject type = Store.firstType(b);
		JSONObject detail = new JSONObject().put("cart_id", order.getString("cart_id"))
				.put("building", new JSONObject().put("id", b.getString("id")).put("name", b.getString("name"))
						.put("price", type == null ? "" : type.getString("price")).put("home_image_url", Store.image(b.getString("img"))));
		JSONArray codes = new JSONArray();
		for (JSONObject code : liveCodes(order)) {
			codes.put(new JSONObject().put("support_id", code.getString("support_id")).put("support_title", code.getString("title"))
					.put("coupon_id", code.getString("coupon_id")).put("coupon_status", code.getString("status")));
		}
		detail.put("orders", codes);
		JSONObject car = order.optJSONObject("car");
		if (car != null) {
			detail.put("resultcar", new JSONObject().put("real_name", car.getString("real_name"))
					.put("telephone", car.getString("telephone")).put("coupon_status", car.getString("status")));
		}
		return Action.ok(detail);
	}

	private static JSONObject coupon(JSONObject item, String title, String type) throws Exception {
		return new JSONObject().put("coupon_id", item.getString("coupon_id")).put("title", title)
				.put("end_time", item.getString("end_time")).put("coupon_status", item.getString("status")).put("coupon_type", type);
	}

	private static JSONObject newOrder(Store store, String uid, String bid) throws Exception {
		JSONObject order = new JSONObject().put("cart_id", UserActions.nextId(store.list("orders"), "cart_id", 880001))
				.put("uid", uid).put("bid", bid).put("create_time", Store.now()).put("codes", new JSONArray());
		store.seed().getJSONArray("orders").put(order);
		return order;
	}

	private static JSONObject car(Store store, String realName, String telephone) throws Exception {
		return new JSONObject().put("coupon_id", newCode(store)).put("real_name", realName).put("telephone", telephone)
				.put("status", "3").put("see_time", Store.now()).put("end_time", endTime());
	}

	private static String nextSupportId(Store store) throws Exception {
		List<JSONObject> codes = new ArrayList<>();
		for (JSONObject o : store.list("orders")) {
			codes.addAll(Store.objects(o.getJSONArray("codes")));
		}
		return UserActions.nextId(codes, "support_id", 60001);
	}

	/** A fresh 8-digit code, unique among all codes and car bookings. */
	private static String newCode(Store store) throws Exception {
		String all = store.seed().getJSONArray("orders").toString();
		while (true) {
			String code = String.valueOf(10000000 + RANDOM.nextInt(90000000));
			if (!all.contains("\"" + code + "\"")) {
				return code;
			}
		}
	}

	/** Codes are valid for 30 days. */
	private static String endTime() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 30);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
