/*
 * Activity with no members of its own; Activity's defaults apply.
 */
package cn.ixsario.zhxy.ui.function.activity;

import android.app.Activity;

public class HomeworkActivity extends Activity {
}
