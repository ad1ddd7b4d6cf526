// Stand-in for the app's server: the building/* actions (search, filters, sorting, detail, photos, reviews).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class BuildingActions {

	private BuildingActions() {
	}

	public static void register(Map<String, Action> routes, Store store) {
		routes.put("building/findbuilding", p -> {
			List<JSONObject> found = find(store, p);
			return new JSONObject().put("status", "200").put("count", found.size()).put("data", items(store, Action.page(found, p)));
		});
		// never sent by the app: tag search and name search as plain lists
		routes.put("building/index", p -> Action.ok(items(store, Action.page(find(store, p), p))));
		routes.put("building/findbuildingname", p -> Action.ok(items(store, Action.page(find(store, p), p))));
		// autocomplete: {data:[{id, name}]} of the names that contain the text
		routes.put("building/nowfindbuildingname", p -> {
			List<JSONObject> names = new ArrayList<>();
			for (JSONObject b : store.buildings(p.get("cityid"))) {
				if (b.getString("name").contains(p.get("building_name"))) {
					names.add(new JSONObject().put("id", b.getString("id")).put("name", b.getString("name")));
				}
			}
			return Action.ok(Action.array(Action.page(names, p)));
		});
		routes.put("building/info", p -> {
			JSONObject b = store.building(p.get("bid"));
			if (b == null) {
				return new JSONObject().put("status", "404").put("errorInfo", "楼盘不存在");
			}
			return Action.ok(store.detail(b));
		});
		routes.put("building/image", p -> {
			JSONObject b = store.building(p.get("bid"));
			return Action.ok(Action.array(b == null ? new ArrayList<>() : store.albums(b)));
		});
		// reviews of a building, newest first; type "1" keeps only reviewers who have visited
		routes.put("building/review", p -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject r : store.reviews(p.get("bid"))) {
				if (p.get("type").isEmpty() || p.get("type").equals(r.getString("type"))) {
					JSONArray pictures = new JSONArray();
					for (String url : Store.strings(r.getJSONArray("images"))) {
						pictures.put(new JSONObject().put("image", url));
					}
					rows.add(new JSONObject().put("username", r.getString("username")).put("type", r.getString("type"))
							.put("content", r.getString("content")).put("create_time", r.getString("create_time"))
							.put("see_time", r.getString("see_time")).put("review_image", pictures));
				}
			}
			return Action.ok(Action.array(Action.page(rows, p)));
		});
	}

	private static JSONArray items(Store store, List<JSONObject> buildings) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject b : buildings) {
			a.put(store.listItem(b));
		}
		return a;
	}

	/**
	 * The city's buildings that pass every non-empty filter, sorted as asked: by price or by
	 * api_price_status when that key is "ASC"/"DESC", else by recommendation (DESC unless "ASC").
	 */
	static List<JSONObject> find(Store store, Params p) throws Exception {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject b : store.buildings(p.get("cityid"))) {
			if (matches(b, p)) {
				found.add(b);
			}
		}
		if (!p.get("price").isEmpty()) {
			boolean desc = p.get("price").equalsIgnoreCase("DESC");
			// buildings without a price come last either way
			found.sort(Comparator.comparing((JSONObject b) -> Store.price(b),
					Comparator.nullsLast(desc ? Comparator.<Double>reverseOrder() : Comparator.<Double>naturalOrder())));
		} else if (!p.get("api_price_status").isEmpty()) {
			Comparator<JSONObject> byStatus = Comparator.comparingInt(Store::priceStatus);
			found.sort(p.get("api_price_status").equalsIgnoreCase("DESC") ? byStatus.reversed() : byStatus);
		} else if (p.get("recommended").equalsIgnoreCase("ASC")) {
			found.sort(Comparator.comparingInt((JSONObject b) -> b.optInt("rec")));
		}
		return found;
	}

	private static boolean matches(JSONObject b, Params p) throws Exception {
		if (!b.getString("name").contains(p.get("building_name"))) {
			return false;
		}
		if (!p.get("area_id").isEmpty() && !p.get("area_id").equals(b.getString("street"))) {
			return false;
		}
		if (!p.get("tag_id").isEmpty() && !Store.strings(b.getJSONArray("tags")).contains(p.get("tag_id"))) {
			return false;
		}
		List<JSONObject> types = Store.objects(b.getJSONArray("buildingtype"));
		if (!p.get("publicity").isEmpty()) {
			boolean any = false;
			for (JSONObject t : types) {
				any |= t.getString("property_type").equals(p.get("publicity"));
			}
			if (!any) {
				return false;
			}
		}
		if (!p.get("room_id").isEmpty()) {
			boolean any = false;
			JSONArray rooms = b.getJSONArray("rooms");
			for (int i = 0; i < rooms.length(); i++) {
				any |= rooms.getJSONArray(i).getString(0).equals(p.get("room_id"));
			}
			if (!any) {
				return false;
			}
		}
		Double minPrice = Store.number(p.get("min_price")), maxPrice = Store.number(p.get("max_price"));
		if (minPrice != null || maxPrice != null) {
			Double price = Store.price(b);
			if (price == null || (minPrice != null && price < minPrice) || (maxPrice != null && price > maxPrice)) {
				return false;
			}
		}
		// area: the building's range (smallest min_area to largest max_area of its types) must overlap the asked one
		Double minArea = Store.number(p.get("min_area")), maxArea = Store.number(p.get("max_area"));
		if (minArea != null || maxArea != null) {
			if (types.isEmpty()) {
				return false;
			}
			double low = Double.MAX_VALUE, high = 0;
			for (JSONObject t : types) {
				low = Math.min(low, Double.parseDouble(t.getString("min_area")));
				high = Math.max(high, Double.parseDouble(t.getString("max_area")));
			}
			if ((minArea != null && high < minArea) || (maxArea != null && low > maxArea)) {
				return false;
			}
		}
		return true;
	}
}
