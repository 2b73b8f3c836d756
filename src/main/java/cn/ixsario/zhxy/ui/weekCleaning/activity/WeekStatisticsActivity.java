/*
 * Shows a daily or weekly score report in a WebView, picked by the "type" intent extra. At start
 * it asks GetServerTime for the current date, term code and week, stores them and loads the
 * matching report; in weekly mode it also fetches the term and week lists to fill two spinners. A
 * later choice from the date dialog (daily) or the term/week panel (weekly) updates the shared
 * fields date, xqcode and week and calls makeUrl again. The xqcodeN and weekN fields keep the
 * server's current term and week, only so the spinners can preselect them.
 */
package cn.ixsario.zhxy.ui.weekCleaning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.hhh.commonlib.manager.SPManager;
import cn.ixsario.zhxy.R;
import cn.ixsario.zhxy.bean.WeekBean;
import cn.ixsario.zhxy.bean.WeekBean_2;
import cn.ixsario.zhxy.http.old.HttpClientUtil;
import cn.ixsario.zhxy.utils.DatePickDialogUtil;
import cn.ixsario.zhxy.utils.GetServerTime;
import cn.ixsario.zhxy.utils.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WeekStatisticsActivity extends Activity {
    private LinearLayout ll_right;
    private WebView wv_web;
    private Spinner sp_year, sp_term, sp_week;
    private Button bt_cancel, bt_sure;
    private LinearLayout ll_week_choose;

    /**
     * 0 means the daily report; any other value means the weekly report, which also enables the
     * term/week panel.
     */
    private int type;
    private List<WeekBean_2.DataBean.XqBean> xqBeanList;
    private String weekN;
    private String xqcodeN;
    /**
     * Values sent in the report URL. The server-time callback, the term spinner, the OK button and
     * the date dialog all overwrite them.
     */
    private String week;
    private String xqcode;
    private String date;
    private DatePickDialogUtil datePickDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_statistics);
        init();
    }

    private void init() {
        type = getIntent().getIntExtra("type", 0);
        TextView tv_title = findViewById(R.id.tv_title);
        wv_web = findViewById(R.id.wv);
        ll_right = findViewById(R.id.ll_right);
        ll_week_choose = findViewById(R.id.ll_week_choose);
        sp_year = findViewById(R.id.sp_year);
        sp_term = findViewById(R.id.sp_term);
        sp_week = findViewById(R.id.sp_week);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_sure = findViewById(R.id.bt_sure);
        ll_right.setOnClickListener(onClickListener);
        bt_sure.setOnClickListener(onClickListener);
        bt_cancel.setOnClickListener(onClickListener);
        findViewById(R.id.v_b).setOnClickListener(onClickListener);
        findViewById(R.id.ll_return).setOnClickListener(onClickListener);

        wv_web.setWebViewClient(client);
        WebSettings webSettings = wv_web.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        wv_web.setHorizontalScrollBarEnabled(false);
        wv_web.setVerticalScrollBarEnabled(false);
        // The dialog starts on the device's local date, written with the yyyy年MM月dd日 pattern, not
        // on the server date.
        datePickDialog = new DatePickDialogUtil(this, refFormatNowDate());
        datePickDialog.setOnTimeSure(onTimeSure);

        // Only weekly mode requests the term list. Daily mode relies on the date dialog alone.
        if (type == 0) {
            tv_title.setText("日统计");
        } else {
            tv_title.setText("周统计");
            getXqWeek();
        }

        // Both modes load the server date here. The first report loads only when this request
        // answers in onTimeReturn.
        setTime(false);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The header's right button opens the date dialog in daily mode or shows the week
                // panel in weekly mode.
                case R.id.ll_right:
                    if (type == 0) {
                        datePickDialog.dateTimePicKDialog();
                    } else {
                        ll_week_choose.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.bt_cancel:
                    ll_week_choose.setVisibility(View.GONE);
                    break;
                case R.id.bt_sure:
                    // xqcode was already updated when the term spinner changed, so only the week
                    // is read here. Without a term list there is no week, and nothing is loaded.
                    if (sp_week.getSelectedItem() != null) {
                        week = sp_week.getSelectedItem().toString();
                        makeUrl();
                    }
                    ll_week_choose.setVisibility(View.GONE);
                    break;
                // Tapping v_b closes the panel like cancel does and keeps the loaded report.
                case R.id.v_b:
                    ll_week_choose.setVisibility(View.GONE);
                    break;
                case R.id.ll_return:
                    finish();
                    break;
            }
        }
    };

    private DatePickDialogUtil.OnTimeSure onTimeSure = new DatePickDialogUtil.OnTimeSure() {
        @Override
        public void onTimeSure(String return_date) {
            date = return_date;
            makeUrl();
        }
    };

    /**
     * Fills the term spinner with the term names, in the same order as xqBeanList, so a spinner
     * position is also a list index.
     */
    private void setSpinner() {
        String[] items_term = new String[xqBeanList.size()];
        for (int i = 0; i < xqBeanList.size(); i++) {
            items_term[i] = xqBeanList.get(i).getXqname();
        }
        ArrayAdapter<String> adapter_term = new ArrayAdapter<>(this, R.layout.item_sp_show, items_term);
        sp_term.setAdapter(adapter_term);
        sp_term.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // xqcode changes as soon as a term is picked, before OK is pressed, so OK only
                    // has to read the week.
                    xqcode = xqBeanList.get(position).getXqcode();
                    List<String> list = xqBeanList.get(position).getWeeklist();
                    String[] items_week = list.toArray(new String[list.size()]);
                    ArrayAdapter<String> adapter_week = new ArrayAdapter<>(WeekStatisticsActivity.this, R.layout.item_sp_show,
                            items_week);
                    sp_week.setAdapter(adapter_week);
                    // Only the server's current term jumps to the current week. Any other term
                    // keeps the week spinner's default first entry.
                    if (xqcodeN.equals(xqcode)) {
                        for (int i = 0; i < xqBeanList.get(position).getWeeklist().size(); i++) {
                            if (weekN.equals(xqBeanList.get(position).getWeeklist().get(i))) {
                                sp_week.setSelection(i);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // xqcodeN stays null until the server-time callback has run, so if the term list arrives
        // first no term is preselected. Otherwise selecting the term fires onItemSelected, which
        // fills the week spinner.
        for (int i = 0; i < xqBeanList.size(); i++) {
            if (xqcodeN != null && xqcodeN.equals(xqBeanList.get(i).getXqcode())) {
                sp_term.setSelection(i);
                break;
            }
        }
    }

    private WebViewClient client = new WebViewClient() {
        // 覆盖shouldOverrideUrlLoading 方法
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links clicked in the report open inside this WebView and not in an outside browser.
            wv_web.loadUrl(url);
            return true;
        }
    };

    private void setTime(boolean isRefresh) {
        // The refresh flag is passed to GetServerTime through a static field, so it must be set
        // before the request starts.
        GetServerTime.isRefresh = isRefresh;
        GetServerTime getServerTime = new GetServerTime();
        getServerTime.setOnTimeReturn(onTimeReturn);
        getServerTime.getSystemWeek(SPManager.getString("token", ""));
    }

    private GetServerTime.OnTimeReturn onTimeReturn = new GetServerTime.OnTimeReturn() {
        @Override
        public void onTimeReturn(String time, int num) {
            WeekBean tb = GsonUtils.jsonToBean(time, WeekBean.class);
            // The reply must parse and carry a date. If it does not, a parse-error toast is shown,
            // nothing loads, and the flag is set to true for the next request.
            if (tb == null || !(tb.getData() != null && tb.getData().getDate() != null)) {
                Toast.makeText(WeekStatisticsActivity.this, "数据解析错误", Toast.LENGTH_SHORT).show();
                GetServerTime.isRefresh = true;
            } else {
                // Sets both the current values (N), used for preselection, and the working values
                // that go into the URL.
                xqcodeN = tb.getData().getXqcode();
                weekN = tb.getData().getWeek();
                xqcode = tb.getData().getXqcode();
                week = tb.getData().getWeek();
                date = tb.getData().getDate();
                makeUrl();
            }
        }
    };

    private String refFormatNowDate() {
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy年MM月dd日");
        return sdFormatter.format(nowTime);
    }

    /**
     * Daily mode sends userId and date; weekly mode sends userId, week and xqcode, each appended
     * as-is with no encoding. For example, type 1, week "5" and xqcode "A" give
     * …/showScoreeveryweek.html?userId=<id>&week=5&xqcode=A.
     */
    private void makeUrl() {
        StringBuilder url = new StringBuilder();
        if (type == 0) {
            url.append(HttpClientUtil.host()).append("/zhyun_app/app/weekduty/showScoreeveryday.html")
                    .append("?userId=").append(SPManager.getString("userId", ""))
                    .append("&date=").append(date);
        } else {
            url.append(HttpClientUtil.host()).append("/zhyun_app/app/weekduty/showScoreeveryweek.html")
                    .append("?userId=").append(SPManager.getString("userId", ""))
                    .append("&week=").append(week)
                    .append("&xqcode=").append(xqcode);
        }
        // Loading about:blank first clears the old report, so it does not stay visible while the
        // new one loads.
        wv_web.loadUrl("about:blank");
        wv_web.loadUrl(url.toString());
    }


    /**
     * Posts the stored token and stores the returned term list, then builds the spinners. A reply
     * with no datalist leaves the panel empty.
     */
    private void getXqWeek() {
        HttpClientUtil httpClientUtil = new HttpClientUtil(new HttpClientUtil.OnGetResponseData() {
            @Override
            public void OnGetData(String data) {
                WeekBean_2 weekBean_2 = GsonUtils.jsonToBean(data, WeekBean_2.class);
                if (weekBean_2 != null && weekBean_2.getData() != null && weekBean_2.getData().getDatalist() != null) {
                    xqBeanList = weekBean_2.getData().getDatalist();
                    setSpinner();
                }
            }
        });
        try {
            String url = HttpClientUtil.host() + "/zhyun_app/app/weekduty/getXqandWeek.html";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", SPManager.getString("token", null));
            httpClientUtil.postRequest(url, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
