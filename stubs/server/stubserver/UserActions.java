// Stand-in for the app's server: accounts (login/* and the user/* profile actions); users live in the store's "users" section.
package stubserver;

import org.json.JSONObject;

import java.util.Base64;
import java.util.Map;
import java.util.Random;

/**
 * A user is {id, telephone, password, nickname, cityid, head (avatar URL, seeded users get the
 * head image)}. SMS is a device: login/getverification prints the code to the log and keeps it
 * in the store (Store.verificationCode(phone)); a code serves once.
 */
public final class UserActions {

	private static final Random RANDOM = new Random();

	private UserActions() {
	}

	public static void register(Map<String, Action> routes, Store store) {
		routes.put("login/getverification", p -> {
			String phone = p.get("telephone");
			if (!phone.matches("\\d{11}")) {
				return Action.sent("400", "请输入11位手机号码");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			store.setVerificationCode(phone, code);
			System.out.println("verification code for " + phone + ": " + code);
			return Action.sent("200", "验证码已发送");
		});
		// SMS login; a phone seen for the first time becomes a new user (the register path)
		routes.put("login/quicklogin", p -> {
			String phone = p.get("telephone");
			if (!checkCode(store, phone, p.get("verify"))) {
				return new JSONObject().put("status", "400").put("errorInfo", "验证码错误");
			}
			JSONObject user = userByPhone(store, phone);
			if (user == null) {
				user = new JSONObject().put("id", nextId(store.list("users"), "id")).put("telephone", phone).put("password", "")
						.put("nickname", phone.substring(0, 3) + "****" + phone.substring(7))
						.put("cityid", p.get("cityid").isEmpty() ? "1" : p.get("cityid")).put("head", Store.image("head"));
				store.seed().getJSONArray("users").put(user);
			}
			return Action.ok(new JSONObject().put("id", user.getString("id")));
		});
		routes.put("login/login", p -> {
			JSONObject user = userByPhone(store, p.get("telephone"));
			if (user == null || user.getString("password").isEmpty() || !user.getString("password").equals(p.get("password"))) {
				return new JSONObject().put("status", "400").put("errorInfo", "用户名或密码错误");
			}
			return Action.ok(new JSONObject().put("id", user.getString("id")).put("head_image", head(user)));
		});
		routes.put("login/findpwd", p -> {
			String phone = p.get("telephone");
			if (!checkCode(store, phone, p.get("verify"))) {
				return Action.sent("400", "验证码错误");
			}
			JSONObject user = userByPhone(store, phone);
			if (user == null) {
				return Action.sent("404", "该手机号尚未注册");
			}
			user.put("password", p.get("password"));
			return Action.sent("200", "密码修改成功，请重新登录");
		});
		// the personal page: name, city, avatar (sent as users.building_name, where the app reads it) and counts
		routes.put("user/index", p -> {
			JSONObject user = user(store, p.get("uid"));
			if (user == null) {
				return new JSONObject().put("status", "404").put("errorInfo", "用户不存在");
			}
			String uid = user.getString("id");
			int reviews = 0;
			for (JSONObject b : store.buildings()) {
				for (JSONObject r : store.reviews(b.getString("id"))) {
					reviews += uid.equals(r.optString("uid")) ? 1 : 0;
				}
			}
			JSONObject profile = new JSONObject().put("nikename", user.getString("nickname"))
					.put("city_name", cityName(store, user.getString("cityid"))).put("building_name", head(user));
			return Action.ok(new JSONObject().put("order", String.valueOf(OrderActions.liveOrders(store, uid).size()))
					.put("evaluation", String.valueOf(reviews)).put("collection", String.valueOf(store.favourites(uid).size()))
					.put("users", profile));
		});
		routes.put("user/nickname", p -> change(store, p, "nickname", p.get("nickname"), "昵称修改成功"));
		routes.put("user/password", p -> change(store, p, "password", p.get("password"), "密码修改成功"));
		routes.put("user/header", p -> {
			byte[] png = decode(p.get("head"));
			if (png == null || png.length == 0) {
				return Action.sent("400", "头像上传失败");
			}
			return change(store, p, "head", store.addImage(png), "头像上传成功");
		});
	}

	private static JSONObject change(Store store, Params p, String key, String value, String done) throws Exception {
		JSONObject user = user(store, p.get("uid"));
		if (user == null) {
			return Action.sent("404", "用户不存在");
		}
		user.put(key, value);
		return Action.sent("200", done);
	}

	/** True when the code is the phone's kept one; the code is then used up. */
	private static boolean checkCode(Store store, String phone, String code) {
		if (code.isEmpty() || !code.equals(store.verificationCode(phone))) {
			return false;
		}
		store.setVerificationCode(phone, null);
		return true;
	}

	/** Base64 (line breaks allowed) to bytes; null when it is not Base64. */
	static byte[] decode(String base64) {
		try {
			return Base64.getMimeDecoder().decode(base64);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	static JSONObject user(Store store, String uid) throws Exception {
		for (JSONObject u : store.list("users")) {
			if (u.getString("id").equals(uid)) {
				return u;
			}
		}
		return null;
	}

	static JSONObject userByPhone(Store store, String phone) throws Exception {
		for (JSONObject u : store.list("users")) {
			if (u.getString("telephone").equals(phone)) {
				return u;
			}
		}
		return null;
	}

	static String head(JSONObject user) {
		return user.optString("head", Store.image("head"));
	}

	static String cityName(Store store, String cityid) throws Exception {
		for (JSONObject c : store.list("cities")) {
			if (c.getString("id").equals(cityid)) {
				return c.getString("name");
			}
		}
		return "";
	}

	/** One more than the largest numeric value of key in the records (or start when there are none). */
	static String nextId(Iterable<JSONObject> records, String key, long start) {
		long max = start - 1;
		for (JSONObject r : records) {
			max = Math.max(max, Long.parseLong(r.optString(key, "0")));
		}
		return String.valueOf(max + 1);
	}

	static String nextId(Iterable<JSONObject> records, String key) {
		return nextId(records, key, 1);
	}
}
