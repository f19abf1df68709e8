package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.net.ssl.SSLContext;

/** Stand-in for the Vellalin back end, in memory, over HTTPS on this machine. Billing is unpaid unless a test overrides paid. */
public class Backend implements HttpHandler {

	/** name to { password, mid } */
	private final Map<String, String[]> users = new HashMap<String, String[]>();

	/** token to mid */
	private final Map<String, String> tokens = new HashMap<String, String>();

	/** app ids that reported their start */
	private final Set<String> games = new TreeSet<String>();

	/** mid to the game server that the user chose */
	public final Map<String, String> servers = new HashMap<String, String>();

	private HttpsServer server;

	public void start() throws Exception {
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	protected boolean paid(Map<String, String> order) {
		return false;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
		while (body.hasNext()) {
			String[] pair = body.next().split("=", 2);
			p.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
		}
		String path = exchange.getRequestURI().getPath();
		try {
			JSONObject answer = answer(path, p, users.get(p.get("username")));
			byte[] bytes = String.valueOf(answer == null ? "" : answer).getBytes("UTF-8");
			exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private JSONObject answer(String path, Map<String, String> p, String[] user) throws JSONException {
		switch (path) {
		case "/user/register":
			if (user != null)
				return reply(1, "user name taken", null);
			users.put(p.get("username"), user = new String[] { p.get("password"), String.valueOf(1000 + users.size()) });
			// falls through: the new user is signed in
		case "/user/login":
			if (user == null || !user[0].equals(p.get("password")))
				return reply(1, "wrong user name or password", null);
			String token = UUID.randomUUID().toString();
			tokens.put(token, user[1]);
			return reply(0, "ok", new JSONObject().put("mid", user[1]).put("token", token)
					.put("username", p.get("username")));
		case "/user/logout":
			boolean signedIn = p.get("mid").equals(tokens.remove(p.get("token")));
			return reply(signedIn ? 0 : 1, signedIn ? "ok" : "not signed in", null);
		case "/pay/order":
			boolean paid = paid(p);
			return reply(paid ? 0 : 1, paid ? "ok" : "unpaid", new JSONObject().put("state", paid ? "paid" : "unpaid"));
		case "/game/start":
			games.add(p.get("appid"));
			return reply(0, "ok", null);
		case "/game/cpsid":
			servers.put(p.get("mid"), p.get("sid"));
			return reply(0, "ok", null);
		case "/game/list":
		case "/gift/list":
			JSONArray list = new JSONArray();
			for (String id : games)
				list.put(new JSONObject().put("id", id).put("name", (path.startsWith("/gift") ? "新手礼包 game " : "game ") + id));
			return reply(0, "ok", null).put("data", list);
		case "/version":
			return reply(0, "ok", new JSONObject().put("version", "1.0").put("url", "https://app.backend.example:8080/" + p.get("appid") + ".apk"));
		}
		return null;
	}

	private static JSONObject reply(int code, String msg, JSONObject data) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg).put("data", data);
	}
}
