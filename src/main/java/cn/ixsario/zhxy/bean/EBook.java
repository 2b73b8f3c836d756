package cn.ixsario.zhxy.bean;

import java.io.File;

/**
 * A book on disk: its folder, its chapter files relative to that folder, and their text encoding
 * (may be empty).
 */
public class EBook {
    private final String bookPath;
    private final String[] chapterPaths;
    private final String code;

    public EBook(String bookPath, String[] chapterPaths, String code) {
        this.bookPath = bookPath;
        this.chapterPaths = chapterPaths;
        this.code = code;
    }

    public String getBookPath() {
        return bookPath;
    }

    public String[] getChapterPaths() {
        return chapterPaths;
    }

    public String getCode() {
        return code;
    }

    /**
     * The name of chapter i: its file's name without the extension.
     */
    public String getChapterName(int i) {
        String name = new File(chapterPaths[i]).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
