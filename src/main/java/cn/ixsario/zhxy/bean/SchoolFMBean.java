/*
 * Mutable record filled through setters. MainActivity reads its name, hint, image and screen class
 * to build one tappable entry per bean.
 */
package cn.ixsario.zhxy.bean;

import cn.ixsario.zhxy.interfaces.PopupWindowInterface;

/**
 * One home function: its id, name, images, the screen it opens, and the hint shown on it. Type 1
 * marks a bean as part of the common list.
 */
public class SchoolFMBean {
    private int id;
    private String name;
    /**
     * Drawable resource id drawn left of the launcher entry; 0 draws nothing there.
     */
    private int image;
    private int inverseImage;
    /**
     * Screen the launcher starts on a tap; when null, the entry stays tappable but does nothing.
     */
    private Class<?> activityClass;
    private boolean usable;
    private int type;
    /**
     * When non-null, the launcher shows it after the name with two spaces, e.g. "行政值周  没有权限".
     */
    private String hint;
    private PopupWindowInterface popupWindow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setInverseImage(int inverseImage) {
        this.inverseImage = inverseImage;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setPopupWindow(PopupWindowInterface popupWindow) {
        this.popupWindow = popupWindow;
    }
}
