/*
 * Serializable envelope for remote call results: a success flag that stays false until set, a
 * message, the payload already serialized as a JSON string, and error text.
 */
package com.privivex.platform.base.utils;

import java.io.Serializable;

/**
 * Dubbo 服务的统一返回：是否成功、提示、结果 json、异常信息
 */
public class DubboServiceResultInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean sucess;

	private String msg;

	private String result;

	private String exceptionMsg;

	public boolean isSucess() {
		return sucess;
	}

	public void setSucess(boolean sucess) {
		this.sucess = sucess;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getExceptionMsg() {
		return exceptionMsg;
	}

	public void setExceptionMsg(String exceptionMsg) {
		this.exceptionMsg = exceptionMsg;
	}
}
