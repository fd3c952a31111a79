package com.pelvelio.assess.util;

/**
 * 公估模块工具类: the driver module's helpers (image picker, number formats) under the assess
 * package.
 */
public class Utils extends com.pelvelio.driver.utils.Utils {
}
