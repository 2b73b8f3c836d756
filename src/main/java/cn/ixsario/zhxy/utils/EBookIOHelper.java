/*
 * Holds the open e-book in static fields shared by every caller. setBook must run before
 * getChapter, savePage or getPage, because these read those fields, and clean sets all of them
 * back to null. getChapter reads one chapter file as text, and together with savePage it records
 * the reading position in EbookIndexedDB.
 */
package cn.ixsario.zhxy.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.ixsario.zhxy.bean.EBook;
import cn.ixsario.zhxy.bean.EBookChapter;
import cn.ixsario.zhxy.bean.EbookIndexed;
import cn.ixsario.zhxy.dao.EbookIndexedDB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class EBookIOHelper {
    private static EBook book;

    private static String parentPath;

    private static EbookIndexed ebookIndexed;

    private static EbookIndexedDB ebookIndexedDB;

    /**
     * 设置当前书籍
     *
     * @param book
     * @param indexed
     * @param context
     */
    static void setBook(EBook book, EbookIndexed indexed, Context context) {
        EBookIOHelper.book = book;
        parentPath = book.getBookPath();
        ebookIndexed = indexed;
        ebookIndexedDB = EbookIndexedDB.getInstance(context);
    }

    /**
     * 获取某一章节
     *
     * @param position 章节索引号
     * @return
     */
    public static EBookChapter getChapter(int position) {
        // A position outside the chapter path array returns null without reading a file or
        // touching the database.
        if (position < 0 || position >= book.getChapterPaths().length) return null;

        StringBuilder strBuffer = new StringBuilder();
        InputStream is = null;
        try {
            String filePath = parentPath + "/" + book.getChapterPaths()[position];
            is = new FileInputStream(new File(filePath));

            // Uses the book's own charset name and falls back to GBK when none is set.
            String code = TextUtils.isEmpty(book.getCode()) ? "GBK" : book.getCode();
            InputStreamReader isr = new InputStreamReader(is, code);
            BufferedReader br = new BufferedReader(isr);
            String str;
            // readLine drops line endings, so each line gets '\n' again. Any chapter with at least
            // one line ends with a newline.
            while ((str = br.readLine()) != null)
                strBuffer.append(str).append('\n');
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read closes the file, returns null and leaves the saved chapter position
            // unchanged.
            try {
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
            return null;
        }

        EBookChapter chapter = new EBookChapter();
        chapter.setOrder(position);
        chapter.setTitle(book.getChapterName(position));
        chapter.setContent(strBuffer.toString());
        // Only a successful read records the position as the current chapter.
        ebookIndexedDB.turnTheChapter(ebookIndexed.get_ID(), position);

        return chapter;
    }

    /**
     * The page is 1-based and stored 0-based, so page 3 is saved as 2.
     */
    static void savePage(int page) {
        ebookIndexedDB.turnThePage(ebookIndexed.get_ID(), page - 1);
    }

    static int getPage() {
        // Reads the EbookIndexed object given to setBook, not the database.
        return ebookIndexed.geteI_PageSite();
    }

    /**
     * 清空数据
     */
    public static void clean() {
        book = null;
        parentPath = null;
        ebookIndexed = null;
        ebookIndexedDB = null;
    }
}
