/*
 * Stand-in for the app-list server that 应用中心 reads, which cannot be had here. Not part of the
 * app. It serves the apps in apps.txt beside it (one JSON object a line) a page at a time, and the
 * icons in icons/, on 127.0.0.1 only.
 *
 *   java stubs/appserver/AppServer.java PORT [FOLDER]
 *
 * The app's fixed host reaches it through the JVM proxy setting:
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AppServer {
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/appserver");
		List<String> apps = Files.readAllLines(dir.resolve("apps.txt"), StandardCharsets.UTF_8).stream()
				.filter(line -> !line.isBlank()).collect(Collectors.toList());
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// ?type=2&page=P&size=N: page P (from 1) of N apps; next is 0 on the last page.
		server.createContext("/apps/index.php/apps/rec/", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
			String body = "{\"status\":0}";
			try {
				int page = Integer.parseInt(query.get("page"));
				int size = Integer.parseInt(query.get("size"));
				if ("2".equals(query.get("type")) && page > 0 && size > 0) {
					int from = Math.min((page - 1) * size, apps.size());
					int to = Math.min(from + size, apps.size());
					body = "{\"status\":1,\"next\":" + (to < apps.size() ? 1 : 0) + ",\"list\":["
							+ String.join(",", apps.subList(from, to)) + "]}";
				}
			} catch (NumberFormatException e) {
				// a missing or bad number: status 0
			}
			send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/apps/icons/", exchange -> {
			Path icon = dir.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
			if (Files.isRegularFile(icon)) {
				send(exchange, 200, "image/png", Files.readAllBytes(icon));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		System.out.println("AppServer listening on 127.0.0.1:" + port);
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
