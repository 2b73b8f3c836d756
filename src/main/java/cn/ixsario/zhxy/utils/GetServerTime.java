package cn.ixsario.zhxy.utils;

import cn.ixsario.zhxy.http.old.HttpClientUtil;

import java.util.HashMap;

/**
 * Asks the server for its date, term, week and the user's week-duty power. The last reply is kept
 * and answered again while isRefresh is false; the server is asked when isRefresh is set or
 * nothing is kept.
 */
public class GetServerTime {
    public static boolean isRefresh;
    private static String lastReply;
    private OnTimeReturn onTimeReturn;

    public interface OnTimeReturn {
        /**
         * @param num 1 when the server was just asked, 0 when the kept reply is answered again
         */
        void onTimeReturn(String time, int num);
    }

    public void setOnTimeReturn(OnTimeReturn onTimeReturn) {
        this.onTimeReturn = onTimeReturn;
    }

    public void getSystemWeek(String token) {
        if (!isRefresh && lastReply != null) {
            onTimeReturn.onTimeReturn(lastReply, 0);
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        new HttpClientUtil(new HttpClientUtil.OnGetResponseData() {
            @Override
            public void OnGetData(String data) {
                lastReply = data;
                onTimeReturn.onTimeReturn(data, 1);
            }
        }).postRequest(HttpClientUtil.host() + "/zhyun_app/app/weekduty/getSystemWeek.html", hashMap);
    }
}
