/*
 * Builds and caches the home-screen function menu for the signed-in user, choosing a teacher
 * layout or a parent layout from the stored userType. getInstance keeps one shared menu object in
 * GetHomeFunction.homeFunction and holds the hosting activity only through a WeakReference. Each
 * layout lazily builds its grouped function tables once. It then resolves the user's saved
 * shortcut list against them, storing it per mobile number as underscore-separated ids. Teacher
 * menus also take badge counts through upDateHint and week-duty permissions through setWeekPower,
 * and both update hints and targets on the cached beans in place.
 */
package cn.ixsario.zhxy.utils;

import android.app.Activity;
import android.os.Parcelable;

import cn.hhh.commonlib.manager.SPManager;
import cn.ixsario.zhxy.R;
import cn.ixsario.zhxy.bean.HintListBean;
import cn.ixsario.zhxy.bean.SchoolFMBean;
import cn.ixsario.zhxy.bean.SchoolFMBeans;
import cn.ixsario.zhxy.bean.WeekBean;
import cn.ixsario.zhxy.interfaces.PopupWindowInterface;
import cn.ixsario.zhxy.popupWindow.DayDummaryIntoPopupWindow;
import cn.ixsario.zhxy.ui.activity.SimpleWebActivity;
import cn.ixsario.zhxy.ui.activity.WebcastWebActivity;
import cn.ixsario.zhxy.ui.ebook.MyBookshelf;
import cn.ixsario.zhxy.ui.function.activity.ClassFromActivity;
import cn.ixsario.zhxy.ui.function.activity.EmailActivity;
import cn.ixsario.zhxy.ui.function.activity.EmailListActivity;
import cn.ixsario.zhxy.ui.function.activity.HomeworkActivity;
import cn.ixsario.zhxy.ui.function.activity.HomeworkSearchActivity;
import cn.ixsario.zhxy.ui.function.activity.LeveAcitivity;
import cn.ixsario.zhxy.ui.function.activity.NamedChooseClassActivity;
import cn.ixsario.zhxy.ui.function.activity.ParentClassActivity;
import cn.ixsario.zhxy.ui.function.activity.QuestionnaireActivity;
import cn.ixsario.zhxy.ui.function.activity.StudyOnlineActivity;
import cn.ixsario.zhxy.ui.growthfootprint.GrowthFootprintActivity;
import cn.ixsario.zhxy.ui.logistics.activity.ApplyApplyActivity;
import cn.ixsario.zhxy.ui.logistics.activity.ApplyBuyActivity;
import cn.ixsario.zhxy.ui.logistics.activity.ApplyCarActivity;
import cn.ixsario.zhxy.ui.logistics.activity.ApplyExpensesActivity;
import cn.ixsario.zhxy.ui.logistics.activity.ApplyLeaveActivity;
import cn.ixsario.zhxy.ui.logistics.activity.ApplyPrintActivity;
import cn.ixsario.zhxy.ui.logistics.activity.ApplyRepair_2_Activity;
import cn.ixsario.zhxy.ui.logistics.activity.ApplyRoomActivity;
import cn.ixsario.zhxy.ui.logistics.activity.MyApprovalActivity;
import cn.ixsario.zhxy.ui.logistics.activity.SalaryInquiryActivity;
import cn.ixsario.zhxy.ui.logistics.activity.StudentAttendanceClassActivity;
import cn.ixsario.zhxy.ui.signUp.activity.ScanCodeActivity;
import cn.ixsario.zhxy.ui.signUp.activity.SignUpFormActivity;
import cn.ixsario.zhxy.ui.weekCleaning.activity.DaySummaryTeacherActivity;
import cn.ixsario.zhxy.ui.weekCleaning.activity.PointStarActivity;
import cn.ixsario.zhxy.ui.weekCleaning.activity.WeekDutyActivity;
import cn.ixsario.zhxy.ui.weekCleaning.activity.WeekLeaderActivity;
import cn.ixsario.zhxy.ui.weekCleaning.activity.WeekStatisticsActivity;

