/*
 * Mutable chapter holder: order, title and content are only set and read through plain accessors,
 * and nothing here checks or derives any value.
 */
package cn.ixsario.zhxy.bean;

public class EBookChapter {
    private int order;
    private String title;
    private String content;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
