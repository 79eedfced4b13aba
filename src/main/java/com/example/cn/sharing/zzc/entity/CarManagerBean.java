/*
 * Empty class with no fields, methods or Serializable marker.
 */
package com.example.cn.sharing.zzc.entity;

public class CarManagerBean {
}
