/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

public class BasePayBean implements Serializable {
}
