/*
 * Builds a scrolling vertical list in code, fills it from FlavorsHelper's home functions, then
 * asks GetServerTime for the week reply. When that reply parses into a WeekBean with data,
 * FlavorsHelper.setWeekPower applies it and the list is rebuilt, so entries' hints can change
 * after the first draw. showFunctions clears the list before each fill, so calling it again never
 * duplicates entries.
 */
package cn.ixsario.zhxy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.hhh.commonlib.manager.SPManager;
import cn.ixsario.zhxy.bean.SchoolFMBean;
import cn.ixsario.zhxy.bean.WeekBean;
import cn.ixsario.zhxy.utils.FlavorsHelper;
import cn.ixsario.zhxy.utils.GetHomeFunction;
import cn.ixsario.zhxy.utils.GetServerTime;
import cn.ixsario.zhxy.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: lists the signed-in user's home functions, the common ones first, then every
 * group's. Tapping one that has a screen opens it.
 */
public class MainActivity extends Activity {
    private LinearLayout ll_function;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ll_function = new LinearLayout(this);
        ll_function.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(ll_function);
        setContentView(scrollView);
        // Drawn once now, so the screen is not empty while the server reply is pending.
        showFunctions();

        GetServerTime getServerTime = new GetServerTime();
        getServerTime.setOnTimeReturn(new GetServerTime.OnTimeReturn() {
            @Override
            public void onTimeReturn(String time, int num) {
                // A null or unparsable reply, such as the null HttpClientUtil gives on failure,
                // leaves the first list as it is.
                WeekBean weekBean = GsonUtils.jsonToBean(time, WeekBean.class);
                if (weekBean != null && weekBean.getData() != null) {
                    FlavorsHelper.setWeekPower(weekBean.getData(), MainActivity.this);
                    showFunctions();
                }
            }
        });
        // An empty token is sent when none is saved.
        getServerTime.getSystemWeek(SPManager.getString("token", ""));
    }

    private void showFunctions() {
        GetHomeFunction.HomeFunction homeFunction = FlavorsHelper.getFunction(this);
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and addAll on
        // it would throw.
        List<SchoolFMBean> beans = new ArrayList<>(Arrays.asList(homeFunction.getCommonFunction()));
        beans.addAll(homeFunction.getAllFunction());
        ll_function.removeAllViews();
        for (final SchoolFMBean bean : beans) {
            // Null slots in the function arrays are skipped rather than drawn.
            if (bean == null) continue;
            TextView tv_function = new TextView(this);
            tv_function.setText(bean.getHint() == null ? bean.getName() : bean.getName() + "  " + bean.getHint());
            tv_function.setCompoundDrawablesWithIntrinsicBounds(bean.getImage(), 0, 0, 0);
            tv_function.setCompoundDrawablePadding(16);
            tv_function.setPadding(24, 16, 24, 16);
            tv_function.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries without a screen class ignore the tap.
                    if (bean.getActivityClass() != null) {
                        startActivity(new Intent(MainActivity.this, bean.getActivityClass()));
                    }
                }
            });
            ll_function.addView(tv_function);
        }
    }
}
