package lorlador.mobile.eaf.db.setting;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import lorlador.mobile.eaf.db.Controller;

/**
 * Key/value settings of the app, in the table systemSetting(id, key, value).
 */
public class SystemSettingController extends Controller {
    public static final String TABLE_NAME = "systemSetting";
    private static SystemSettingController instance;

    protected SystemSettingController(Context context) {
        super(context);
    }

    public static SystemSettingController getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app)
            instance = new SystemSettingController(app);
        return instance;
    }

    @Override
    protected String getSelectQuery() {
        return "SELECT * FROM " + TABLE_NAME;
    }

    @Override
    protected String[] getColumsArray() {
        return new String[]{"id", "key", "value"};
    }

    @Override
    protected SystemSettingInfo setInfoByCursor(Cursor cursor) {
        return new SystemSettingInfo(cursor.getString(1), cursor.getString(2));
    }

    @Override
    protected void addToListByCursor(Cursor cursor) {
    }

    /**
     * The setting with this key, or null when there is none.
     */
    public SystemSettingInfo get(String key) {
        return (SystemSettingInfo) getRow(TABLE_NAME, "key=?", new String[]{key});
    }

    public void addUpdate(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        if (get(key) == null)
            insertRow(TABLE_NAME, values);
        else
            updateRow(TABLE_NAME, "key=?", new String[]{key}, values);
    }
}
