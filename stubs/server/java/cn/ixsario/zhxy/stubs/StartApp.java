/*
 * The start: runs the app under Robolectric, the stand-in for the Android host. It starts the stub
 * school server, puts the signed-in user's preferences in place (a stand-in for signing in; each
 * settable with -Dtoken, -DuserId, -DuserType, -Dmobile, -Dhost), launches the launcher and prints
 * what its screen lists, with the screen that each entry opens. Not part of the normal test run:
 *   mvn -q test -Dtest=StartApp
 */
package cn.ixsario.zhxy.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.hhh.commonlib.manager.SPManager;
import cn.ixsario.zhxy.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        int year = LocalDate.now().minusMonths(8).getYear();
        SchoolServer server = new SchoolServer(List.of(
                new SchoolServer.Term(year + "-1", year + "学年第一学期", LocalDate.of(year, 9, 1), 20),
                new SchoolServer.Term(year + "-2", year + "学年第二学期", LocalDate.of(year + 1, 2, 20), 20)),
                Map.of("teacher-token", "1", "leader-token", "3", "parent-token", "0"));
        SPManager.getSP().edit()
                .putString("token", System.getProperty("token", "teacher-token"))
                .putString("userId", System.getProperty("userId", "1001"))
                .putInt("userType", Integer.parseInt(System.getProperty("userType", "0")))
                .putString("mobile", System.getProperty("mobile", "13800000000"))
                .putString("host", System.getProperty("host", server.address()))
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String before = listing(activity);
        String now = before;
        for (int i = 0; i < 30 && now.equals(before); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            now = listing(activity);
        }
        System.out.println(now);
        server.stop();
    }

    /** Each entry's text, and the screen that tapping it opens. */
    private static String listing(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView entry = (TextView) list.getChildAt(i);
            entry.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            text.append(entry.getText()).append(" -> ")
                    .append(opened == null ? "-" : opened.getComponent().getShortClassName()).append('\n');
        }
        return text.toString();
    }
}
