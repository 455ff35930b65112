/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.privivex.platform.flow.model;

public class FlowMonitorHandler {

}
