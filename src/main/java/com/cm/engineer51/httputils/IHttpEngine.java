/*
 * Contract for an HTTP backend: GET and POST with string parameters, answered through an
 * HttpCallBack.
 */
package com.cm.engineer51.httputils;

import java.util.Map;

public interface IHttpEngine {
//	定义所有方法
	public void get(String url,Map<String,String> param,HttpCallBack callBack);
	public void post(String url,Map<String,String> param,HttpCallBack callBack);

}
