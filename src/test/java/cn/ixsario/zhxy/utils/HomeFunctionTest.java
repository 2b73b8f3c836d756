/*
 * Checks FlavorsHelper's home-function lists for teachers (userType 0) and parents (userType 2).
 * The common list is kept in preferences as underscore-joined ids under a key ending in the mobile
 * number, with a separate key for parents. The tests also cover how hint counts and the week-duty
 * power change each function's hint and target screen, and how an "update" event below 3326 drops
 * the saved lists. getFunction reuses the set it built until functionClear is called, so setUp
 * clears it after writing the preferences.
 */
package cn.ixsario.zhxy.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Parcelable;

import cn.hhh.commonlib.manager.SPManager;
import cn.ixsario.zhxy.bean.HintListBean.DataBean.HintBean;
import cn.ixsario.zhxy.bean.SchoolFMBean;
import cn.ixsario.zhxy.bean.WeekBean;
import cn.ixsario.zhxy.ui.weekCleaning.activity.PointStarActivity;
import cn.ixsario.zhxy.ui.weekCleaning.activity.WeekLeaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The home functions of teachers and parents, their hints, week-duty power and clean-up. */
@RunWith(RobolectricTestRunner.class)
public class HomeFunctionTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPManager.getSP().edit().putString("mobile", "139").putInt("userType", 0).commit();
        // Clearing after the preferences are written means each test builds its functions for
        // mobile 139 and userType 0, not for an earlier test's user.
        FlavorsHelper.functionClear();
    }

    private static void setUserType(int userType) {
        SPManager.getSP().edit().putInt("userType", userType).commit();
    }

    private String[] commonNames() {
        SchoolFMBean[] common = FlavorsHelper.getFunction(activity).getCommonFunction();
        return Arrays.stream(common).map(SchoolFMBean::getName).toArray(String[]::new);
    }

    private SchoolFMBean bean(String name) {
        for (SchoolFMBean bean : FlavorsHelper.getFunction(activity).getAllFunction()) {
            if (bean.getName().equals(name)) return bean;
        }
        throw new AssertionError(name);
    }

    private static WeekBean.TimeBean time(String json) {
        // The response body is wrapped in a "data" object so WeekBean can parse it and hand back
        // its TimeBean.
        return GsonUtils.jsonToBean("{\"data\":" + json + "}", WeekBean.class).getData();
    }

    @Test
    public void teacherCommonListFollowsTheSavedOne() {
        assertArrayEquals(new String[]{"加减分", "日总结", "大检查", "点星", "行政值周", "值周统计", "职责"}, commonNames());
        // A teacher with no saved list gets the default, and it is saved under "common_function_"
        // plus the mobile.
        assertEquals("31_32_33_34_35_36_37", SPManager.getString("common_function_139", null));
        assertEquals(29, FlavorsHelper.getFunction(activity).getAllFunction().size());

        // Ids are listed in their saved order: 210 gives 打印 and 11 gives 点名.
        SPManager.saveString("common_function_139", "210_11");
        assertArrayEquals(new String[]{"打印", "点名"}, commonNames());
        SPManager.saveString("common_function_139", "");
        assertEquals(0, commonNames().length);
        // One id that is not a number empties the whole list, dropping even the valid 11, and the
        // saved string is reset to empty.
        SPManager.saveString("common_function_139", "11_x");
        assertEquals(0, commonNames().length);
        assertEquals("", SPManager.getString("common_function_139", null));
    }

    @Test
    public void parentCommonListHasItsOwnDefault() {
        setUserType(2);
        assertArrayEquals(new String[]{"作业查询", "课程表", "在线学习", "电子书", "家长课堂", "调研问卷", "成长足迹"},
                commonNames());
        assertEquals("61_62_63_64_66_67_68", SPManager.getString("common_function_parent_139", null));
        // Building the parent list leaves the teacher key unset.
        assertNull(SPManager.getString("common_function_139", null));
        assertEquals(9, FlavorsHelper.getFunction(activity).getAllFunction().size());
    }

    @Test
    public void approvalHintsCountOnlyType15() {
        GetHomeFunction.HomeFunction homeFunction = FlavorsHelper.getFunction(activity);
        // The common list is built before upDateHint, since where 我的审批 sits in it decides whether
        // its count joins the total.
        homeFunction.getCommonFunction();
        // Only type 15 counts: 我的审批 and the total both show 3, and the 9 for type 7 is ignored.
        homeFunction.upDateHint(new Parcelable[]{new HintBean("15", "3"), new HintBean("7", "9")});
        assertEquals("3", bean("我的审批").getHint());
        assertEquals("3", homeFunction.beanAll.getHint());

        // In the common list (before index 8) the count is not added to the total.
        SPManager.saveString("common_function_139", "12");
        homeFunction.getCommonFunction();
        homeFunction.upDateHint(new Parcelable[]{new HintBean("15", "4")});
        assertEquals("4", bean("我的审批").getHint());
        assertEquals("0", homeFunction.beanAll.getHint());
    }

    @Test
    public void weekPowerSetsHintsAndScreens() {
        // An xqcode of -1 puts the term name on 职责 and leaves 点星 with no screen, even with power
        // 1.
        FlavorsHelper.setWeekPower(time("{\"xqcode\":\"-1\",\"xqname\":\"放假\",\"power\":\"1\"}"), activity);
        assertEquals("放假", bean("职责").getHint());
        assertNull(bean("点星").getActivityClass());

        // Power 0 marks both week-duty entries as 没有权限.
        FlavorsHelper.setWeekPower(time("{\"xqcode\":\"T\",\"power\":\"0\"}"), activity);
        assertEquals("没有权限", bean("点星").getHint());
        assertEquals("没有权限", bean("行政值周").getHint());

        // Each power case starts from a cleared set, so no screen or hint from the case before
        // lingers.
        FlavorsHelper.functionClear();
        FlavorsHelper.setWeekPower(time("{\"xqcode\":\"T\",\"power\":\"1\"}"), activity);
        assertEquals(PointStarActivity.class, bean("点星").getActivityClass());
        assertEquals(WeekLeaderActivity.class, bean("行政值周").getActivityClass());

        FlavorsHelper.functionClear();
        // Power 2 opens 点星 but not 行政值周.
        FlavorsHelper.setWeekPower(time("{\"xqcode\":\"T\",\"power\":\"2\"}"), activity);
        assertEquals(PointStarActivity.class, bean("点星").getActivityClass());
        assertNull(bean("行政值周").getActivityClass());
        assertEquals("没有权限", bean("行政值周").getHint());

        GetServerTime.isRefresh = false;
        // With no power field, setWeekPower sets GetServerTime.isRefresh instead.
        FlavorsHelper.setWeekPower(time("{\"xqcode\":\"T\"}"), activity);
        assertTrue(GetServerTime.isRefresh);
    }

    @Test
    public void updateBelow3326RemovesOnlyTheCommonLists() {
        SharedPreferences sp = SPManager.getSP();
        // These keys end in mobile 1, not 139, so the removal below takes the lists whatever
        // mobile they belong to.
        sp.edit().putString("common_function_1", "11").putString("common_function_parent_1", "61").commit();
        // At 3326 the four entries stay; at 3325 both common lists are removed and only mobile and
        // userType remain.
        FlavorsHelper.doSomething(List.of("update", "x", 3326));
        assertEquals(4, sp.getAll().size());

        FlavorsHelper.doSomething(List.of("update", "x", 3325));
        assertEquals(List.of("mobile", "userType"), sp.getAll().keySet().stream().sorted().toList());
    }

    @Test
    public void functionClearFollowsAChangedUserType() {
        assertEquals("加减分", commonNames()[0]);
        setUserType(1);
        // The set built for userType 0 is reused after the type changes.
        assertEquals("加减分", commonNames()[0]);
        FlavorsHelper.functionClear();
        // After functionClear the parent list is built.
        assertEquals("作业查询", commonNames()[0]);
    }
}
