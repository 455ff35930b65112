package com.privivex.platform.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

import com.privivex.platform.flow.utils.ConfigurationUtil;
import com.privivex.platform.tools.data.JacksonUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Part of the stand-ins for outside systems that receive JSON over HTTP: listens on 127.0.0.1 at
 * the port and path of a url setting (configuration.properties), keeps each JSON body it gets and
 * logs it as the stand-in describes it. A port it can't bind is only logged.
 */
public abstract class JsonReceiverStandIn implements InitializingBean, DisposableBean, HttpHandler {

	private final Logger log = Logger.getLogger(getClass());

	private final String setting;

	private final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

	private HttpServer server;

	protected JsonReceiverStandIn(String setting) {
		this.setting = setting;
	}

	/** the log line for one body received */
	protected abstract String describe(HttpExchange exchange, Map<String, Object> body) throws IOException;

	@Override
	public void afterPropertiesSet() throws Exception {
		String url = ConfigurationUtil.getValue(setting);
		if (url == null) {
			log.warn("stand-in not started: " + setting + " is not set");
			return;
		}
		URI uri = new URI(url);
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
		} catch (IOException e) {
			log.warn("stand-in not started on " + url + ": " + e.getMessage());
			return;
		}
		server.createContext(uri.getPath(), this);
		server.start();
		log.info("stand-in listening on " + url);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		int status = 200;
		String answer = "{\"success\":true}";
		try {
			Map<String, Object> json = JacksonUtils.fromJson(body.toString("UTF-8"), Map.class);
			received.add(json);
			log.info(describe(exchange, json));
		} catch (IllegalArgumentException e) {
			status = 400;
			answer = "{\"success\":false}";
			log.warn("stand-in got no JSON: " + body.toString("UTF-8"));
		}
		byte[] out = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** the bodies received so far, oldest first */
	public List<Map<String, Object>> getReceived() {
		return received;
	}

	@Override
	public void destroy() {
		if (server != null) {
			server.stop(0);
		}
	}
}
