// Stand-in for the game's image server (the real one is the game's own and not part of this
// project). A small HTTP server on the JDK: it keeps uploads in memory and answers JSON.
//   POST /upload?oauth=&areaId=&width=&height=  (JPEG body) -> {"code":0,"imageId":"..","url":".."}
//   GET  /state?oauth=&imageId=                             -> {"code":0,"imageId":"..","state":".."}
//   GET  /report?oauth=&imageId=&uid=&areaId=&reason=       -> {"code":0} and the state becomes "reported"
//   GET  /image/<id>                                        -> the uploaded bytes
// A request without oauth is refused (401), an unknown id answers 404.
// Start: java -cp target/classes com.tj.union.imageserver.ImageServer <port>
package com.tj.union.imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageServer {
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final Map<String, String> states = new ConcurrentHashMap<>();
	private final AtomicInteger nextId = new AtomicInteger(1);
	private final HttpServer server;

	public ImageServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String id = query.get("imageId");
			if (path.startsWith("/image/")) {
				byte[] image = images.get(path.substring("/image/".length()));
				send(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image);
			} else if (query.getOrDefault("oauth", "").isEmpty()) {
				json(exchange, 401, "{\"code\":1,\"msg\":\"no oauth\"}");
			} else if (path.equals("/upload")) {
				byte[] body = readAll(exchange.getRequestBody());
				if (body.length == 0) {
					json(exchange, 400, "{\"code\":2,\"msg\":\"no image\"}");
					return;
				}
				String newId = String.valueOf(nextId.getAndIncrement());
				images.put(newId, body);
				states.put(newId, "checking");
				String host = exchange.getRequestHeaders().getFirst("Host");
				json(exchange, 200, "{\"code\":0,\"imageId\":\"" + newId + "\",\"url\":\"http://" + host + "/image/" + newId + "\"}");
			} else if (id == null || !states.containsKey(id)) {
				json(exchange, 404, "{\"code\":3,\"msg\":\"unknown image " + id + "\"}");
			} else if (path.equals("/state")) {
				json(exchange, 200, "{\"code\":0,\"imageId\":\"" + id + "\",\"state\":\"" + states.get(id) + "\"}");
			} else if (path.equals("/report")) {
				states.put(id, "reported");
				json(exchange, 200, "{\"code\":0}");
			} else {
				json(exchange, 404, "{\"code\":4,\"msg\":\"no such action\"}");
			}
		} finally {
			exchange.close();
		}
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static byte[] readAll(InputStream input) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		input.transferTo(bytes);
		return bytes.toByteArray();
	}

	private static void json(HttpExchange exchange, int status, String body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream output = exchange.getResponseBody()) {
				output.write(body);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		new ImageServer(port).start();
		System.out.println("image server on 127.0.0.1:" + port);
	}
}
