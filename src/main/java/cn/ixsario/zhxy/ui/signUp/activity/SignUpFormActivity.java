/*
 * Activity with no members of its own, so inherited defaults apply.
 */
package cn.ixsario.zhxy.ui.signUp.activity;

import android.app.Activity;

public class SignUpFormActivity extends Activity {
}
