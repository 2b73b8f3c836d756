/*
 * Stand-in for the outside library class cn.hhh.commonlib.manager.SPManager, which can't be had
 * here: a small working replacement that keeps the app's values in one real SharedPreferences
 * file. The app's Application subclass hands it its Context through init().
 */
package cn.hhh.commonlib.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SPManager {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("sp_manager", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSP() {
        return sp;
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public static void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