import java.lang.ref.WeakReference;
import java.util.List;

class GetHomeFunction_kqsx {
    /**
     * Returns the shared menu, creating it on first use. userType 0 gives the teacher layout and
     * any other value gives the parent layout. That choice sticks until clear() is called, even if
     * userType changes later. The activity is rebound only when the previous one has been
     * collected; a different activity that is still alive is not replaced.
     */
    public static GetHomeFunction.HomeFunction getInstance(Activity activity) {
        if (GetHomeFunction.homeFunction == null) {
            if (SPManager.getInt("userType", 0) == 0) {
                GetHomeFunction.homeFunction = new TeacherHomeFunction(activity);
            } else {
                GetHomeFunction.homeFunction = new ParentHomeFunction(activity);
            }
        }
        // A non-null weak reference is needed here, because the constructors pass the activity to
        // the base class. Its referent is what the teacher tables later hand to their popup
        // window.
        if (GetHomeFunction.homeFunction.wf.get() == null) {
            GetHomeFunction.homeFunction.wf = new WeakReference<>(activity);
        }
        return GetHomeFunction.homeFunction;
    }

    /**
     * Dropping the shared instance forces the next getInstance to rebuild everything. That
     * includes the grouped tables, the popup and the parent/teacher choice.
     */
    public static void clear() {
        if (GetHomeFunction.homeFunction != null) {
            GetHomeFunction.homeFunction = null;
            System.gc();
        }
    }

    /**
     * Week-duty permissions only apply to teachers; for a parent menu this call does nothing
     * beyond making sure the instance exists.
     */
    static void setWeekPower(WeekBean.TimeBean timeBean, Activity activity) {
        GetHomeFunction.HomeFunction homeFunction = GetHomeFunction_kqsx.getInstance(activity);
        if (homeFunction instanceof TeacherHomeFunction) {
            ((TeacherHomeFunction) homeFunction).setWeekPower(timeBean);
        }
    }

    /**
     * Parent layout: two groups, shortcut ids in the 61–69 range, and no badge handling.
     */
    private static class ParentHomeFunction extends GetHomeFunction.HomeFunction {
        ParentHomeFunction(Activity activity) {
            super(activity);
        }

        @Override
        String getSPKey() {
            return "common_function_parent_" + SPManager.getString("mobile", null);
        }

        @Override
        public SchoolFMBean[] getCommonFunction() {
            if (isChange) {
                String sid = SPManager.getString(getSPKey(), null);
                if (sid == null) {
                    sid = "61_62_63_64_66_67_68";
                    SPManager.saveString(getSPKey(), sid);
                } else if ("".equals(sid)) {
                    commonFunction = new SchoolFMBean[0];
                    return commonFunction;
                }
                // Slot order follows the stored string, not the group order. For example "66_61"
                // gives [bean 66, bean 61].
                String[] sids = sid.split("_");
                int[] ids = new int[sids.length];
                try {
                    for (int i = 0; i < sids.length; i++) {
                        ids[i] = Integer.valueOf(sids[i]);
                    }
                } catch (NumberFormatException e) {
                    commonFunction = new SchoolFMBean[0];
                    SPManager.saveString(getSPKey(), "");
                    return commonFunction;
                }
                commonFunction = new SchoolFMBean[sids.length];
                List<SchoolFMBean> schoolFMBeanList = this.getAllFunction();
                // Each bean whose id is listed is marked type 1 and placed at every position where
                // its id occurs, so a repeated id fills several slots with the same object. A
                // listed id that matches no bean leaves its slot null.
                for (SchoolFMBean schoolFMBean : schoolFMBeanList) {
                    for (int i = 0; i < sids.length; i++) {
                        if (schoolFMBean.getId() == ids[i]) {
                            schoolFMBean.setType(1);
                            commonFunction[i] = schoolFMBean;
                        }
                    }
                }
            }
            return commonFunction;
        }

