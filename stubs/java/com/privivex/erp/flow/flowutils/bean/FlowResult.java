package com.privivex.erp.flow.flowutils.bean;

import java.io.Serializable;

/**
 * Stand-in for the ERP's FlowResult: the answer the ERP expects from its CommonService (a
 * success flag and a result). Written from CommonServiceImpl's use of it.
 */
public class FlowResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;

	private T result;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
