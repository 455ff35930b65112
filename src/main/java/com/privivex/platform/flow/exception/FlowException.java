/*
 * Unchecked exception for flow errors. Because it extends RuntimeException, callers can throw it
 * without declaring it. The three constructors pass a message, a cause, or both to the superclass.
 */
package com.privivex.platform.flow.exception;

/**
 * 流程异常
 */
public class FlowException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FlowException(String message) {
		super(message);
	}

	public FlowException(Throwable cause) {
		super(cause);
	}

	public FlowException(String message, Throwable cause) {
		super(message, cause);
	}
}
