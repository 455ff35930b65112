package com.privivex.platform.im;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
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
 * Stand-in for the IM server that SysNoticeMsgServiceImpl pushes messages to: listens on
 * 127.0.0.1 at the port and path of the setting imServer.sendMessage (configuration.properties),
 * accepts the pushed JSON, keeps it and logs who it is for and its (decoded) content.
 */
@Component
public class ImServerStandIn implements InitializingBean, DisposableBean, HttpHandler {

	private static Logger log = Logger.getLogger(ImServerStandIn.class);

	private final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

	private HttpServer server;

	@Override
	public void afterPropertiesSet() throws Exception {
		String sendUrl = ConfigurationUtil.getValue("imServer.sendMessage");
		if (sendUrl == null) {
			log.warn("IM stand-in not started: imServer.sendMessage is not set");
			return;
		}
		URI uri = new URI(sendUrl);
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
		} catch (IOException e) {
			log.warn("IM stand-in not started on " + sendUrl + ": " + e.getMessage());
			return;
		}
		server.createContext(uri.getPath(), this);
		server.start();
		log.info("IM stand-in listening on " + sendUrl);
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
			Map<String, Object> message = JacksonUtils.fromJson(body.toString("UTF-8"), Map.class);
			received.add(message);
			log.info("IM stand-in received for " + message.get("toUser") + ": " + URLDecoder.decode(String.valueOf(message.get("msgContent")), "UTF-8")
					+ " (mobile " + message.get("mobileMsgUrl") + ", pc " + message.get("pcMsgUrl") + ")");
		} catch (IllegalArgumentException e) {
			status = 400;
			answer = "{\"success\":false}";
			log.warn("IM stand-in got no JSON: " + body.toString("UTF-8"));
		}
		byte[] out = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** the messages received so far, oldest first */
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
