/*
 * Empty Activity subclass; no layout, state or handlers are defined here.
 */
package cn.ixsario.zhxy.ui.function.activity;

import android.app.Activity;

public class HomeworkSearchActivity extends Activity {
}
