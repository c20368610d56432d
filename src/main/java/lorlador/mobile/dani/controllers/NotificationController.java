/*
 * Keeps notifications for one account in the local notification table and offers add, update,
 * lookup, counting and archiving on top of the shared Controller base class. The account id is
 * read once, from Authentication's parent id, when the singleton is built. That id is written into
 * every row and used by the default query and the unread count; destroy drops the singleton so the
 * next getInstance reads the id again. List reads fill plist through addToListByCursor during
 * base-class scans, then return it and replace it with an empty list.
 */
package lorlador.mobile.dani.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.db.Controller;
import lorlador.mobile.dani.entities.Notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationController extends Controller {

    private static NotificationController controller = null;
    private final String TABLE_NAME = "notification";
    private final String NOTIFICATION_ID = "id";
    private final String NOTIFICATION_USER_ID = "user_id";
    private final String NOTIFICATION_TITLE = "title";
    private final String NOTIFICATION_TEXT = "text";
    private final String NOTIFICATION_TEXT_HTML = "html";
    private final String NOTIFICATION_TYPE = "type";
    private final String NOTIFICATION_SERVICE = "service";
    private final String NOTIFICATION_SEEN = "seen";
    private final String NOTIFICATION_CREATE_DATE = "create_date";
    private final String NOTIFICATION_ARCHIVED = "archived";
    private List<Notification> plist = new ArrayList<Notification>();
    /**
     * Fixed at construction; a later change of account is not picked up until destroy is called.
     */
    private int userId;

    public NotificationController(Context context) {
        super(context);
        userId = Authentication.getInstance(context).getParentId();
    }

    public static NotificationController getInstance(Context context) {
        if (controller == null) {
            controller = new NotificationController(context);
        }
        return controller;
    }

    /**
     * Clears the singleton so the next getInstance builds a new controller and rereads the parent
     * id.
     */
    public static void destroy() {
        controller = null;
    }

    @Override
    protected String getSelectQuery() {
        // Default query behind getAll: only rows that are not archived and are owned by userId,
        // with the id concatenated into the SQL text rather than bound.
        return "SELECT * FROM " + TABLE_NAME + " WHERE " + NOTIFICATION_ARCHIVED + " = 0 AND " + NOTIFICATION_USER_ID + " = " + userId;
    }

    @Override
    protected String[] getColumsArray() {
        return new String[]{
                NOTIFICATION_ID,
                NOTIFICATION_USER_ID,
                NOTIFICATION_TITLE,
                NOTIFICATION_TEXT,
                NOTIFICATION_TEXT_HTML,
                NOTIFICATION_TYPE,
                NOTIFICATION_SERVICE,
                NOTIFICATION_SEEN,
                NOTIFICATION_CREATE_DATE,
                NOTIFICATION_ARCHIVED
        };
    }

    @Override
    protected Notification setInfoByCursor(Cursor cursor) {
        Notification notification = new Notification();
        notification.id = cursor.getInt(0);
        notification.userId = cursor.getInt(1);
        notification.title = cursor.getString(2);
        notification.text = cursor.getString(3);
        notification.htmlText = cursor.getString(4);
        notification.type = cursor.getInt(5);
        notification.service = cursor.getString(6);
        // Flags are stored as numbers; only 1 counts as true, any other value as false.
        notification.seen = cursor.getInt(7) == 1;
        notification.createDate = cursor.getLong(8);
        notification.archived = cursor.getInt(9) == 1;
        return notification;
    }

    // for get all by default query
    @Override
    protected void addToListByCursor(Cursor cursor) {
        plist.add(setInfoByCursor(cursor));
    }

    public long add(Notification notification) {
        ContentValues values = new ContentValues();
        // Unlike update, add writes the notification's own id, so that id is what get, update and
        // delete later match on.
        values.put(getColumsArray()[0], notification.id);
        // The owner is always the controller's userId; notification.userId is ignored when
        // writing.
        values.put(getColumsArray()[1], userId);
        values.put(getColumsArray()[2], notification.title);
        values.put(getColumsArray()[3], notification.text);
        values.put(getColumsArray()[4], notification.htmlText);
        values.put(getColumsArray()[5], notification.type);
        values.put(getColumsArray()[6], notification.service);
        values.put(getColumsArray()[7], notification.seen);
        values.put(getColumsArray()[8], notification.createDate);
        values.put(getColumsArray()[9], notification.archived);
        return super.insertRow(TABLE_NAME, values);
    }

    public void update(Notification notification) {
        ContentValues values = new ContentValues();
        values.put(getColumsArray()[1], userId);
        values.put(getColumsArray()[2], notification.title);
        values.put(getColumsArray()[3], notification.text);
        values.put(getColumsArray()[4], notification.htmlText);
        values.put(getColumsArray()[5], notification.type);
        values.put(getColumsArray()[6], notification.service);
        values.put(getColumsArray()[7], notification.seen);
        values.put(getColumsArray()[8], notification.createDate);
        values.put(getColumsArray()[9], notification.archived);
        // Matches by id and leaves that column unchanged.
        super.updateRow(TABLE_NAME, NOTIFICATION_ID + " = ?", new String[]{String.valueOf(notification.id)}, values);
    }

    /**
     * Returns 1 for an insert and 2 for an update. On update, the stored seen and archived flags
     * win over the incoming ones, so a notification already seen or deleted stays so.
     */
    public int addOrUpdate(Notification notification) {
        Notification old = get(notification.id);
        if (old == null) {
            add(notification);
            return 1;
        } else {
            notification.seen = old.seen;
            notification.archived = old.archived;
            update(notification);
            return 2;
        }
    }

    public Notification get(int notId) {
        Object tmp = super.getRow(TABLE_NAME, NOTIFICATION_ID + "=?", new String[]{notId + ""});
        if (tmp != null)
            return (Notification) tmp;
        else
            return null;
    }

    /**
     * Returns the rows of the default query; an exception during the scan is printed, and the rows
     * collected before it are returned.
     */
    public List<Notification> getAll() {
        List<Notification> tmp = plist;
        try {
            super.getAllRows();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        plist = new ArrayList<>();
        return tmp;
    }

    /**
     * Counts notifications that are unseen, not archived and owned by userId; e.g. with three such
     * rows and one seen row the result is 3.
     */
    public int getNewCount() {
        // tmp is the same object the scan fills, so its size after getAllRows is the count.
        List<Notification> tmp = plist;
        try {

            super.getAllRows(TABLE_NAME, NOTIFICATION_SEEN + "=? AND " + NOTIFICATION_ARCHIVED + "=? AND " + NOTIFICATION_USER_ID + "=?", new String[]{"0", "0", String.valueOf(userId)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        plist = new ArrayList<>();
        return tmp.size();
    }

    public void archive(Notification notification) {
        // Archiving also marks the notification seen, so it drops out of the new count too.
        notification.archived = true;
        notification.seen = true;
        update(notification);
    }

    public void delete(Notification notification) {
        // Removes the row outright, unlike archive, which keeps it with the archived flag set.
        super.deleteRow(TABLE_NAME, NOTIFICATION_ID + " = ?", new String[]{String.valueOf(notification.id)});
    }
}
