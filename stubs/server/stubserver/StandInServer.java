// Stand-in for the app's server (and the map services the app calls): HTTP, routing by host and path, parameters.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reached through the JVM proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=port()), so
 * requests carry absolute URIs and are routed by host and path:
 * www.server.example/api/<action> and the JSON routes of other hosts (routes keyed host + path),
 * images (img.server.example/img/*, www.house.example/img/*, api.map.baidu.com/staticimage),
 * web pages the store knows a title for; anything else is 404.
 */
public final class StandInServer {

	private static final String API_HOST = "www.server.example";

	private final HttpServer server;
	private final Store store;
	private final Map<String, Action> routes = new HashMap<>();

	private StandInServer(HttpServer server, Store store) throws Exception {
		this.server = server;
		this.store = store;
		MainActions.register(routes, store);
		BuildingActions.register(routes, store);
		FavouriteActions.register(routes, store);
		NearbyActions.register(routes, store);
		UserActions.register(routes, store);
		OrderActions.register(routes, store);
		AddressActions.register(routes, store);
		ArticleActions.register(routes, store);
	}

	/** Starts on 127.0.0.1:port (0 = a free port) with a freshly seeded store. */
	public static StandInServer start(int port) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		StandInServer s = new StandInServer(http, Store.load());
		http.createContext("/", s::handle);
		http.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public Store store() {
		return store;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("server stand-in listening on port " + s.port());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			}
			host = host.toLowerCase();
			String path = uri.getPath() == null ? "/" : uri.getPath();
			Action action = API_HOST.equals(host) && path.startsWith("/api/") ? routes.get(path.substring(5)) : routes.get(host + path);
			if (action != null) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				JSONObject answer;
				// one request at a time over the store; tests reading it can lock the store too
				synchronized (store) {
					answer = action.answer(new Params(uri.getRawQuery(), body));
				}
				send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			String image = null;
			byte[] uploaded = host.equals("img.server.example") && path.startsWith("/img/") ? store.uploadedImage(path.substring(5)) : null;
			if (uploaded != null) {
				send(ex, 200, "image/png", uploaded);
				return;
			}
			if ((host.equals("img.server.example") || host.equals("www.house.example")) && path.startsWith("/img/")) {
				image = "/stubserver" + path;
			} else if (host.equals("api.map.baidu.com") && path.equals("/staticimage")) {
				// Every static map request gets the same map.png whatever its centre, zoom, size
				// or markers, unlike the real static map service, which draws the map those
				// parameters ask for.
				image = "/stubserver/img/map.png";
			}
			if (image != null) {
				try (InputStream in = StandInServer.class.getResourceAsStream(image)) {
					if (in != null) {
						send(ex, 200, "image/png", in.readAllBytes());
						return;
					}
				}
			}
			String title = store.pageTitle(host + path);
			if (title != null) {
				String t = title.replace("&", "&amp;").replace("<", "&lt;");
				String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
						+ "</h1></body></html>";
				send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
				return;
			}
			send(ex, 404, "application/json; charset=utf-8", "{\"status\":\"404\",\"errorInfo\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
