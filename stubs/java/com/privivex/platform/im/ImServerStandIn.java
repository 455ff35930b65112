package com.privivex.platform.im;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;

import org.springframework.stereotype.Component;

import com.privivex.platform.stubs.JsonReceiverStandIn;
import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the IM server that SysNoticeMsgServiceImpl pushes messages to: listens on
 * 127.0.0.1 at the port and path of the setting imServer.sendMessage (configuration.properties),
 * accepts the pushed JSON, keeps it and logs who it is for and its (decoded) content.
 */
@Component
public class ImServerStandIn extends JsonReceiverStandIn {

	public ImServerStandIn() {
		super("imServer.sendMessage");
	}

	@Override
	protected String describe(HttpExchange exchange, Map<String, Object> message) throws IOException {
		return "IM stand-in received for " + message.get("toUser") + ": " + URLDecoder.decode(String.valueOf(message.get("msgContent")), "UTF-8")
				+ " (mobile " + message.get("mobileMsgUrl") + ", pc " + message.get("pcMsgUrl") + ")";
	}
}
