/*
 * Declares an Activity with no members; nothing overrides Activity's defaults.
 */
package cn.ixsario.zhxy.ui.weekCleaning.activity;

import android.app.Activity;

public class PointStarActivity extends Activity {
}
