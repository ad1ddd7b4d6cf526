// Stand-in for the app's server: the user's car-booking contacts (address/*, kept in the store's "addresses" section) and writing a review (building/reviewadd).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A contact is {address_id, uid, real_name, telephone}. */
public final class AddressActions {

	private AddressActions() {
	}

	public static void register(Map<String, Action> routes, Store store) {
		// always sends data: error "1" when the user has no contacts
		routes.put("address/index", p -> {
			JSONArray list = new JSONArray();
			for (JSONObject a : addresses(store, p.get("uid"))) {
				list.put(new JSONObject().put("address_id", a.getString("address_id")).put("real_name", a.getString("real_name"))
						.put("telephone", a.getString("telephone")));
			}
			return Action.ok(new JSONObject().put("error", list.length() == 0 ? "1" : "0").put("address", list));
		});
		routes.put("address/create", p -> {
			if (UserActions.user(store, p.get("uid")) == null) {
				return Action.sent("401", "请先登录");
			}
			JSONObject wrong = check(p);
			if (wrong != null) {
				return wrong;
			}
			store.seed().getJSONArray("addresses").put(new JSONObject().put("address_id", UserActions.nextId(store.list("addresses"), "address_id"))
					.put("uid", p.get("uid")).put("real_name", p.get("real_name")).put("telephone", p.get("telephone")));
			return Action.sent("200", "添加成功");
		});
		routes.put("address/update", p -> {
			JSONObject a = address(store, p.get("uid"), p.get("address_id"));
			if (a == null) {
				return Action.sent("404", "联系人不存在");
			}
			JSONObject wrong = check(p);
			if (wrong != null) {
				return wrong;
			}
			a.put("real_name", p.get("real_name")).put("telephone", p.get("telephone"));
			return Action.sent("200", "修改成功");
		});
		routes.put("address/delete", p -> {
			JSONArray all = store.seed().getJSONArray("addresses");
			for (int i = 0; i < all.length(); i++) {
				JSONObject a = all.getJSONObject(i);
				if (a.getString("uid").equals(p.get("uid")) && a.getString("address_id").equals(p.get("address_id"))) {
					all.remove(i);
					return Action.sent("200", "删除成功");
				}
			}
			return Action.sent("404", "联系人不存在");
		});
		// image: comma-joined Base64 pictures (or ""); each is kept and served as an image of the review
		routes.put("building/reviewadd", p -> {
			JSONObject user = UserActions.user(store, p.get("uid"));
			if (user == null) {
				return Action.sent("401", "请先登录");
			}
			JSONObject b = store.building(p.get("bid"));
			if (b == null) {
				return Action.sent("404", "楼盘不存在");
			}
			if (p.get("content").isEmpty()) {
				return Action.sent("400", "请输入评论内容");
			}
			JSONArray images = new JSONArray();
			for (String picture : p.get("image").split(",")) {
				if (!picture.trim().isEmpty()) {
					byte[] png = UserActions.decode(picture);
					if (png == null) {
						return Action.sent("400", "图片格式错误");
					}
					images.put(store.addImage(png));
				}
			}
			// a reviewer who has been driven to the building counts as visited
			String seeTime = "";
			for (JSONObject order : OrderActions.orders(store, user.getString("id"))) {
				JSONObject car = order.optJSONObject("car");
				if (seeTime.isEmpty() && car != null && order.getString("bid").equals(b.getString("id")) && car.getString("status").equals("4")) {
					seeTime = car.getString("see_time").substring(0, 10);
				}
			}
			store.addReview(new JSONObject().put("bid", b.getString("id")).put("uid", user.getString("id"))
					.put("username", user.getString("nickname")).put("type", seeTime.isEmpty() ? "0" : "1")
					.put("create_time", Store.now()).put("see_time", seeTime).put("content", p.get("content"))
					.put("head_image", UserActions.head(user)).put("images", images));
			return Action.sent("200", "评论成功，正在等待审核");
		});
	}

	private static JSONObject check(Params p) throws Exception {
		if (p.get("real_name").isEmpty()) {
			return Action.sent("400", "请输入联系人姓名");
		}
		if (!p.get("telephone").matches("\\d{11}")) {
			return Action.sent("400", "请输入有效手机号码");
		}
		return null;
	}

	/** The user's contacts in the order they were added (live objects). */
	static List<JSONObject> addresses(Store store, String uid) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : store.list("addresses")) {
			if (!uid.isEmpty() && a.getString("uid").equals(uid)) {
				out.add(a);
			}
		}
		return out;
	}

	static JSONObject address(Store store, String uid, String addressId) throws Exception {
		for (JSONObject a : addresses(store, uid)) {
			if (a.getString("address_id").equals(addressId)) {
				return a;
			}
		}
		return null;
	}
}
