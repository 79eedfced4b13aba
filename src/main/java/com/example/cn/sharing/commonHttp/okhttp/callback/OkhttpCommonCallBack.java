package com.example.cn.sharing.commonHttp.okhttp.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;

/**
 * Answer of an OkhttpCommonClient request, called on the main thread.
 * Without a class onSuccess gets the raw body; with one it gets "data" as that class (a List of it
 * when "data" is an array) once "code" is 1. Any failure reaches onFaile as an OkhttpException.
 */
public abstract class OkhttpCommonCallBack {

    private Class<?> mClass;

    public OkhttpCommonCallBack() {
    }

    public OkhttpCommonCallBack(Class<?> clazz) {
        mClass = clazz;
    }

    public abstract void onSuccess(Object o);

    public abstract void onFaile(Object o);

    /** Turns a response body into what onSuccess receives. */
    public Object parseBody(String body) throws OkhttpException {
        if (mClass == null)
            return body;
        JSONObject json;
        try {
            json = JSON.parseObject( body );
        } catch (RuntimeException e) {
            throw new OkhttpException( "数据解析失败" );
        }
        if (json == null || !"1".equals( json.getString( "code" ) )) {
            String msg = json == null ? null : json.getString( "msg" );
            throw new OkhttpException( TextUtils.isEmpty( msg ) ? "请求失败" : msg );
        }
        Object data = json.get( "data" );
        try {
            if (mClass == String.class)
                return data == null ? "" : data.toString();
            if (data == null)
                return null;
            if (data instanceof JSONArray)
                return JSON.parseArray( ( (JSONArray) data ).toJSONString(), mClass );
            return JSON.parseObject( data.toString(), mClass );
        } catch (RuntimeException e) {
            throw new OkhttpException( "数据解析失败" );
        }
    }
}
