/*
 * Single-method contract for objects that build their popup when initPopupWindow is called.
 */
package cn.ixsario.zhxy.interfaces;

public interface PopupWindowInterface {
    void initPopupWindow();
}
