package com.example.cn.sharing.commonModel;

/**
 * The server's reply envelope: code "1" is success, msg its message.
 */
public class BaseBean {

    public String code;
    public String msg;

    public String getCode() {
        return code;
    }
}
