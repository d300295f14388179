/*
 * Response shape with a code, a message and a data block holding remote_port.
 */
package com.cm.engineer51.httputils;

public class PostResultBean {

	public String code;
	public String message;
	public Data data;

	public static class Data {
		public String remote_port;
	}
}
