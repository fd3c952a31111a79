/** Stand-in for Sophix's SophixApplication: a plain Application base (no patch loading, no hand-over to the @SophixEntry class). */
package com.taobao.sophix;

import android.app.Application;

public class SophixApplication extends Application {
}
