/*
 * Empty Activity subclass with no layout or behaviour of its own.
 */
package cn.ixsario.zhxy.ui.growthfootprint;

import android.app.Activity;

public class GrowthFootprintActivity extends Activity {
}
