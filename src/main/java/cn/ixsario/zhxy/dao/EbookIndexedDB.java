/*
 * Process-wide SQLite helper over one table keyed by book id. getInstance builds it once from the
 * application context, so holding it does not keep an activity alive. turnTheChapter and
 * turnThePage each update one column of an existing row; neither inserts, so an id with no row
 * changes nothing.
 */
package cn.ixsario.zhxy.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The indexed books: one row a book with its current chapter and page.
 */
public class EbookIndexedDB extends SQLiteOpenHelper {
    private static EbookIndexedDB instance;

    private EbookIndexedDB(Context context) {
        super(context, "ebook_indexed.db", null, 1);
    }

    public static synchronized EbookIndexedDB getInstance(Context context) {
        if (instance == null) {
            instance = new EbookIndexedDB(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both position columns default to 0, so a row inserted with only _ID starts at chapter 0,
        // page 0.
        db.execSQL("CREATE TABLE ebook_indexed (_ID INTEGER PRIMARY KEY, eI_ChapterSite INTEGER DEFAULT 0, "
                + "eI_PageSite INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void turnTheChapter(int id, int chapter) {
        // The placeholders are bound in the array's order: chapter first, then id.
        getWritableDatabase().execSQL("UPDATE ebook_indexed SET eI_ChapterSite = ? WHERE _ID = ?",
                new Object[]{chapter, id});
    }

    public void turnThePage(int id, int page) {
        getWritableDatabase().execSQL("UPDATE ebook_indexed SET eI_PageSite = ? WHERE _ID = ?",
                new Object[]{page, id});
    }
}
