/*
 * Stores chat messages in the local chatMessage table and reads them back through the shared
 * Controller base class. Writes copy each ChatMessage field into its own column and also store the
 * full JSON in json_content. Every read rebuilds the message from that JSON alone, together with
 * the userId taken at getInstance time. List queries run a base-class scan that feeds rows into
 * addToListByCursor and so into plist; the public method then hands that list back and replaces it
 * with a fresh one, so results never carry over between calls.
 */
package lorlador.mobile.dani.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.entities.ChatMessage;
import lorlador.mobile.eaf.db.Controller;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatController extends Controller {
    /**
     * Single shared instance; getInstance creates it on first use and reuses it afterwards.
     */
    private static ChatController chatController = null;
    private final String TABLE_NAME = "chatMessage";
    private final String ID = "id";
    private final String GROUP_ID = "group_id";
    private final String MSG_ID = "msg_id";
    private final String MSG_PUBLISHER_ID = "msg_publisher_id";
    private final String MSG_BODY = "msg_body";
    private final String MSG_TYPE = "msg_type";
    private final String CREAT_DATE = "creat_date";
    private final String JSON_CONTENT = "json_content";
    private final String STATUS = "status";

    /**
     * Id of the signed-in user, refreshed on every getInstance call and passed to each ChatMessage
     * built from a row.
     */
    private int userId;
    /**
     * Scratch list filled row by row during base-class scans; each list query returns it and swaps
     * in an empty one.
     */
    private ArrayList<ChatMessage> plist = new ArrayList<>();


    public ChatController(Context context) {
        super(context);
    }

    public static ChatController getInstance(Context context) {
        if (chatController == null) {
            chatController = new ChatController(context);
        }
        // Runs on every call, not only on creation, so a change of signed-in user is seen by the
        // next lookup.
        chatController.userId = Authentication.getInstance(context).getCurrentUserId();
        return chatController;
    }

    @Override
    protected String getSelectQuery() {
        return "SELECT  * FROM " + TABLE_NAME;
    }

    @Override
    protected String[] getColumsArray() {
        return new String[]{
                ID,
                GROUP_ID,
                MSG_ID,
                MSG_PUBLISHER_ID,
                MSG_BODY,
                MSG_TYPE,
                CREAT_DATE,
                JSON_CONTENT,
                STATUS
        };
    }

    @Override
    protected ChatMessage setInfoByCursor(Cursor cursor) {
        ChatMessage message = new ChatMessage();
        try {
            // Only column 7 (json_content) is read; the other columns serve for filtering,
            // matching and ordering.
            JSONObject jsObject = new JSONObject(cursor.getString(7));
            message = new ChatMessage(jsObject, userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return message;
    }

    // for get all by default query
    @Override
    protected void addToListByCursor(Cursor cursor) {
        plist.add(setInfoByCursor(cursor));
    }

    public long add(ChatMessage message) {

        ContentValues values = new ContentValues();
        // Index 0 (id) is left out, so the row's id is not taken from the message.
        values.put(getColumsArray()[1], message.getGroup_id());
        values.put(getColumsArray()[2], message.getMessage_id_pk());
        values.put(getColumsArray()[3], message.getPublisher_id());
        values.put(getColumsArray()[4], message.getMess_body());
        values.put(getColumsArray()[5], message.getChatType().getValue());
        values.put(getColumsArray()[6], message.getMess_datetime());
        values.put(getColumsArray()[7], message.getJsContent());
        values.put(getColumsArray()[8], message.getMess_status());
        return super.insertRow(TABLE_NAME, values);
    }

    public void update(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put(getColumsArray()[1], message.getGroup_id());
        values.put(getColumsArray()[2], message.getMessage_id_pk());
        values.put(getColumsArray()[3], message.getPublisher_id());
        values.put(getColumsArray()[4], message.getMess_body());
        values.put(getColumsArray()[5], message.getChatType().getValue());
        values.put(getColumsArray()[6], message.getMess_datetime());
        values.put(getColumsArray()[7], message.getJsContent());
        values.put(getColumsArray()[8], message.getMess_status());
        // Rows are matched on msg_id, not on the local id column, so every row sharing that msg_id
        // is rewritten.
        super.updateRow(TABLE_NAME, MSG_ID + " = ?", new String[]{String.valueOf(message.getMessage_id_pk())}, values);
    }

    /**
     * Returns 1 when a new row was inserted and 2 when a row with the same msg_id was updated; the
     * row id from add is not passed on.
     */
    public int addOrUpdate(ChatMessage message) {
        ChatMessage curMessage = get(message.getMessage_id_pk());
        if (curMessage == null) {
            add(message);
            return 1;
        } else {
            update(message);
            return 2;
        }
    }

    public ChatMessage get(int messageId) {
        // The base class returns the matched row as an Object, which is cast to ChatMessage here;
        // no match gives null.
        Object tmp = super.getRow(TABLE_NAME, MSG_ID+ "=?", new String[]{messageId+""});
        if (tmp != null)
            return (ChatMessage) tmp;
        else
            return null;
    }

    public boolean deleteByGroupId(int groupId) {
        boolean ok;
        try {
            super.deleteRow(TABLE_NAME, GROUP_ID + "=?", new String[]{groupId + ""});
            ok = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure in the delete is reported as false rather than thrown.
            ok = false;
        }
        return ok;
    }

    public int getLastMessageId(int groupId) {
        ChatMessage msg = null;
        String selection = GROUP_ID + "=" + groupId;
        // Sorting by the local id descending with limit 1 picks the row inserted last, which need
        // not be the one with the highest msg_id.
        String orderBy = ID + " DESC";
        String limit = "1";
        Cursor cursor = this.getReadableDatabase().query(
                TABLE_NAME,     // a. table
                getColumsArray(), // b. column names
                selection,// c. selections
                null,            // d. selections args
                null,         // e. group by
                null,          // f. having
                orderBy,        // g. order by
                limit);         // h. limit
        msg = new ChatMessage();
        try {
            // With no rows for the group the cursor has no first row, the read below throws and
            // the method ends up returning 0.
            cursor.moveToFirst();
            JSONObject jsObject = new JSONObject(cursor.getString(7));
            msg = new ChatMessage(jsObject, userId);

        } catch (JSONException e) {
            e.printStackTrace();
            msg = null;
        } catch (Exception ex) {
            ex.printStackTrace();
            msg = null;
        } finally {
            // The cursor is closed on every path, including when parsing fails.
            cursor.close();
        }


        if (msg != null)
            return msg.getMessage_id_pk();
        else
            return 0;

    }

    public ArrayList<ChatMessage> getAll() {
        // tmp refers to the same list object that getAllRows fills, so it holds the rows even
        // though it is taken before the scan; a failed scan returns whatever rows were added
        // before the failure.
        ArrayList<ChatMessage> tmp = plist;
        try {
            super.getAllRows();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        plist = new ArrayList<ChatMessage>();
        return tmp;
    }

    public List<ChatMessage> getChatMessagesByGroupId(int groupId) {
        // Unlike getAll, exceptions from this scan are not caught and reach the caller.
        super.getAllRows(TABLE_NAME, GROUP_ID + "=?", new String[]{groupId + ""});
        List<ChatMessage> tmp = plist;
        plist = new ArrayList<ChatMessage>();
        return tmp;
    }
}
