/*
 * Answers HTTP GET requests that carry an id parameter for the local AndServer server. It
 * URL-decodes the id, stores it in MyApplication under "userName", and replies 200 with the id
 * followed by "mac:" and the device id given to the constructor. A request with no id parameter
 * gets a 400 and a plain-text prompt. Every response body is sent as UTF-8 text.
 */
package com.cm.engineer51.knife;

import com.cm.engineer51.lib.MyApplication;
import com.yanzhenjie.andserver.RequestHandler;
import com.yanzhenjie.andserver.RequestMethod;
import com.yanzhenjie.andserver.annotation.RequestMapping;
import com.yanzhenjie.andserver.util.HttpRequestParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.StringEntity;
import org.apache.httpcore.protocol.HttpContext;

public class LoginHandler implements RequestHandler {
    public String mac;
    public LoginHandler(String mac){
        this.mac=mac;
    }
    @RequestMapping(method = {RequestMethod.GET})
    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        Map<String, String> params = HttpRequestParser.parseParams(request);

        String msg = "";
        // This checks for the key, not the value, so an empty id passes and is stored as an empty
        // user name.
        if (!params.containsKey("id")) {
            msg = "Please show your id";
            StringEntity stringEntity = new StringEntity(msg, "utf-8");

            response.setStatusCode(400);
            response.setEntity(stringEntity);

        }else{
            // Decoding turns percent escapes and plus signs into plain text; for example,
            // id=a%20b+c becomes "a b c".
            String id = URLDecoder.decode(params.get("id"), "utf-8");
            if(!id.equals(null)){
                // For id "42" and mac "X1" the body is "42mac:X1", with no separator before "mac".
                msg=id+"mac:"+mac;
                StringEntity stringEntity = new StringEntity(msg, "utf-8");
                MyApplication.set("userName",id);
                response.setStatusCode(200);
                response.setEntity(stringEntity);

            }else{
                msg="Failed";
                StringEntity stringEntity = new StringEntity(msg, "utf-8");

                response.setStatusCode(400);
                response.setEntity(stringEntity);
            }
        }
    }
}
