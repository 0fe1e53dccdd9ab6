/*
 * Stand-in for the BaijiaYun SDK's error (com.baijiahulian.livecore.context.LPError): a code and
 * a message, thrown/handed on as a Throwable.
 */
package com.baijiahulian.livecore.context;

public class LPError extends Exception {

    private final int code;

    public LPError(int code, String message) {
        super(message);
        this.code = code;
    }

    public LPError(int code, Exception cause) {
        super(cause.getMessage(), cause);
        this.code = code;
    }
}
