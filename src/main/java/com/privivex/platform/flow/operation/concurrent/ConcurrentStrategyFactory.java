/*
 * Maps concurrency-type codes to ConcurrentStrategy instances that are built once when the class
 * loads. newStrategy only reads that shared map, so every caller gets the same instance for a
 * given code.
 */
package com.privivex.platform.flow.operation.concurrent;

import java.util.HashMap;
import java.util.Map;

public class ConcurrentStrategyFactory {

    /**
     * Filled by an anonymous HashMap subclass's initializer with one entry per listed
     * ConcurrentType code and never changed afterwards.
     */
    private static Map<String, ConcurrentStrategy> cache = new HashMap<String, ConcurrentStrategy>() {
        {
            put(ConcurrentType.COMPETITION.getCode(), new CompetitionStrategy());
            put(ConcurrentType.TOGETHER.getCode(), new TogetherStrategy());
            put(ConcurrentType.SERIAL.getCode(), new SerialStrategy());
        }
    };

    public static ConcurrentStrategy newStrategy(String type) {
        // Returns null for any code without an entry, including null.
        return cache.get(type);
    }
}
