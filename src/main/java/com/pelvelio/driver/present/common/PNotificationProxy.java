/*
 * Presenter bound to NotificationProxyActivity that declares no members of its own.
 */
package com.pelvelio.driver.present.common;

import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.driver.ui.activity.push.NotificationProxyActivity;

public class PNotificationProxy extends XPresent<NotificationProxyActivity> {

}
