package com.privivex.platform.business;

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
import org.springframework.stereotype.Component;

import com.privivex.platform.flow.utils.ConfigurationUtil;
import com.privivex.platform.tools.data.JacksonUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the business system that DefaultOperation.noticeBusinessSystem tells of an
 * instance's new state: listens on 127.0.0.1 at the port of the setting businessSystem.callback
 * (configuration.properties), accepts the JSON posted to any path under it (the business object's
 * callback url), keeps it and logs which instance reached which state.
 */
@Component
public class BusinessSystemStandIn implements InitializingBean, DisposableBean, HttpHandler {

	private static Logger log = Logger.getLogger(BusinessSystemStandIn.class);

	private final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

	private HttpServer server;

	@Override
	public void afterPropertiesSet() throws Exception {
		String callback = ConfigurationUtil.getValue("businessSystem.callback");
		if (callback == null) {
			log.warn("business system stand-in not started: businessSystem.callback is not set");
			return;
		}
		URI uri = new URI(callback);
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
		} catch (IOException e) {
			log.warn("business system stand-in not started on " + callback + ": " + e.getMessage());
			return;
		}
		server.createContext(uri.getPath(), this);
		server.start();
		log.info("business system stand-in listening on " + callback);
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
			Map<String, Object> notice = JacksonUtils.fromJson(body.toString("UTF-8"), Map.class);
			received.add(notice);
			log.info("business system stand-in at " + exchange.getRequestURI() + ": instance " + notice.get("instanceId") + " (business "
					+ notice.get("businessId") + ") is now in status " + notice.get("status") + " after " + notice.get("operationType"));
		} catch (IllegalArgumentException e) {
			status = 400;
			answer = "{\"success\":false}";
			log.warn("business system stand-in got no JSON: " + body.toString("UTF-8"));
		}
		byte[] out = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** the notices received so far, oldest first */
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
