// Stand-in for the app's server: its in-memory store, seeded from data.json beside this file.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data and lookups. Buildings are kept as their seed records, completed at load with the
 * building defaults and with api_tag / api_service / api_support objects; the answer shapes
 * (HouseListItem, HouseDetailInfoItem, albums) are built from them on each request.
 */
public class Store {

	/** Host and path of every image the data names: http://img.server.example/img/<name>.png */
	public static final String IMAGE_BASE = "http://img.server.example/img/";

	private final JSONObject seed;
	private final Map<String, JSONObject> buildings = new LinkedHashMap<>();
	private final List<JSONObject> reviews = new ArrayList<>();
	private final List<JSONObject> feedback = new ArrayList<>();
	private final Map<String, List<String>> favourites = new HashMap<>();
	private final Map<String, String> pages = new HashMap<>();
	private final Map<String, String> verificationCodes = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();

	public Store(JSONObject seed) throws Exception {
		this.seed = seed;
		JSONObject defaults = seed.getJSONObject("building_defaults");
		JSONObject tagNames = new JSONObject();
		for (JSONObject t : list("tags")) {
			tagNames.put(t.getString("id"), t.getString("name"));
		}
		JSONArray all = seed.getJSONArray("buildings");
		for (int i = 0; i < all.length(); i++) {
			JSONObject b = all.getJSONObject(i);
			String id = b.getString("id");
			for (Iterator<String> it = defaults.keys(); it.hasNext();) {
				String key = it.next();
				if (!b.has(key)) {
					b.put(key, defaults.get(key));
				}
			}
			JSONArray tags = new JSONArray();
			for (String tagId : strings(b.getJSONArray("tags"))) {
				tags.put(new JSONObject().put("id", tagId).put("name", tagNames.getString(tagId)));
			}
			b.put("api_tag", tags);
			JSONArray services = new JSONArray();
			JSONArray raw = b.getJSONArray("services");
			for (int s = 0; s < raw.length(); s++) {
				services.put(new JSONObject().put("service_id", id + (s + 1))
						.put("service_type", raw.getJSONArray(s).getString(0)).put("title", raw.getJSONArray(s).getString(1)));
			}
			b.put("api_service", services);
			JSONArray supports = new JSONArray();
			for (String supportId : strings(b.getJSONArray("supports"))) {
				JSONObject sup = seed.getJSONObject("supports").getJSONObject(supportId);
				supports.put(new JSONObject().put("title", sup.getString("title")).put("image_url", sup.getString("image_url")));
			}
			b.put("api_support", supports);
			buildings.put(id, b);
		}
		JSONArray rs = seed.getJSONArray("reviews");
		for (int i = 0; i < rs.length(); i++) {
			JSONObject r = rs.getJSONObject(i);
			JSONArray images = new JSONArray();
			for (int n = 0; n < r.getInt("images"); n++) {
				images.put(image("review"));
			}
			r.put("images", images);
			if (!r.has("head_image")) {
				r.put("head_image", image("head"));
			}
			reviews.add(r);
		}
		JSONObject p = seed.getJSONObject("pages");
		for (Iterator<String> it = p.keys(); it.hasNext();) {
			String key = it.next();
			pages.put(key, p.getString(key));
		}
		for (JSONObject banner : list("banners")) {
			addPage(banner.getString("url"), banner.getString("title"));
		}
	}

	/** The store seeded from the classpath resource /stubserver/data.json. */
	public static Store load() throws Exception {
		try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
			return new Store(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		}
	}

	/** The parsed data.json, for sections that action classes add to it. */
	public JSONObject seed() {
		return seed;
	}

	public static String image(String name) {
		return IMAGE_BASE + name + ".png";
	}

	/** A top-level array of the seed as a list. */
	public List<JSONObject> list(String key) throws Exception {
		return objects(seed.optJSONArray(key));
	}

	/** The array under seed[key][subKey], e.g. ("streets", cityid); empty when absent. */
	public List<JSONObject> list(String key, String subKey) throws Exception {
		return objects(seed.getJSONObject(key).optJSONArray(subKey));
	}

