// Stand-in for the app's server: the main/* actions (cities, home list, banners, filter lists, help, feedback, version).
package stubserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MainActions {

	private MainActions() {
	}

	public static void register(Map<String, Action> routes, Store store) {
		routes.put("main/city", p -> Action.ok(Action.array(store.list("cities"))));
		// the home list: the city's buildings, recommended first, paged by offset/limit
		routes.put("main/index", p -> {
			List<JSONObject> items = new ArrayList<>();
			for (JSONObject b : Action.page(store.buildings(p.get("cityid")), p)) {
				items.add(store.listItem(b));
			}
			return Action.ok(Action.array(items));
		});
		routes.put("main/activity", p -> {
			List<JSONObject> banners = new ArrayList<>();
			for (JSONObject b : store.list("banners")) {
				if (b.getString("cityid").equals(p.get("cityid"))) {
					banners.add(new JSONObject().put("title", b.getString("title")).put("description", b.getString("description"))
							.put("image_url", Store.image(b.getString("img"))).put("url", b.getString("url")));
				}
			}
			return Action.ok(Action.array(banners));
		});
		routes.put("main/help", p -> Action.ok(Action.array(store.list("help"))));
		routes.put("main/feedback", p -> {
			if (p.get("question").isEmpty()) {
				return Action.sent("400", "反馈内容不能为空");
			}
			store.addFeedback(p.get("cityid"), p.get("uid"), p.get("question"));
			return Action.sent("200", "反馈成功");
		});
		routes.put("main/street", p -> Action.ok(Action.array(store.list("streets", p.get("cityid")))));
		routes.put("main/area", p -> Action.ok(Action.array(store.list("areas"))));
		routes.put("main/tag", p -> Action.ok(Action.array(store.list("tags"))));
		routes.put("main/price", p -> Action.ok(Action.array(store.list("prices"))));
		routes.put("main/room", p -> Action.ok(Action.array(store.list("rooms", p.get("property_id")))));
		routes.put("main/version", p -> Action.ok(store.seed().getJSONObject("version")));
	}
}
