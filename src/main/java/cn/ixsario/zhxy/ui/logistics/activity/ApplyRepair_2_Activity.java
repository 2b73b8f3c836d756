/*
 * Declares an Activity with no members, so only Activity's defaults run.
 */
package cn.ixsario.zhxy.ui.logistics.activity;

import android.app.Activity;

public class ApplyRepair_2_Activity extends Activity {
}
