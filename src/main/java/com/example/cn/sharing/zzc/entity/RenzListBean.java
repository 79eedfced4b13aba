package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

/**
 * A community verification entry passed as extra "item".
 */
public class RenzListBean implements Serializable {
}
