package com.pelvelio.driver.utils.network;

/**
 * Kind of network connection: Wi-Fi, mobile data, or none.
 */
public enum NetWorkState {
/**
 * wifi
 */
WIFI,
/**
 * 移动数据
 */
GPRS,
/**
 * 没有网络
 */
NONE
}
