/*
 * Empty Activity subclass; it shows only what Activity does by default.
 */
package cn.ixsario.zhxy.ui.logistics.activity;

import android.app.Activity;

public class ApplyPrintActivity extends Activity {
}