	public JSONObject building(String id) {
		return buildings.get(id);
	}

	/** Every building of all cities, in seed order. */
	public List<JSONObject> buildings() {
		return new ArrayList<>(buildings.values());
	}

	/** The buildings of a city, recommended first (rec descending). */
	public List<JSONObject> buildings(String cityid) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject b : buildings.values()) {
			if (b.optString("cityid").equals(cityid)) {
				out.add(b);
			}
		}
		out.sort(Comparator.comparingInt((JSONObject b) -> -b.optInt("rec")));
		return out;
	}

	/** The first building type (the one the list and the detail page show), or null. */
	public static JSONObject firstType(JSONObject b) {
		JSONArray types = b.optJSONArray("buildingtype");
		return types == null || types.length() == 0 ? null : types.optJSONObject(0);
	}

	/** The price per ㎡ of the first building type, or null when the building has none. */
	public static Double price(JSONObject b) {
		JSONObject t = firstType(b);
		return t == null ? null : number(t.optString("price"));
	}

	public static int priceStatus(JSONObject b) {
		JSONObject t = firstType(b);
		return t == null ? 0 : Integer.parseInt(t.optString("api_price_status", "0"));
	}

	/** HouseListItem shape. */
	public JSONObject listItem(JSONObject b) throws Exception {
		JSONObject t = firstType(b);
		return new JSONObject().put("id", b.getString("id")).put("name", b.getString("name"))
				.put("home_image_url", image(b.getString("img"))).put("lng", b.getString("lng")).put("lat", b.getString("lat"))
				.put("price", t == null ? JSONObject.NULL : t.getString("price"))
				.put("publicity", b.getString("publicity"))
				.put("api_price_status", String.valueOf(priceStatus(b)))
				.put("api_tag", b.getJSONArray("api_tag")).put("api_service", b.getJSONArray("api_service"));
	}

	/** HouseDetailInfoItem shape. */
	public JSONObject detail(JSONObject b) throws Exception {
		JSONObject d = new JSONObject();
		for (String key : new String[] {"id", "name", "address", "lng", "lat", "developer", "property_management_company",
				"open_time", "in_time", "bus", "drinking_water", "gas", "parking_spaces", "plot_ratio", "green_ratio",
				"property_right", "periphery_mating", "trend", "heating", "publicity", "zoom", "api_tag", "api_service",
				"api_support"}) {
			d.put(key, b.get(key));
		}
		d.put("home_image_url", image(b.getString("img")));
		int count = 0;
		for (JSONObject album : albums(b)) {
			count += album.getJSONArray("image").length();
		}
		d.put("api_img_count", String.valueOf(count));
		JSONArray types = new JSONArray();
		for (JSONObject t : objects(b.getJSONArray("buildingtype"))) {
			JSONObject type = new JSONObject(t.toString());
			type.put("property_name", seed.getJSONObject("property_types").getString(t.getString("property_type")));
			type.put("api_service", "");
			types.put(type);
		}
		d.put("buildingtype", types);
		JSONArray rooms = new JSONArray();
		for (int i = 0; i < b.getJSONArray("rooms").length(); i++) {
			JSONArray r = b.getJSONArray("rooms").getJSONArray(i);
			rooms.put(new JSONObject().put("room_id", r.getString(0)).put("title", r.getString(1)).put("image_url", image("plan")));
		}
		d.put("buildingroom", rooms);
		JSONArray reviewList = new JSONArray();
		for (JSONObject r : reviews(b.getString("id"))) {
			JSONArray pictures = new JSONArray();
			for (String url : strings(r.getJSONArray("images"))) {
				pictures.put(new JSONObject().put("image_url", url));
			}
			reviewList.put(new JSONObject().put("username", r.getString("username")).put("content", r.getString("content"))
					.put("create_time", r.getString("create_time")).put("head_image", r.getString("head_image"))
					.put("review_image", pictures));
		}
		d.put("buildingreview", reviewList);
		return d;
	}

	/**
	 * Photo albums {name, image:[{img_id, image_url}]}: the seed's albums [name, count] in order;
	 * an album whose name starts with "户型" holds the floor plans of the building's rooms.
	 * img_id = building id + a two-digit running number, unique over all buildings.
	 */
	public List<JSONObject> albums(JSONObject b) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		String id = b.getString("id");
		int seq = 0;
		JSONArray albums = b.getJSONArray("albums");
		for (int i = 0; i < albums.length(); i++) {
			JSONArray a = albums.getJSONArray(i);
			String name = a.getString(0);
			boolean plans = name.startsWith("户型");
			int n = plans ? b.getJSONArray("rooms").length() : a.getInt(1);
			JSONArray images = new JSONArray();
			for (int k = 0; k < n; k++) {
				seq++;
				images.put(new JSONObject().put("img_id", id + String.format("%02d", seq))
						.put("image_url", image(plans ? "plan" : (k % 2 == 0 ? "photo1" : "photo2"))));
			}
			out.add(new JSONObject().put("name", name).put("image", images));
		}
		return out;
	}

	/**
	 * Reviews of a building, newest first: {bid, username, type ("1" visited), create_time,
	 * see_time, content, head_image, images:[url]}.
	 */
	public synchronized List<JSONObject> reviews(String bid) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : reviews) {
			if (r.optString("bid").equals(bid)) {
				out.add(r);
			}
		}
		out.sort(Comparator.comparing((JSONObject r) -> r.optString("create_time")).reversed());
		return out;
	}

	/** Adds a review in the shape that reviews() gives. */
	public synchronized void addReview(JSONObject review) {
		reviews.add(review);
	}

	/** Feedback received by main/feedback, oldest first: {cityid, uid, question, time}. */
	public synchronized List<JSONObject> feedback() {
		return new ArrayList<>(feedback);
	}

	public synchronized void addFeedback(String cityid, String uid, String question) throws Exception {
		feedback.add(new JSONObject().put("cityid", cityid).put("uid", uid).put("question", question).put("time", now()));
	}

	/** Building ids a user has marked as favourite, newest first. */
	public synchronized List<String> favourites(String uid) {
		List<String> ids = favourites.get(uid);
		List<String> out = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
		Collections.reverse(out);
		return out;
	}

	/** False when the building is already among the user's favourites. */
	public synchronized boolean addFavourite(String uid, String bid) {
		List<String> ids = favourites.computeIfAbsent(uid, k -> new ArrayList<>());
		if (ids.contains(bid)) {
			return false;
		}
		ids.add(bid);
		return true;
	}

	/** Title of the web page at host + path (scheme and query ignored), or null. */
	public synchronized String pageTitle(String hostAndPath) {
		return pages.get(hostAndPath);
	}

	public synchronized void addPage(String url, String title) {
		pages.put(url.replaceFirst("^https?://", "").replaceFirst("[?#].*$", ""), title);
	}

	/** The last verification code made for the phone by login/getverification and not yet used, or null. */
	public synchronized String verificationCode(String phone) {
		return verificationCodes.get(phone);
	}

	/** Keeps the phone's code; null drops it (a code serves once). */
	public synchronized void setVerificationCode(String phone, String code) {
		if (code == null) {
			verificationCodes.remove(phone);
		} else {
			verificationCodes.put(phone, code);
		}
	}

	/** Keeps an uploaded picture and gives its URL: http://img.server.example/img/upload<n>.png */
	public synchronized String addImage(byte[] png) {
		String name = "upload" + (uploads.size() + 1) + ".png";
		uploads.put(name, png);
		return IMAGE_BASE + name;
	}

	/** The bytes of an uploaded picture by file name (e.g. "upload1.png"), or null. */
	public synchronized byte[] uploadedImage(String name) {
		return uploads.get(name);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** A number from text; null for "" or text that is not a number. */
	public static Double number(String text) {
		try {
			return text == null || text.isEmpty() ? null : Double.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static List<JSONObject> objects(JSONArray a) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			out.add(a.getJSONObject(i));
		}
		return out;
	}

	public static List<String> strings(JSONArray a) throws Exception {
		List<String> out = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			out.add(a.getString(i));
		}
		return out;
	}
}
