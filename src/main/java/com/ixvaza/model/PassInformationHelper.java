/*
 * Lazily created single shared instance that holds one untyped object, so one caller can set data
 * and another can read it back later.
 */
package com.ixvaza.model;

public class PassInformationHelper {

	private static PassInformationHelper instance;
	private Object data;

	public static PassInformationHelper getInstance() {
		if (instance == null) {
			instance = new PassInformationHelper();
		}
		return instance;
	};

	private PassInformationHelper() {}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
