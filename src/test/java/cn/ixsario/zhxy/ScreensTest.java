/*
 * Robolectric tests that point the app's "host" setting at a local SchoolServer with two terms and
 * a token table, then drive MainActivity and WeekStatisticsActivity. setUp signs in, clears
 * FlavorsHelper's function state and sets GetServerTime.isRefresh, so each test asks its own
 * server instead of reusing the static reply left by an earlier test. Replies arrive on
 * HttpClientUtil's worker thread and are handed to the main looper, so await sleeps and idles that
 * looper until a condition holds or about five seconds pass.
 */
package cn.ixsario.zhxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.hhh.commonlib.manager.SPManager;
import cn.ixsario.zhxy.stubs.SchoolServer;
import cn.ixsario.zhxy.ui.activity.MainActivity;
import cn.ixsario.zhxy.ui.weekCleaning.activity.WeekStatisticsActivity;
import cn.ixsario.zhxy.utils.FlavorsHelper;
import cn.ixsario.zhxy.utils.GetServerTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The launcher and the duty score screens against the stub school server. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Terms are dated relative to today so the expected week holds on any run day: T2 began 15
     * days ago, which falls in days 14–20, its third week, asserted later as "3".
     */
    private static final LocalDate TODAY = LocalDate.now();
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // This term is in its 3rd week today; the other one has ended.
        server = new SchoolServer(List.of(
                new SchoolServer.Term("T1", "上学期", TODAY.minusDays(200), 20),
                new SchoolServer.Term("T2", "本学期", TODAY.minusDays(15), 18)),
                Map.of("teacher", "0"));
        // Must come before any request: it stores the token and the server address that
        // HttpClientUtil.host reads.
        signIn("teacher");
        FlavorsHelper.functionClear();
        // GetServerTime keeps its last reply in a static field across tests; forcing a refresh
        // sends the first request to this test's server.
        GetServerTime.isRefresh = true;
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so no server outlives its test.
        server.stop();
    }

    private void signIn(String token) {
        // userId U7 is the value that appears as userId in the statistics URLs checked below.
        SPManager.getSP().edit().putString("token", token).putString("userId", "U7")
                .putString("mobile", "139").putString("host", server.address()).commit();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a main-looper idle; idling runs the callbacks
        // HttpClientUtil posts to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    /** Asks for the server time, as the launcher does first, and waits for the answer. */
    private static void askServerTime() throws InterruptedException {
        boolean[] answered = {false};
        // Forces a fresh request, so the reply GetServerTime keeps comes from this server for the
        // current token.
        GetServerTime.isRefresh = true;
        GetServerTime getServerTime = new GetServerTime();
        // Only that the callback ran is checked, not the reply's content.
        getServerTime.setOnTimeReturn((time, num) -> answered[0] = true);
        getServerTime.getSystemWeek(SPManager.getString("token", ""));
        await(() -> answered[0]);
    }

    /** Starts the launcher and waits until it has the server time. */
    private MainActivity startLauncher() throws InterruptedException {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the 点星 entry's text ends with "没有权限", the hint the test expects once the
        // server reply has been applied and the list redrawn.
        await(() -> entry(launcher, "点星").getText().toString().endsWith("没有权限"));
        return launcher;
    }

    private static TextView entry(MainActivity launcher, String name) {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // Walks the tree MainActivity builds: content, then the ScrollView, then its LinearLayout
        // of TextView entries.
        ViewGroup list = (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView entry = (TextView) list.getChildAt(i);
            // Matches by prefix because an entry's text may carry its hint after the name.
            if (entry.getText().toString().startsWith(name)) return entry;
        }
        // Fails with the missing name as the message.
        throw new AssertionError(name);
    }

    private static WeekStatisticsActivity startWeekStatistics(Integer type) {
        Intent intent = new Intent();
        // Leaving type out gives the daily view and type 1 the weekly one, as the tests below use
        // them.
        if (type != null) intent.putExtra("type", type);
        return Robolectric.buildActivity(WeekStatisticsActivity.class, intent).setup().get();
    }

    private static String loadedUrl(WeekStatisticsActivity activity) {
        // The URL the screen's WebView loaded last, or null if it loaded none.
        return shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    @Test
    public void launcherAppliesThePowerAndOpensTheDutyStatistics() throws Exception {
        MainActivity launcher = startLauncher();
        // Name and hint are separated by two spaces, as MainActivity writes them.
        assertEquals("行政值周  没有权限", entry(launcher, "行政值周").getText().toString());
        entry(launcher, "值周统计").performClick();
        // Robolectric records the started intent, so only the target class is checked.
        assertEquals(WeekStatisticsActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyViewLoadsTheServerDateAndThePickedDay() throws Exception {
        askServerTime();
        WeekStatisticsActivity activity = startWeekStatistics(null);
        String url = server.address() + "/zhyun_app/app/weekduty/showScoreeveryday.html?userId=U7&date=";
        // LocalDate.toString gives yyyy-MM-dd, so today's date is expected in that form.
        assertEquals(url + TODAY, loadedUrl(activity));

        activity.findViewById(R.id.ll_right).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March in DatePicker's 0-based months, hence 2026-03-09 below.
        dialog.updateDate(2026, 2, 9);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the confirm click posted to the main looper before checking the URL.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url + "2026-03-09", loadedUrl(activity));
    }

    @Test
    public void viewsWithoutDataShowTheErrorAndLoadNothing() throws Exception {
        // A token that is not in the server's token map, so these views get no usable data.
        signIn("unknown");
        askServerTime();
        WeekStatisticsActivity activity = startWeekStatistics(null);
        assertEquals("数据解析错误", ShadowToast.getTextOfLatestToast());
        assertNull(loadedUrl(activity));
        // isRefresh stays true after the parse error, so a later request still goes to the server.
        assertTrue(GetServerTime.isRefresh);

        // The weekly view gets no term list, so confirming has no week to load.
        WeekStatisticsActivity weekly = startWeekStatistics(1);
        // Waits for the weekly view's own error toast, the second one in this test.
        await(() -> ShadowToast.shownToastCount() == 2);
        weekly.findViewById(R.id.ll_right).performClick();
        weekly.findViewById(R.id.bt_sure).performClick();
        assertNull(loadedUrl(weekly));
        assertEquals(View.GONE, weekly.findViewById(R.id.ll_week_choose).getVisibility());
    }

    @Test
    public void weeklyViewPreselectsTheCurrentWeekAndLoadsTheChosenOne() throws Exception {
        askServerTime();
        WeekStatisticsActivity activity = startWeekStatistics(1);
        Spinner term = activity.findViewById(R.id.sp_term);
        Spinner week = activity.findViewById(R.id.sp_week);
        // Waits for the week spinner to fill and select "3", the week today falls in for T2.
        await(() -> week.getAdapter() != null && "3".equals(week.getSelectedItem()));
        assertEquals(2, term.getCount());
        assertEquals("上学期", term.getItemAtPosition(0));
        // The current term is preselected even though it is second in the list.
        assertEquals("本学期", term.getSelectedItem());
        // One entry for each of T2's 18 weeks.
        assertEquals(18, week.getCount());
        String url = server.address() + "/zhyun_app/app/weekduty/showScoreeveryweek.html?userId=U7&week=";
        // Week 3 of T2 is loaded without the chooser being opened.
        assertEquals(url + "3&xqcode=T2", loadedUrl(activity));

        View chooser = activity.findViewById(R.id.ll_week_choose);
        activity.findViewById(R.id.ll_right).performClick();
        assertEquals(View.VISIBLE, chooser.getVisibility());
        // Position 9 is week "10", since positions start at 0 and week labels at 1.
        week.setSelection(9);
        activity.findViewById(R.id.bt_sure).performClick();
        assertEquals(url + "10&xqcode=T2", loadedUrl(activity));
        // Confirming also hides the chooser.
        assertEquals(View.GONE, chooser.getVisibility());

        activity.findViewById(R.id.ll_right).performClick();
        activity.findViewById(R.id.bt_cancel).performClick();
        // Cancel hides the chooser.
        assertEquals(View.GONE, chooser.getVisibility());
        activity.findViewById(R.id.ll_right).performClick();
        activity.findViewById(R.id.v_b).performClick();
        // v_b hides the chooser too.
        assertEquals(View.GONE, chooser.getVisibility());
        activity.findViewById(R.id.ll_return).performClick();
        // ll_return finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
