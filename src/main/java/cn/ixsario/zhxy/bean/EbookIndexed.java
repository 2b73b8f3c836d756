package cn.ixsario.zhxy.bean;

/**
 * A book's row in EbookIndexedDB: its id and its saved page.
 */
public class EbookIndexed {
    private final int _ID;
    private final int eI_PageSite;

    public EbookIndexed(int _ID, int eI_PageSite) {
        this._ID = _ID;
        this.eI_PageSite = eI_PageSite;
    }

    public int get_ID() {
        return _ID;
    }

    public int geteI_PageSite() {
        return eI_PageSite;
    }
}
