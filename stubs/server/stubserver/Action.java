// Stand-in for the app's server: one server action and the answer shapes the actions share.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;

/** One route of the stand-in: computes a JSON answer from the request parameters. */
public interface Action {

	JSONObject answer(Params p) throws Exception;

	/** {status:"200", data} */
	static JSONObject ok(Object data) throws Exception {
		return new JSONObject().put("status", "200").put("data", data);
	}

	/** The SentDataResponse shape: {status, data:message}. */
	static JSONObject sent(String status, String message) throws Exception {
		return new JSONObject().put("status", status).put("data", message);
	}

	static JSONArray array(Collection<JSONObject> items) {
		JSONArray a = new JSONArray();
		for (JSONObject o : items) {
			a.put(o);
		}
		return a;
	}

	/** The offset/limit window of a list; an empty limit means no limit. */
	static <T> List<T> page(List<T> all, Params p) {
		int from = Math.min(Math.max(p.getInt("offset", 0), 0), all.size());
		int limit = p.getInt("limit", -1);
		int to = limit < 0 ? all.size() : Math.min(all.size(), from + limit);
		return all.subList(from, to);
	}
}
