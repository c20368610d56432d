package lorlador.mobile.eaf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of a table's controller over the app's SQLite database. The database is named after the
 * package unless a subclass names it; the tables are created by the app at start-up.
 * Subclasses tell how to read a row (setInfoByCursor) and collect rows (addToListByCursor).
 */
public abstract class Controller extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    protected Context context;

    public Controller(Context context) {
        this(context, context.getPackageName());
    }

    protected Controller(Context context, String databaseName) {
        super(context, databaseName, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The query getAllRows() runs.
     */
    protected abstract String getSelectQuery();

    /**
     * The table's columns, in the order setInfoByCursor reads them.
     */
    protected abstract String[] getColumsArray();

    protected abstract Object setInfoByCursor(Cursor cursor);

    protected abstract void addToListByCursor(Cursor cursor);

    protected long insertRow(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    protected void updateRow(String table, String where, String[] whereArgs, ContentValues values) {
        getWritableDatabase().update(table, values, where, whereArgs);
    }

    protected void deleteRow(String table, String where, String[] whereArgs) {
        getWritableDatabase().delete(table, where, whereArgs);
    }

    /**
     * The first row that matches, read by setInfoByCursor, or null.
     */
    protected Object getRow(String table, String where, String[] whereArgs) {
        try (Cursor cursor = getReadableDatabase().query(table, getColumsArray(), where, whereArgs, null, null, null, "1")) {
            return cursor.moveToFirst() ? setInfoByCursor(cursor) : null;
        }
    }

    /**
     * Hands every row of getSelectQuery() to addToListByCursor.
     */
    protected void getAllRows() {
        try (Cursor cursor = getReadableDatabase().rawQuery(getSelectQuery(), null)) {
            while (cursor.moveToNext())
                addToListByCursor(cursor);
        }
    }

    /**
     * Hands every matching row to addToListByCursor.
     */
    protected void getAllRows(String table, String where, String[] whereArgs) {
        try (Cursor cursor = getReadableDatabase().query(table, getColumsArray(), where, whereArgs, null, null, null)) {
            while (cursor.moveToNext())
                addToListByCursor(cursor);
        }
    }
}
