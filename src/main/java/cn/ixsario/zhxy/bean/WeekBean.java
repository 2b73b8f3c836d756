/*
 * Gson target for the server-time reply. MainActivity passes data to FlavorsHelper.setWeekPower
 * only when both the parsed bean and data are non-null.
 */
package cn.ixsario.zhxy.bean;

/**
 * The server time reply of getSystemWeek.html. Field names are the server's JSON keys.
 */
public class WeekBean {
    private TimeBean data;

    public TimeBean getData() {
        return data;
    }

    public static class TimeBean {
        private String date;
        private String week;
        private String xqcode;
        private String xqname;
        private String power;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getXqcode() {
            return xqcode;
        }

        public String getXqname() {
            return xqname;
        }

        public String getPower() {
            return power;
        }
    }
}
