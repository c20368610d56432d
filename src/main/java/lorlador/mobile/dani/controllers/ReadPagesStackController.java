/*
 * Stores page-read records (user, page, token) in the local readPagesStack table, at most one per
 * user and page, and hands them back all at once or deletes them all. getAll gets the rows by
 * letting the base-class scan fill plist through addToListByCursor, then returns that list and
 * replaces it with a fresh one.
 */
package lorlador.mobile.dani.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import lorlador.mobile.dani.db.Controller;
import lorlador.mobile.dani.entities.ReadPageInfo;

import java.util.ArrayList;
import java.util.List;

public class ReadPagesStackController extends Controller {

    private static ReadPagesStackController controller = null;
    private final String TABLE_NAME = "readPagesStack";
    private final String _ID = "id";
    private final String USER_ID = "userId";
    private final String PAGE_ID = "pageId";
    private final String USER_TOKEN = "userToken";
    private List<ReadPageInfo> plist = new ArrayList<ReadPageInfo>();

    public ReadPagesStackController(Context context) {
        super(context);
    }

    public static ReadPagesStackController getInstance(Context context) {
        if (controller == null) {
            controller = new ReadPagesStackController(context);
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
                PAGE_ID,
                USER_TOKEN
        };
    }

    @Override
    protected ReadPageInfo setInfoByCursor(Cursor cursor) {
        ReadPageInfo obj = new ReadPageInfo();
        obj.setId(cursor.getInt(0));
        obj.setUserId(cursor.getInt(1));
        obj.setPageId(cursor.getInt(2));
        obj.setUserToken(cursor.getString(3));
        return obj;
    }

    // for get all by default query
    @Override
    protected void addToListByCursor(Cursor cursor) {
        plist.add(setInfoByCursor(cursor));
    }

    public long add(ReadPageInfo item) {
        // An existing row for the same user and page makes add return -1 without inserting; the
        // token is not compared.
        if (exist(item))
            return -1;
        ContentValues values = new ContentValues();
        values.put(USER_ID, item.getUserId());
        values.put(PAGE_ID, item.getPageId());
        values.put(USER_TOKEN, item.getUserToken());
        return super.insertRow(TABLE_NAME, values);
    }

    private boolean exist(ReadPageInfo item) {
        // True when the base class finds any row matching both user id and page id.
        return super.getRow(TABLE_NAME, USER_ID+"=? AND "+PAGE_ID+"=?", new String[]{ String.valueOf(item.getUserId()), String.valueOf(item.getPageId())}) != null;
    }

    public List<ReadPageInfo> getAll() {
        // Exceptions from the scan are not caught here and reach the caller.
        super.getAllRows();
        List<ReadPageInfo> tmpList = plist;
        plist = new ArrayList<ReadPageInfo>();
        return tmpList;
    }

    public void deleteAll() {
        // The condition id > -1 removes every row with a non-negative id.
        super.deleteRow(TABLE_NAME, _ID + " > ?", new String[]{"-1"});
    }
}
