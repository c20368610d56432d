/*
 * Saves books per user in the local offlineBook table, with rows found by userId and productId and
 * two text columns of content per row. Lookups and counts run base-class scans that feed plist
 * through addToListByCursor and then swap plist for a fresh list. addOrUpdate chooses between
 * insert and update through getByUserIdAndProductId. canSaveOfflineBook compares a user's stored
 * row count with the OFFLINE_BOOK_COUNT system setting.
 */
package lorlador.mobile.dani.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import lorlador.mobile.dani.db.Controller;
import lorlador.mobile.dani.entities.OfflineBookInfo;
import lorlador.mobile.eaf.db.setting.SystemSettingController;
import lorlador.mobile.eaf.db.setting.SystemSettingInfo;
import lorlador.mobile.eaf.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class OfflineBookController extends Controller {
    private static OfflineBookController offlineBookController = null;
    private final String TABLE_NAME = "offlineBook";
    private final String ID = "id";
    private final String USER_ID = "userId";
    private final String PRODUCT_ID = "productId";
    private final String JSDETAILS = "jsDetails";
    private final String JSPAGES = "jsPages";
    private List<OfflineBookInfo> plist = new ArrayList<OfflineBookInfo>();

    public OfflineBookController(Context context) {
        super(context);
    }

    public static OfflineBookController getInstance(Context context) {
        if (offlineBookController == null) {
            offlineBookController = new OfflineBookController(context);
        }
        return offlineBookController;
    }

    @Override
    protected String getSelectQuery() {
        return "SELECT  * FROM " + TABLE_NAME;
    }

    @Override
    protected String[] getColumsArray() {
        return new String[]{
                ID,
                USER_ID,
                PRODUCT_ID,
                JSDETAILS,
                JSPAGES};
    }

    @Override
    protected OfflineBookInfo setInfoByCursor(Cursor cursor) {
        OfflineBookInfo obj = new OfflineBookInfo();
        obj.setId(cursor.getInt(0));
        obj.setUserId(cursor.getInt(1));
        obj.setProductId(cursor.getInt(2));
        obj.setStrDetails(cursor.getString(3));
        obj.setStrPages(cursor.getString(4));
        return obj;
    }

    @Override
    protected void addToListByCursor(Cursor cursor) {
        plist.add(setInfoByCursor(cursor));
    }

    public int getProductCount(int productId) {
        // Filters on productId alone, so the count covers rows saved by every user.
        super.getAllRows(TABLE_NAME, PRODUCT_ID + "=?", new String[]{productId + ""});
        List<OfflineBookInfo> tmpList = plist;
        plist = new ArrayList<OfflineBookInfo>();
        if (tmpList != null)
            return tmpList.size();
        return 0;
    }

    public List<OfflineBookInfo> getAll(int userId) {
        super.getAllRows(TABLE_NAME, USER_ID + "=?", new String[]{userId + ""});
        List<OfflineBookInfo> tmpList = plist;
        plist = new ArrayList<OfflineBookInfo>();
        return tmpList;
    }

    public OfflineBookInfo getByUserIdAndProductId(int userId, int productId) {
        super.getAllRows(TABLE_NAME, USER_ID + "=? AND " + PRODUCT_ID + "=?", new String[]{userId + "", productId + ""});
        List<OfflineBookInfo> tmpList = plist;
        plist = new ArrayList<OfflineBookInfo>();
        // When several rows match, the first one the scan returned is used.
        if (tmpList != null && tmpList.size() > 0)
            return tmpList.get(0);
        return null;
    }

    public void delete(int userId, int productId) {
        super.deleteRow(TABLE_NAME, USER_ID + "=? AND " + PRODUCT_ID + "=?", new String[]{userId + "", productId + ""});
    }

    public void delete(int userId) {
        // Removes every saved row of the user.
        super.deleteRow(TABLE_NAME, USER_ID + "=? ", new String[]{userId + ""});
    }

    /**
     * Returns the new row id after an insert and -1 after an update.
     */
    public long addOrUpdate(int userId, int productId, String jsInfoString, String jsDetailsString) {
        OfflineBookInfo obj = getByUserIdAndProductId(userId, productId);
        if (obj == null) {
            ContentValues values = new ContentValues();
            values.put(USER_ID, userId);
            values.put(PRODUCT_ID, productId);
            // On insert jsInfoString goes to jsDetails and jsDetailsString to jsPages.
            values.put(JSDETAILS, jsInfoString);
            values.put(JSPAGES, jsDetailsString);
            return super.insertRow(TABLE_NAME, values);

        } else {
            // The update path writes only jsInfoString into jsDetails; jsPages keeps its stored
            // value and jsDetailsString is not used.
            update(userId, productId, jsInfoString);
        }
        return -1;
    }

    public void update(int userId, int productId, String jsDetailsString) {
        ContentValues values = new ContentValues();
        values.put(JSDETAILS, jsDetailsString);
        super.updateRow(TABLE_NAME, USER_ID + "=? AND " + PRODUCT_ID + "=?", new String[]{userId + "", productId + ""}, values);
    }

    public boolean canSaveOfflineBook(int userId){
        boolean ok = false ;
        try {
            SystemSettingInfo settingInfo = SystemSettingController.getInstance(context).get("OFFLINE_BOOK_COUNT");
            // A missing setting gives a limit of 0, so no book can be saved; the value is parsed
            // with Utils.toInt32 with 0 as the fallback.
            int settingValue = settingInfo == null ? 0 : Utils.toInt32(settingInfo.getValue(),0);
            List<OfflineBookInfo> offlineBookInfos =  getAll(userId);
            // E.g. a limit of "5" with 3 saved rows gives true, and with 5 saved rows false.
            ok = offlineBookInfos == null || offlineBookInfos.size() < settingValue ;
        }catch (Exception ex){
            // Any failure while reading the setting or the list leaves the answer false.
            ex.printStackTrace();
        }
        return ok;
    }

}