        @Override
        public void upDateHint(Parcelable[] hint) {

        }

        @Override
        SchoolFMBeans[] getSchoolFMBeanies() {
            // Built once and cached; later calls and any hint or target changes made elsewhere
            // operate on these same bean objects.
            if (allFunctionModule != null) return allFunctionModule;
            allFunctionModule = new SchoolFMBeans[2];
            allFunctionModule[0] = new SchoolFMBeans();
            {
                allFunctionModule[0].setName("校园服务");
                // The ids, names, images, inverse images, activities and usable flags are parallel
                // arrays and must stay the same length and order. Index i of each describes one
                // bean.
                int[] ids = {61, 62, 66, 68, 69};
                String[] names = {"作业查询", "课程表", "家长课堂", "成长足迹", "信箱"};
                int[] images = {R.drawable.zuoyechaxun, R.drawable.kechengbiao, R.drawable.jiazhangketang,
                        R.drawable.chengzhangzuji, R.drawable.xinxiang, };
                int[] inverseImages = {R.drawable.zuoyechaxunw, R.drawable.kechengbiaow, R.drawable.jiazhangw,
                        R.drawable.chengzhangzujiw, R.drawable.xinxiangw};
                Class<?>[] activitys = {HomeworkSearchActivity.class, ClassFromActivity.class, ParentClassActivity.class,
                        GrowthFootprintActivity.class, EmailActivity.class};
                boolean[] usable = {true, true, true, true, true};
                SchoolFMBean[] fmBeams = new SchoolFMBean[ids.length];
                for (int i = 0; i < fmBeams.length; i++) {
                    fmBeams[i] = new SchoolFMBean();
                    if (i < ids.length) {
                        fmBeams[i].setId(ids[i]);
                        fmBeams[i].setName(names[i]);
                        fmBeams[i].setImage(images[i]);
                        fmBeams[i].setInverseImage(inverseImages[i]);
                        fmBeams[i].setActivityClass(activitys[i]);
                        fmBeams[i].setUsable(usable[i]);
                    }
                }
                allFunctionModule[0].setFmBeams(fmBeams);
            }
            allFunctionModule[1] = new SchoolFMBeans();
            {
                allFunctionModule[1].setName("第三方服务");
                // Id 65 is absent from the default shortcut string, so it appears here but is not
                // a shortcut until the user saves one.
                int[] ids = {63, 64, 65, 67};
                String[] names = {"在线学习", "电子书", "网校", "调研问卷",};
                int[] images = {R.drawable.zaixianshipin, R.drawable.dianzishu, R.drawable.kongzhongketang,
                        R.drawable.wenjuandiaocha};
                int[] inverseImages = {R.drawable.zaixianshipinw, R.drawable.dianzishuw, R.drawable.kongzhongketangw,
                        R.drawable.wenjuandiaochaw};
                Class<?>[] activitys = {StudyOnlineActivity.class, MyBookshelf.class, WebcastWebActivity.class, QuestionnaireActivity.class};
                boolean[] usable = {true, true, true, true};
                SchoolFMBean[] fmBeams = new SchoolFMBean[ids.length];
                for (int i = 0; i < fmBeams.length; i++) {
                    fmBeams[i] = new SchoolFMBean();
                    if (i < ids.length) {
                        fmBeams[i].setId(ids[i]);
                        fmBeams[i].setName(names[i]);
                        fmBeams[i].setImage(images[i]);
                        fmBeams[i].setInverseImage(inverseImages[i]);
                        fmBeams[i].setActivityClass(activitys[i]);
                        fmBeams[i].setUsable(usable[i]);
                    }
                }
                allFunctionModule[1].setFmBeams(fmBeams);
            }
            return allFunctionModule;
        }
    }

