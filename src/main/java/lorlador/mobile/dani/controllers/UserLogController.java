package lorlador.mobile.dani.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import lorlador.mobile.dani.authentication.UserLogInfo;
import lorlador.mobile.dani.db.Controller;

/**
 * History of the users' sign-ins on this device, in the table userLog.
 */
public class UserLogController extends Controller {
    private static final String TABLE_NAME = "userLog";
    private static UserLogController instance;

    private UserLogController(Context context) {
        super(context);
    }

    public static UserLogController getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app)
            instance = new UserLogController(app);
        return instance;
    }

    @Override
    protected String getSelectQuery() {
        return "SELECT * FROM " + TABLE_NAME;
    }

    @Override
    protected String[] getColumsArray() {
        return new String[]{"id", "userId", "logKey", "logValue", "logDateTime"};
    }

    @Override
    protected UserLogInfo setInfoByCursor(Cursor cursor) {
        UserLogInfo info = new UserLogInfo();
        info.setUserId(cursor.getInt(1));
        info.setLogKey(cursor.getString(2));
        info.setLogValue(cursor.getString(3));
        info.setLogDateTime(cursor.getString(4));
        return info;
    }

    @Override
    protected void addToListByCursor(Cursor cursor) {
    }

    public long add(UserLogInfo info) {
        ContentValues values = new ContentValues();
        values.put("userId", info.getUserId());
        values.put("logKey", info.getLogKey());
        values.put("logValue", info.getLogValue());
        values.put("logDateTime", info.getLogDateTime());
        return insertRow(TABLE_NAME, values);
    }
}
