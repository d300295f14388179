/*
 * Response shape with a numeric code, a message and user data holding an id.
 */
package com.cm.engineer51.httputils;

public class UserInfo {
	public int code;
	public String message;
	public InfoBean data;

	public static class InfoBean {
		/** 用户id */
		public String id;
	}
}
