// Stand-in for the app's server: favourite buildings (user/getbuilding adds one, collections lists them).
package stubserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FavouriteActions {

	private FavouriteActions() {
	}

	public static void register(Map<String, Action> routes, Store store) {
		routes.put("user/getbuilding", p -> {
			if (p.get("uid").isEmpty()) {
				return Action.sent("400", "请先登录");
			}
			if (store.building(p.get("building_id")) == null) {
				return Action.sent("404", "楼盘不存在");
			}
			if (!store.addFavourite(p.get("uid"), p.get("building_id"))) {
				return Action.sent("201", "您已收藏过该楼盘");
			}
			return Action.sent("200", "收藏成功");
		});
		// the user's favourites in the city (all cities when cityid is empty), newest first
		routes.put("collections", p -> {
			List<JSONObject> items = new ArrayList<>();
			for (String id : store.favourites(p.get("uid"))) {
				JSONObject b = store.building(id);
				if (p.get("cityid").isEmpty() || p.get("cityid").equals(b.getString("cityid"))) {
					items.add(store.listItem(b));
				}
			}
			return Action.ok(Action.array(items));
		});
	}
}
