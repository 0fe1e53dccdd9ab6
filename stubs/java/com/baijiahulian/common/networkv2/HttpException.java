/*
 * Stand-in for the BaijiaYun SDK's request failure (com.baijiahulian.common.networkv2).
 */
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {

    HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
