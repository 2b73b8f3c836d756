/*
 * Declares an Activity with no members, so Activity's defaults apply.
 */
package cn.ixsario.zhxy.ui.ebook;

import android.app.Activity;

public class MyBookshelf extends Activity {
}
