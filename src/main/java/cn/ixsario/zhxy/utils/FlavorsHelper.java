/*
 * Routes home-function, week-permission and repair-screen lookups to their kqsx or ApplyRepair_2
 * variants, and runs small commands through doSomething.
 */
package cn.ixsario.zhxy.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.hhh.commonlib.manager.SPManager;
import cn.ixsario.zhxy.bean.WeekBean;
import cn.ixsario.zhxy.ui.logistics.activity.ApplyRepair_2_Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlavorsHelper {

    public static GetHomeFunction.HomeFunction getFunction(Activity activity) {
        return GetHomeFunction_kqsx.getInstance(activity);
    }

    public static void functionClear() {
        GetHomeFunction_kqsx.clear();
    }

    public static void setWeekPower(WeekBean.TimeBean timeBean, Activity activity) {
        GetHomeFunction_kqsx.setWeekPower(timeBean, activity);
    }

    public static Class getApplyRepairActivity() {
        return ApplyRepair_2_Activity.class;
    }

    /**
     * Element 0 is the command name and must be a String. For "update", element 2 must be an
     * Integer. Any other command does nothing.
     */
    public static void doSomething(List<Object> objectList) {
        switch (((String) objectList.get(0))) {
            case "update":
                // Below 3326, every SharedPreferences key starting with "common_function_" is
                // removed. At 3326 or above, nothing changes.
                if ((int) objectList.get(2) < 3326) {
                    SharedPreferences sharedPreferences = SPManager.getSP();
                    Map<String, ?> stringMap = sharedPreferences.getAll();
                    List<String> deleteStrings = new ArrayList<>();
                    for (Map.Entry<String, ?> stringEntry : stringMap.entrySet()) {
                        if (stringEntry.getKey().startsWith("common_function_")) {
                            deleteStrings.add(stringEntry.getKey());
                        }
                    }
                    // Keys are collected before removal, and each one is removed through its own
                    // apply call.
                    for (String string :
                            deleteStrings) {
                        sharedPreferences.edit().remove(string).apply();
                    }

                }
                break;
        }
    }
}
