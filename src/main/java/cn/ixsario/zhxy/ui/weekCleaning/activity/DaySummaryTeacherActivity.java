/*
 * Empty Activity subclass; it shows only what Activity does by default.
 */
package cn.ixsario.zhxy.ui.weekCleaning.activity;

import android.app.Activity;

public class DaySummaryTeacherActivity extends Activity {
}
