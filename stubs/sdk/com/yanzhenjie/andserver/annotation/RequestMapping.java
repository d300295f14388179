/*
 * Stand-in for AndServer 1.1's com.yanzhenjie.andserver.annotation.RequestMapping (AndServer 1.1 is
 * not served by Maven). Put on RequestHandler.handle, it names the HTTP methods the handler accepts;
 * the server answers 405 to any other method.
 */
package com.yanzhenjie.andserver.annotation;

import com.yanzhenjie.andserver.RequestMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestMapping {
    RequestMethod[] method() default {};
}
