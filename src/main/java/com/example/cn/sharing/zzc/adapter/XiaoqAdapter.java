package com.example.cn.sharing.zzc.adapter;

/**
 * Community list adapter; PersonalInfoActivity only declares a field of this type and never builds one.
 */
public class XiaoqAdapter {
}
