package cn.ixsario.zhxy.popupWindow;

import android.app.Activity;
import android.widget.PopupWindow;

import cn.ixsario.zhxy.interfaces.PopupWindowInterface;

/**
 * The popup of the week-duty entries "加减分" and "大检查". Nothing in the code shows it yet.
 */
public class DayDummaryIntoPopupWindow implements PopupWindowInterface {
    private final Activity activity;
    private PopupWindow popupWindow;

    public DayDummaryIntoPopupWindow(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void initPopupWindow() {
        popupWindow = new PopupWindow(activity);
    }
}