    /**
     * Teacher layout: five groups with ids by group prefix (3x, 1x, 2x, 4x, 5x), badge totals for
     * the approval entry, and week-duty permissions that rewrite targets in group 0.
     */
    private static class TeacherHomeFunction extends GetHomeFunction.HomeFunction {
        TeacherHomeFunction(Activity activity) {
            super(activity);
        }

        @Override
        String getSPKey() {
            return "common_function_" + SPManager.getString("mobile", null);
        }

        @Override
        public SchoolFMBean[] getCommonFunction() {
            if (isChange) {
                String sid = SPManager.getString(getSPKey(), null);
                if (sid == null) {
                    sid = "31_32_33_34_35_36_37";
                    SPManager.saveString(getSPKey(), sid);
                } else if ("".equals(sid)) {
                    commonFunction = new SchoolFMBean[0];
                    return commonFunction;
                }
                String[] sids = sid.split("_");
                int[] ids = new int[sids.length];
                try {
                    for (int i = 0; i < sids.length; i++) {
                        ids[i] = Integer.valueOf(sids[i]);
                    }
                } catch (NumberFormatException e) {
                    commonFunction = new SchoolFMBean[0];
                    SPManager.saveString(getSPKey(), "");
                    return commonFunction;
                }
                commonFunction = new SchoolFMBean[sids.length];
                List<SchoolFMBean> schoolFMBeanList = this.getAllFunction();
                // Marking a bean type 1 here is what upDateHint later reads to tell a shortcut
                // bean from one that only sits in its group.
                for (SchoolFMBean schoolFMBean : schoolFMBeanList) {
                    for (int i = 0; i < sids.length; i++) {
                        if (schoolFMBean.getId() == ids[i]) {
                            schoolFMBean.setType(1);
                            commonFunction[i] = schoolFMBean;
                        }
                    }
                }
            }
            return commonFunction;
        }

