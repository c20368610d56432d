package lorlador.mobile.dani.entities;

import lorlador.mobile.dani.enums.EnumChatType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A support chat message. JSON keys: message_id_pk, group_id, publisher_id, mess_body,
 * mess_datetime, mess_status. A message is Sent when its publisher is the current user, else
 * Received.
 */
public class ChatMessage {
    private int message_id_pk;
    private int group_id;
    private int publisher_id;
    private String mess_body = "";
    private String mess_datetime = "";
    private int mess_status;
    private EnumChatType chatType = EnumChatType.Received;

    public ChatMessage() {
    }

    public ChatMessage(JSONObject json, int userId) {
        message_id_pk = json.optInt("message_id_pk");
        group_id = json.optInt("group_id");
        publisher_id = json.optInt("publisher_id");
        mess_body = json.optString("mess_body");
        mess_datetime = json.optString("mess_datetime");
        mess_status = json.optInt("mess_status");
        chatType = publisher_id == userId ? EnumChatType.Sent : EnumChatType.Received;
    }

    /**
     * The message as JSON with the keys the constructor reads, for the json_content column.
     */
    public String getJsContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("message_id_pk", message_id_pk);
            json.put("group_id", group_id);
            json.put("publisher_id", publisher_id);
            json.put("mess_body", mess_body);
            json.put("mess_datetime", mess_datetime);
            json.put("mess_status", mess_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public int getMessage_id_pk() {
        return message_id_pk;
    }

    public void setMessage_id_pk(int message_id_pk) {
        this.message_id_pk = message_id_pk;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(int publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getMess_body() {
        return mess_body;
    }

    public void setMess_body(String mess_body) {
        this.mess_body = mess_body;
    }

    public String getMess_datetime() {
        return mess_datetime;
    }

    public void setMess_datetime(String mess_datetime) {
        this.mess_datetime = mess_datetime;
    }

    public int getMess_status() {
        return mess_status;
    }

    public void setMess_status(int mess_status) {
        this.mess_status = mess_status;
    }

    public EnumChatType getChatType() {
        return chatType;
    }

    public void setChatType(EnumChatType chatType) {
        this.chatType = chatType;
    }
}
