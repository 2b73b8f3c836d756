/*
 * GetHomeFunction.getAllFunction appends each group's array in turn, so the order inside the array
 * is the launcher's order.
 */
package cn.ixsario.zhxy.bean;

/**
 * A named group of home functions.
 */
public class SchoolFMBeans {
    private String name;
    private SchoolFMBean[] fmBeams;

    public void setName(String name) {
        this.name = name;
    }

    public SchoolFMBean[] getFmBeams() {
        return fmBeams;
    }

    public void setFmBeams(SchoolFMBean[] fmBeams) {
        this.fmBeams = fmBeams;
    }
}
