/*
 * Stores reading-time records (user, book, read time as text, token) in the local
 * readPagesTimeStack table, and returns or deletes them as a batch. Unlike the page stack, add
 * inserts every record, so the same user and book may appear in several rows. getAll relies on the
 * base-class scan calling addToListByCursor to fill plist, then returns that list and starts a
 * fresh one.
 */
package lorlador.mobile.dani.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import lorlador.mobile.dani.db.Controller;
import lorlador.mobile.dani.entities.ReadPageTimeInfo;

import java.util.ArrayList;
import java.util.List;

public class ReadPagesTimeStackController extends Controller {

    private static ReadPagesTimeStackController controller = null;
    private final String TABLE_NAME = "readPagesTimeStack";
    private final String _ID = "id";
    private final String USER_ID = "userId";
    private final String BOOK_ID = "bookId";
    private final String READ_TIME = "readTime";
    private final String USER_TOKEN = "userToken";
    private List<ReadPageTimeInfo> plist = new ArrayList<ReadPageTimeInfo>();

    public ReadPagesTimeStackController(Context context) {
        super(context);
    }

    public static ReadPagesTimeStackController getInstance(Context context) {
        if (controller == null) {
            controller = new ReadPagesTimeStackController(context);
        }
        return controller;
    }

    @Override
    protected String getSelectQuery() {
        return "SELECT * FROM " + TABLE_NAME;
    }

    @Override
    protected String[] getColumsArray() {
        return new String[]{
                _ID,
                USER_ID,
                BOOK_ID,
                READ_TIME,
                USER_TOKEN
        };
    }

    @Override
    protected ReadPageTimeInfo setInfoByCursor(Cursor cursor) {
        ReadPageTimeInfo obj = new ReadPageTimeInfo();
        obj.setId(cursor.getInt(0));
        obj.setUserId(cursor.getInt(1));
        obj.setBookId(cursor.getInt(2));
        // Read time is kept and returned as a string and is not parsed here.
        obj.setReadTime(cursor.getString(3));
        obj.setUserToken(cursor.getString(4));
        return obj;
    }

    // for get all by default query
    @Override
    protected void addToListByCursor(Cursor cursor) {
        plist.add(setInfoByCursor(cursor));
    }

    /**
     * Inserts without any duplicate check and returns the row id from insertRow.
     */
    public long add(ReadPageTimeInfo item) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, item.getUserId());
        values.put(BOOK_ID, item.getBookId());
        values.put(READ_TIME, item.getReadTime());
        values.put(USER_TOKEN, item.getUserToken());
        return super.insertRow(TABLE_NAME, values);
    }

    private boolean exist(ReadPageTimeInfo item) {
        return super.getRow(TABLE_NAME, USER_ID + "=? AND " + BOOK_ID + "=?", new String[]{String.valueOf(item.getUserId()), String.valueOf(item.getBookId())}) != null;
    }

    public List<ReadPageTimeInfo> getAll() {
        // Exceptions from the scan reach the caller.
        super.getAllRows();
        List<ReadPageTimeInfo> tmpList = plist;
        plist = new ArrayList<ReadPageTimeInfo>();
        return tmpList;
    }

    public void deleteAll() {
        // id > -1 matches every row with a non-negative id, emptying the stored records.
        super.deleteRow(TABLE_NAME, _ID + " > ?", new String[]{"-1"});
    }
}
