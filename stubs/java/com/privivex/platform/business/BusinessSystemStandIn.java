package com.privivex.platform.business;

import java.util.Map;

import org.springframework.stereotype.Component;

import com.privivex.platform.stubs.JsonReceiverStandIn;
import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the business system that DefaultOperation.noticeBusinessSystem tells of an
 * instance's new state: listens on 127.0.0.1 at the port of the setting businessSystem.callback
 * (configuration.properties), accepts the JSON posted to any path under it (the business object's
 * callback url), keeps it and logs which instance reached which state.
 */
@Component
public class BusinessSystemStandIn extends JsonReceiverStandIn {

	public BusinessSystemStandIn() {
		super("businessSystem.callback");
	}

	@Override
	protected String describe(HttpExchange exchange, Map<String, Object> notice) {
		return "business system stand-in at " + exchange.getRequestURI() + ": instance " + notice.get("instanceId") + " (business "
				+ notice.get("businessId") + ") is now in status " + notice.get("status") + " after " + notice.get("operationType");
	}
}
