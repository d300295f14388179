/*
 * Response shape with a numeric code, a message and a list of SuiDao records.
 */
package com.cm.engineer51.httputils;

import com.cm.engineer51.greendao.SuiDao;

import java.util.List;

public class httpresponse {
	public int code;
	public String message;
	public List<SuiDao>data;

}
