package com.example.cn.sharing.commonHttp.okhttp.exce;

/**
 * A failed request: exception holds the message shown to the user.
 */
public class OkhttpException extends Exception {

    public String exception;

    public OkhttpException(String exception) {
        super( exception );
        this.exception = exception;
    }
}
