// Stand-in for the app's server: the map cloud's nearby search (api.map.baidu.com/geosearch/v3/nearby) over the store's buildings.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class NearbyActions {

	private NearbyActions() {
	}

	public static void register(Map<String, Action> routes, Store store) {
		// location "lng,lat", radius in metres (default 1000), sortby "distance:1" nearest first or
		// "distance:-1", page_index/page_size (default 0/10)
		routes.put("api.map.baidu.com/geosearch/v3/nearby", p -> {
			// Only location, radius, sortby, page_index and page_size are read; ak, geotable_id, q
			// and filter are ignored and never checked, unlike the real nearby search, which
			// requires ak and geotable_id.
			String[] location = p.get("location").split(",");
			Double lng = location.length == 2 ? Store.number(location[0].trim()) : null;
			Double lat = location.length == 2 ? Store.number(location[1].trim()) : null;
			if (lng == null || lat == null) {
				return new JSONObject().put("status", 2).put("message", "location参数错误");
			}
			int radius = p.getInt("radius", 1000);
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject b : store.buildings()) {
				double bLng = Double.parseDouble(b.getString("lng")), bLat = Double.parseDouble(b.getString("lat"));
				long distance = Math.round(distance(lat, lng, bLat, bLng));
				if (distance <= radius) {
					found.add(new JSONObject().put("building_id", b.getString("id")).put("title", b.getString("name"))
							.put("address", b.getString("address")).put("home_image_url", "/img/" + b.getString("img") + ".png")
							.put("location", new JSONArray().put(bLng).put(bLat)).put("distance", distance));
				}
			}
			Comparator<JSONObject> near = Comparator.comparingLong(o -> o.optLong("distance"));
			found.sort(p.get("sortby").equals("distance:-1") ? near.reversed() : near);
			int size = p.getInt("page_size", 10), from = Math.min(found.size(), p.getInt("page_index", 0) * size);
			List<JSONObject> page = found.subList(from, Math.min(found.size(), from + size));
			return new JSONObject().put("status", 0).put("total", found.size()).put("size", page.size())
					.put("contents", Action.array(page));
		});
	}

	/** Haversine distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
