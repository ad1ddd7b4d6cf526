// Stand-in for the app's server: the knowledge articles (atricle/*, spelt as the app sends them) from the store's "articles" section.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An article is {id, type ("1".."3", labels in "consultation_types"), title, img, author,
 * release_time, keywords:[text], related:[article id], bid (optional building)}. Its content is
 * the web page content(article), which the server serves with the article's title.
 */
public final class ArticleActions {

	private ArticleActions() {
	}

	public static void register(Map<String, Action> routes, Store store) throws Exception {
		for (JSONObject a : store.list("articles")) {
			store.addPage(content(a), a.getString("title"));
		}
		routes.put("atricle/index", p -> new JSONObject().put("status", "200").put("tags", tags(store.list("articles"))));
		// one consultation type, newest first, with the type labels and the keywords of that type
		routes.put("atricle/list", p -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject a : articles(store)) {
				if (p.get("consultation").isEmpty() || a.getString("type").equals(p.get("consultation"))) {
					found.add(a);
				}
			}
			JSONObject types = store.seed().getJSONObject("consultation_types");
			return list(Action.page(found, p)).put("tag", tags(found)).put("consultationType", new JSONObject()
					.put("type1", types.getString("1")).put("type2", types.getString("2")).put("type3", types.getString("3")));
		});
		routes.put("atricle/searchtag", p -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject a : articles(store)) {
				if (Store.strings(a.getJSONArray("keywords")).contains(p.get("keywords"))) {
					found.add(a);
				}
			}
			return list(Action.page(found, p));
		});
		// title contains the text ("" finds all)
		routes.put("atricle/searchlist", p -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject a : articles(store)) {
				if (a.getString("title").contains(p.get("title"))) {
					found.add(a);
				}
			}
			return list(Action.page(found, p));
		});
		// data, related articles and the building (left out when the article names none)
		routes.put("atricle/info", p -> {
			JSONObject a = null;
			for (JSONObject x : store.list("articles")) {
				a = x.getString("id").equals(p.get("aid")) ? x : a;
			}
			if (a == null) {
				return new JSONObject().put("status", "404").put("errorInfo", "文章不存在");
			}
			JSONArray related = new JSONArray();
			for (String id : Store.strings(a.getJSONArray("related"))) {
				for (JSONObject x : store.list("articles")) {
					if (x.getString("id").equals(id)) {
						related.put(new JSONObject().put("id", id).put("title", x.getString("title")));
					}
				}
			}
			JSONObject answer = Action.ok(new JSONObject().put("title", a.getString("title")).put("release_time", a.getString("release_time"))
					.put("author", a.getString("author")).put("content", content(a)).put("keywords", keywords(a)))
					.put("article", related);
			JSONObject b = store.building(a.optString("bid"));
			if (b != null) {
				answer.put("build", new JSONObject().put("id", b.getString("id")).put("name", b.getString("name"))
						.put("address", b.getString("address")).put("home_image_url", Store.image(b.getString("img"))));
			}
			return answer;
		});
	}

	/** The URL of the article's page. */
	static String content(JSONObject a) throws Exception {
		return "http://www.server.example/article/" + a.getString("id") + ".html";
	}

	/** All articles, newest first. */
	private static List<JSONObject> articles(Store store) throws Exception {
		List<JSONObject> all = store.list("articles");
		all.sort(Comparator.comparing((JSONObject a) -> a.optString("release_time")).reversed());
		return all;
	}

	/** {status, data:[{id, title, img, keywords:[{keywords}]}]} */
	private static JSONObject list(List<JSONObject> articles) throws Exception {
		JSONArray data = new JSONArray();
		for (JSONObject a : articles) {
			data.put(new JSONObject().put("id", a.getString("id")).put("title", a.getString("title"))
					.put("img", Store.image(a.getString("img"))).put("keywords", keywords(a)));
		}
		return Action.ok(data);
	}

	private static JSONArray keywords(JSONObject a) throws Exception {
		JSONArray out = new JSONArray();
		for (String k : Store.strings(a.getJSONArray("keywords"))) {
			out.put(new JSONObject().put("keywords", k));
		}
		return out;
	}

	/** The keywords of the articles as tags [{title}], most used first. */
	private static JSONArray tags(List<JSONObject> articles) throws Exception {
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (JSONObject a : articles) {
			for (String k : Store.strings(a.getJSONArray("keywords"))) {
				counts.merge(k, 1, Integer::sum);
			}
		}
		List<String> names = new ArrayList<>(counts.keySet());
		names.sort(Comparator.comparingInt((String k) -> -counts.get(k)));
		JSONArray out = new JSONArray();
		for (String k : names) {
			out.put(new JSONObject().put("title", k));
		}
		return out;
	}
}
