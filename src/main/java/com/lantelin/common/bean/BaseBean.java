package com.lantelin.common.bean;

/**
 * Envelope shared by every answer: code and message. Subclasses add their own data.
 */
public class BaseBean {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
