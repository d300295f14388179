/*
 * Callback for an HTTP call: parsed success with raw JSON, or the error.
 */
package com.cm.engineer51.httputils;

public abstract class HttpCallBack <T> {
//	将json数据回调到逻辑层,然后再处理逻辑里面
	public abstract  void onSuccess (String resultjson,T t);
//	将异常信息返回到逻辑层
	public abstract  void onFail(Throwable ex);
}
