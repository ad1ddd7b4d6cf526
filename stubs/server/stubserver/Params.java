// Stand-in for the app's server: the parameters of one request.
package stubserver;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters from the query string, a form-urlencoded body or a JSON body, merged (the body wins).
 * The app sends a null field as the text "null"; it is kept as "".
 */
public final class Params {

	private final Map<String, String> values = new LinkedHashMap<>();

	Params(String rawQuery, String body) throws Exception {
		addForm(rawQuery);
		if (body != null && body.trim().startsWith("{")) {
			JSONObject json = new JSONObject(body.trim());
			for (Iterator<String> it = json.keys(); it.hasNext();) {
				String key = it.next();
				put(key, json.isNull(key) ? "" : json.optString(key));
			}
		} else {
			addForm(body);
		}
	}

	private void addForm(String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private void put(String key, String value) {
		values.put(key, "null".equals(value) ? "" : value);
	}

	/** The value, or "" when absent. */
	public String get(String key) {
		String v = values.get(key);
		return v == null ? "" : v.trim();
	}

	public int getInt(String key, int fallback) {
		try {
			return Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
