package cn.ixsario.zhxy.utils;

import android.app.Activity;
import android.os.Parcelable;

import cn.ixsario.zhxy.bean.SchoolFMBean;
import cn.ixsario.zhxy.bean.SchoolFMBeans;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the signed-in user's home functions, shared by every screen.
 */
public class GetHomeFunction {
    public static HomeFunction homeFunction;

    public abstract static class HomeFunction {
        WeakReference<Activity> wf;
        /**
         * Set while the common list must be rebuilt or its hints have changed.
         */
        public boolean isChange = true;
        SchoolFMBean[] commonFunction;
        SchoolFMBeans[] allFunctionModule;
        /**
         * The entry "全部": its hint carries the total of upDateHint.
         */
        public final SchoolFMBean beanAll = new SchoolFMBean();

        HomeFunction(Activity activity) {
            wf = new WeakReference<>(activity);
            beanAll.setName("全部");
        }

        abstract String getSPKey();

        public abstract SchoolFMBean[] getCommonFunction();

        public abstract void upDateHint(Parcelable[] hint);

        abstract SchoolFMBeans[] getSchoolFMBeanies();

        /**
         * Every group's beans, in order.
         */
        public List<SchoolFMBean> getAllFunction() {
            List<SchoolFMBean> list = new ArrayList<>();
            for (SchoolFMBeans schoolFMBeans : getSchoolFMBeanies()) {
                list.addAll(Arrays.asList(schoolFMBeans.getFmBeams()));
            }
            return list;
        }
    }
}