        @Override
        public void upDateHint(Parcelable[] hint) {
            int sum = 0;
            for (Parcelable aHint : hint) {
                HintListBean.DataBean.HintBean hintBean = (HintListBean.DataBean.HintBean) aHint;
                switch (hintBean.getType()) {
                    case "15":
                        int number = Integer.valueOf(hintBean.getNumber());
                        // Comparison is on the raw number string before parsing, so "03" versus
                        // "3" counts as a change even though the value is equal.
                        if (!hintBean.getNumber().equals(getSchoolFMBeanies()[1].getFmBeams()[1].getHint())) {
                            getSchoolFMBeanies()[1].getFmBeams()[1].setHint(hintBean.getNumber());
                            isChange = true;
                        }
                        // A non-shortcut bean (type 0) always adds to the total. A shortcut bean
                        // adds only when it sits at position 8 or later in commonFunction. For
                        // example, with 10 shortcuts and the approval entry at position 9, number
                        // 4 gives sum 4; at position 2 it gives sum 0.
                        if (number != 0) {
                            if (getSchoolFMBeanies()[1].getFmBeams()[1].getType() == 0) {
                                sum = sum + number;
                            } else {
                                if (commonFunction.length > 8) {
                                    // Slots 0 to 7 are skipped, and a shorter list adds nothing
                                    // for a shortcut bean.
                                    for (int i = 8; i < commonFunction.length; i++) {
                                        if (commonFunction[i].equals(getSchoolFMBeanies()[1].getFmBeams()[1])) {
                                            sum = sum + number;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }

            }
            // The total is compared as a string against the current hint on beanAll, so an
            // unchanged total leaves isChange as it was. A zero total is written as "0".
            if (!(sum + "").equals(beanAll.getHint())) {
                isChange = true;
                beanAll.setHint(sum + "");
            }
        }

        @Override
        SchoolFMBeans[] getSchoolFMBeanies() {
            if (allFunctionModule != null) return allFunctionModule;
            System.out.println("crate");
            allFunctionModule = new SchoolFMBeans[5];
            allFunctionModule[0] = new SchoolFMBeans();
            {
                allFunctionModule[0].setName("值周管理");
                int[] ids = {31, 32, 33, 34, 35, 36, 37};
                String[] names = {"加减分", "日总结", "大检查", "点星", "行政值周", "值周统计", "职责"};
                int[] images = {R.drawable.jiajf_, R.drawable.rizj_, R.drawable.dajc_,
                        R.drawable.dianx_, R.drawable.xingzzb_, R.drawable.tongj_, R.drawable.zhiz_};
                int[] inverseImages = {R.drawable.jiajianfenw, R.drawable.rizhongjiew,
                        R.drawable.dajianchaw, R.drawable.dianxingw, R.drawable.xingzhengw,
                        R.drawable.tongjiw,R.drawable.gangweizhizhew};
                // Null activities at indices 0, 2, 3 and 4 mean these beans start with no screen
                // to open. Indices 0 and 2 open the popup instead, and setWeekPower may later
                // assign screens to indices 3 and 4.
                Class<?>[] activitys = {null, DaySummaryTeacherActivity.class, null, null, null, WeekStatisticsActivity.class, WeekDutyActivity.class};
                // wf.get() is read here without a null check, so the hosting activity must still
                // be alive when the teacher tables are first built.
                PopupWindowInterface popupWindow = new DayDummaryIntoPopupWindow(wf.get());
                popupWindow.initPopupWindow();
                // One popup instance is shared by the first and third entries rather than one per
                // entry.
                PopupWindowInterface[] popupWindows = {popupWindow, null, popupWindow, null, null, null, null};
                boolean[] usable = {true, true, true, true, true, true, true};
                SchoolFMBean[] fmBeams = new SchoolFMBean[ids.length];
                for (int i = 0; i < fmBeams.length; i++) {
                    fmBeams[i] = new SchoolFMBean();
                    if (i < ids.length) {
                        fmBeams[i].setId(ids[i]);
                        fmBeams[i].setName(names[i]);
                        fmBeams[i].setImage(images[i]);
                        fmBeams[i].setInverseImage(inverseImages[i]);
                        fmBeams[i].setActivityClass(activitys[i]);
                        fmBeams[i].setPopupWindow(popupWindows[i]);
                        // Every week-duty bean starts with a placeholder hint. setWeekPower
                        // overwrites it, all of them when the school code is "-1" and only indices
                        // 3 and 4 otherwise.
                        fmBeams[i].setHint("正在读取...");
                        fmBeams[i].setUsable(usable[i]);
                    }
                }
                allFunctionModule[0].setFmBeams(fmBeams);
            }
            allFunctionModule[1] = new SchoolFMBeans();
            {
                allFunctionModule[1].setName("教学管理");
                int[] ids = {11, 12, 13, 14, 15, 16};
                String[] names = {"点名", "我的审批", "学生请假", "布置作业", "课程表", "信箱"};
                int[] images = {R.drawable.dianm_, R.drawable.wodsp_, R.drawable.xuesqj_,
                        R.drawable.buzhizy_, R.drawable.kechengbiao,R.drawable.xinxiang};
                int[] inverseImages = {R.drawable.dianmingw, R.drawable.wodeshenpiw,
                        R.drawable.qinghjaw, R.drawable.buzhizuoyew, R.drawable.kechengbiaow,R.drawable.xinxiangw};
                Class<?>[] activitys = {NamedChooseClassActivity.class, MyApprovalActivity.class,
                        LeveAcitivity.class, HomeworkActivity.class, ClassFromActivity.class, EmailListActivity.class};
                boolean[] usable = {true, true, true, true, true, true};
                SchoolFMBean[] fmBeams = new SchoolFMBean[ids.length];
                for (int i = 0; i < fmBeams.length; i++) {
                    fmBeams[i] = new SchoolFMBean();
                    if (i < ids.length) {
                        fmBeams[i].setId(ids[i]);
                        fmBeams[i].setName(names[i]);
                        fmBeams[i].setImage(images[i]);
                        fmBeams[i].setInverseImage(inverseImages[i]);
                        fmBeams[i].setActivityClass(activitys[i]);
                        fmBeams[i].setUsable(usable[i]);
                    }
                }
                allFunctionModule[1].setFmBeams(fmBeams);
            }
            allFunctionModule[2] = new SchoolFMBeans();
            {
                allFunctionModule[2].setName("后勤管理");
                // The last id is 210, keeping the 2 prefix after 29; the list is matched
                // numerically against saved shortcut strings, so it must stay unique across all
                // groups.
                int[] ids = {21, 22, 23, 24, 25, 26, 27, 28, 29, 210};
                String[] names = {"申购", "报修", "请假", "报销", "会议室申请", "用车申请", "考勤", "薪资", "申领", "打印"};
                int[] images = {R.drawable.sheng_, R.drawable.baox_, R.drawable.qingj_, R.drawable.baoxiaod,
                        R.drawable.huiyssq_, R.drawable.yongcsq_, R.drawable.kaoqin, R.drawable.xinzi,R.drawable.wupinshenling,R.drawable.dayin};
                int[] inverseImages = {R.drawable.shengouw, R.drawable.baoxiuw, R.drawable.qingjiaw,
                        R.drawable.baoxiaow, R.drawable.huiyishiw, R.drawable.yongcheshenqingw,
                        R.drawable.kaoqinw, R.drawable.xinziw,R.drawable.wupinshenlingw,R.drawable.dayinw};
                Class<?>[] activitys = {ApplyBuyActivity.class, ApplyRepair_2_Activity.class, ApplyLeaveActivity.class,
                        ApplyExpensesActivity.class, ApplyRoomActivity.class,
                        ApplyCarActivity.class, StudentAttendanceClassActivity.class, SalaryInquiryActivity.class
                ,ApplyApplyActivity.class,ApplyPrintActivity.class};
                boolean[] usable = {true, true, true, true, true, true, true, true,true,true};
                SchoolFMBean[] fmBeams = new SchoolFMBean[ids.length];
                for (int i = 0; i < fmBeams.length; i++) {
                    fmBeams[i] = new SchoolFMBean();
                    if (i < ids.length) {
                        fmBeams[i].setId(ids[i]);
                        fmBeams[i].setName(names[i]);
                        fmBeams[i].setImage(images[i]);
                        fmBeams[i].setInverseImage(inverseImages[i]);
                        fmBeams[i].setActivityClass(activitys[i]);
                        fmBeams[i].setUsable(usable[i]);
                    }
                }
                allFunctionModule[2].setFmBeams(fmBeams);
            }
            allFunctionModule[3] = new SchoolFMBeans();
            {
                allFunctionModule[3].setName("报名管理");
                int[] ids = {41, 42, 43, 44, 45};
                String[] names = {"招生简章", "在线报名", "历史记录", "扫码验证", "面试扫码"};
                int[] images = {R.drawable.zhaoshengjianzhang, R.drawable.zaixianbaoming, R.drawable.lishijilu,
                        R.drawable.saomayanzheng, R.drawable.mianmayanzheng};
                int[] inverseImages = {R.drawable.zhaoshengjianzhangw, R.drawable.zaixianbaomingw, R.drawable.lishijiluw,
                        R.drawable.saomayanzhengw, R.drawable.mianmayanzhengw};
                Class<?>[] activitys = {SimpleWebActivity.class, SignUpFormActivity.class, SignUpFormActivity.class,
                        ScanCodeActivity.class, ScanCodeActivity.class, null};
                boolean[] usable = {true, true, true, true, true};
                // Only the entries from index 3 on (the two scan entries) are shown
                SchoolFMBean[] fmBeams = new SchoolFMBean[ids.length - 3];
                for (int i = 0; i < fmBeams.length; i++) {
                    fmBeams[i] = new SchoolFMBean();
                    if (i < ids.length - 3) {
                        fmBeams[i].setId(ids[i + 3]);
                        fmBeams[i].setName(names[i + 3]);
                        fmBeams[i].setImage(images[i + 3]);
                        fmBeams[i].setInverseImage(inverseImages[i + 3]);
                        fmBeams[i].setActivityClass(activitys[i + 3]);
                        fmBeams[i].setUsable(usable[i + 3]);
                    }
                }
                allFunctionModule[3].setFmBeams(fmBeams);
            }
            allFunctionModule[4] = new SchoolFMBeans();
            {
                allFunctionModule[4].setName("第三方服务");
                int[] ids = {51, 52, 53, 54};
                String[] names = {"在线视频", "网校", "电子书", "移动调研"};
                int[] images = {R.drawable.zaixianshipin, R.drawable.kongzhongketang, R.drawable.dianzishu, R.drawable.yidongdiaoyan};
                int[] inverseImages = {R.drawable.zaixianshipinw, R.drawable.kongzhongketangw, R.drawable.dianzishuw, R.drawable.yidongdiaoyanw};
                Class<?>[] activitys = {StudyOnlineActivity.class, WebcastWebActivity.class, MyBookshelf.class, QuestionnaireActivity.class};
                boolean[] usable = {true, true, true, true};
                SchoolFMBean[] fmBeams = new SchoolFMBean[ids.length];
                for (int i = 0; i < fmBeams.length; i++) {
                    fmBeams[i] = new SchoolFMBean();
                    if (i < ids.length) {
                        fmBeams[i].setId(ids[i]);
                        fmBeams[i].setName(names[i]);
                        fmBeams[i].setImage(images[i]);
                        fmBeams[i].setInverseImage(inverseImages[i]);
                        fmBeams[i].setActivityClass(activitys[i]);
                        fmBeams[i].setUsable(usable[i]);
                    }
                }
                allFunctionModule[4].setFmBeams(fmBeams);
            }
            return allFunctionModule;
        }

        /**
         * An xqcode of "-1" takes priority and copies xqname into the hint of every week-duty
         * bean. Otherwise the power code decides what indices 3 and 4 (ids 34 and 35) can do. None
         * of these paths sets isChange, so the shortcut array is not rebuilt.
         */
        void setWeekPower(WeekBean.TimeBean timeBean) {
            if (timeBean.getXqcode() != null && "-1".equals(timeBean.getXqcode())) {
                for (SchoolFMBean bean : getSchoolFMBeanies()[0].getFmBeams()) {
                    bean.setHint(timeBean.getXqname());
                }
            } else if (timeBean.getPower() != null) {
                // Codes "0" and "3" leave both entries without a screen and show the no-permission
                // hint. "1" opens both screens. "2" opens only index 3. Any other code changes
                // nothing.
                switch (timeBean.getPower()) {
                    case "0":
                    case "3":
                        getSchoolFMBeanies()[0].getFmBeams()[3].setHint("没有权限");
                        getSchoolFMBeanies()[0].getFmBeams()[4].setHint("没有权限");
                        break;
                    case "1":
                        getSchoolFMBeanies()[0].getFmBeams()[3].setActivityClass(PointStarActivity.class);
                        getSchoolFMBeanies()[0].getFmBeams()[4].setActivityClass(WeekLeaderActivity.class);
                        break;
                    case "2":
                        getSchoolFMBeanies()[0].getFmBeams()[3].setActivityClass(PointStarActivity.class);
                        getSchoolFMBeanies()[0].getFmBeams()[4].setHint("没有权限");
                        break;
                }
            } else GetServerTime.isRefresh= true;
        }
    }
}
