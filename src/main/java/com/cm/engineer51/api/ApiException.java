/*
 * Unchecked exception whose message is the HttpResult's content, read before the constructor
 * overwrites that content with a fixed string.
 */
package com.cm.engineer51.api;

import com.cm.engineer51.bean.HttpResult;

public class ApiException extends RuntimeException {

    public ApiException(HttpResult resultResponse) {
        super(resultResponse.getContent());
        resultResponse.setContent("请打开网络连接");
    }

}
