/*
 * Parses JSON text into a new instance of clazz through fastjson.
 */
package com.example.cn.sharing.commonHttp.okhttp.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to bean.
 */
public class FastJsonUtil {

    public static <T> T toBean(String json, Class<T> clazz) {
        return JSON.parseObject( json, clazz );
    }
}
