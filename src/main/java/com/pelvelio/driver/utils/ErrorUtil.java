package com.pelvelio.driver.utils;

/**
 * The same as com.pelvelio.common.util.ErrorUtil, under the name the driver screens import.
 * getErrorText is inherited, so ErrorUtil.getErrorText(error) works through this class too.
 */
public class ErrorUtil extends com.pelvelio.common.util.ErrorUtil {
}
