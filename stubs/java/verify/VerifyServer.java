/*
 * Stand-in for the 37 verify server, a game sign-in server: on 127.0.0.1:8037 it takes the form
 * fields pdata (a JSON object) and ptoken, refuses an empty token and otherwise answers state 1
 * with pdata plus a fresh token. Run by hand: java stubs/java/verify/VerifyServer.java
 */
package verify;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VerifyServer {

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8037), 0);
		server.createContext("/verify", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			String pdata = form.getOrDefault("pdata", "").trim(), ptoken = form.getOrDefault("ptoken", "");
			String reply;
			if (ptoken.isEmpty() || !pdata.startsWith("{") || !pdata.endsWith("}")) {
				reply = "{\"state\":0,\"msg\":\"token refused\"}";
			} else {
				String fields = pdata.substring(0, pdata.length() - 1);
				reply = "{\"state\":1,\"data\":" + fields + (fields.trim().equals("{") ? "" : ",")
						+ "\"token\":\"" + UUID.randomUUID() + "\"}}";
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start();
	}
}
