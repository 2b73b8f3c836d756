/*
 * Empty Activity subclass; it shows only what Activity does by default.
 */
package cn.ixsario.zhxy.ui.activity;

import android.app.Activity;

public class SimpleWebActivity extends Activity {
}
