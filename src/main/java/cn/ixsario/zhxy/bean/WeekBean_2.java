/*
 * Gson target: data wraps datalist, one XqBean per term with its code, display name and week
 * labels as strings. Fields are filled only by Gson during parsing, so any key missing from the
 * reply leaves its field null.
 */
package cn.ixsario.zhxy.bean;

import java.util.List;

/**
 * The term and week list of getXqandWeek.html. Field names are the server's JSON keys.
 */
public class WeekBean_2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<XqBean> datalist;

        public List<XqBean> getDatalist() {
            return datalist;
        }

        public static class XqBean {
            private String xqname;
            private String xqcode;
            private List<String> weeklist;

            public String getXqname() {
                return xqname;
            }

            public String getXqcode() {
                return xqcode;
            }

            public List<String> getWeeklist() {
                return weeklist;
            }
        }
    }
}
