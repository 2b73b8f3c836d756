/*
 * Checks that EBookIOHelper reads a book's chapter files, honouring the book's encoding, and
 * records the reading position in row 5 of the ebook_indexed table. Each test writes the chapter
 * files and resets that row in setUp, opens a book through setBook, then reads the row back with
 * column() to see what the helper stored.
 */
package cn.ixsario.zhxy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import cn.ixsario.zhxy.bean.EBook;
import cn.ixsario.zhxy.bean.EBookChapter;
import cn.ixsario.zhxy.bean.EbookIndexed;
import cn.ixsario.zhxy.dao.EbookIndexedDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Reading one book's chapters and keeping its place in EbookIndexedDB. */
@RunWith(RobolectricTestRunner.class)
public class EBookIOHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EbookIndexedDB db = EbookIndexedDB.getInstance(context);
    private File dir;

    @Before
    public void setUp() throws Exception {
        dir = context.getFilesDir();
        // The first chapter is GBK with a CRLF break and the second is UTF-8 ending in LF, so
        // decoding and line-ending handling can both be checked.
        Files.write(new File(dir, "第一章.txt").toPath(), "天地玄黄\r\n宇宙洪荒".getBytes(Charset.forName("GBK")));
        Files.write(new File(dir, "第二章.txt").toPath(), "日月盈昃\n".getBytes("UTF-8"));
        db.getWritableDatabase().execSQL("DELETE FROM ebook_indexed");
        // Row 5 starts at chapter 1, page 7, so each assertion shows a value the helper wrote over
        // these.
        db.getWritableDatabase().execSQL("INSERT INTO ebook_indexed (_ID, eI_ChapterSite, eI_PageSite) VALUES (5, 1, 7)");
    }

    private void open(String code) {
        // The second chapter name has no file on disk, so index 1 exercises the missing-file path.
        EBookIOHelper.setBook(new EBook(dir.getPath(), new String[]{"第一章.txt", "missing.txt"}, code),
                new EbookIndexed(5, 7), context);
    }

    private int column(String name) {
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT " + name + " FROM ebook_indexed WHERE _ID = 5", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void chaptersAreReadInTheBooksEncodingAndRecorded() {
        open("");
        EBookChapter chapter = EBookIOHelper.getChapter(0);
        assertEquals("第一章", chapter.getTitle());
        // The title is the file name without ".txt", the CRLF becomes LF, and an LF is appended
        // after the last line.
        assertEquals("天地玄黄\n宇宙洪荒\n", chapter.getContent());
        assertEquals(0, column("eI_ChapterSite"));

        EBookIOHelper.setBook(new EBook(dir.getPath(), new String[]{"x", "第二章.txt"}, "UTF-8"), new EbookIndexed(5, 7), context);
        // This file already ends in LF and gets no second one.
        assertEquals("日月盈昃\n", EBookIOHelper.getChapter(1).getContent());
        assertEquals(1, column("eI_ChapterSite"));
    }

    @Test
    public void outOfRangeOrMissingChaptersGiveNull() {
        open("");
        assertNull(EBookIOHelper.getChapter(2));
        assertNull(EBookIOHelper.getChapter(-1));
        // The missing file still yields null, yet its index 1 is written to the row.
        assertNull(EBookIOHelper.getChapter(1));
        assertEquals(1, column("eI_ChapterSite"));
    }

    @Test
    public void pagesAreStoredZeroBased() {
        open("GBK");
        EBookIOHelper.savePage(3);
        // savePage(3) stores 2, one less than its argument.
        assertEquals(2, column("eI_PageSite"));
        // getPage returns the 7 passed in EbookIndexed, not the stored 2.
        assertEquals(7, EBookIOHelper.getPage());
    }
}
