/*
 * Holds cartNumber, empty by default, and a KeyboardUtil reference, both public.
 */
package com.example.cn.sharing.zzc.entity;

import com.example.cn.sharing.zzc.util.KeyboardUtil;

import java.io.Serializable;

public class CarInfoAddBean implements Serializable {
    public String cartNumber = "";
    public KeyboardUtil keyboardUtil;
}
