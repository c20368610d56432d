package lorlador.mobile.dani.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member of the family: the parent (parentId 0) or a child. JSON keys, as in the sign-in reply
 * and its family_info items: user_id, parent_id, username, nick_name, first_name, last_name,
 * image, pattern, birth_date, gender (1 boy/father, 2 girl/mother), mobile.
 */
public class UserInfo {
    private int userId;
    private int parentId;
    private String userName = "";
    private String nickName = "";
    private String firstName = "";
    private String lastname = "";
    private String picture = "";
    private String pattern = "";
    private String birthday = "";
    private int gender;
    private String mobileNum = "";
    private String createdOn = "";
    private String introducerId = "";
    private String passWord = "";

    public UserInfo() {
    }

    public UserInfo(String json) {
        try {
            JSONObject js = new JSONObject(json);
            userId = js.optInt("user_id");
            parentId = js.optInt("parent_id");
            userName = js.optString("username");
            nickName = js.optString("nick_name");
            firstName = js.optString("first_name");
            lastname = js.optString("last_name");
            picture = js.optString("image");
            pattern = js.optString("pattern");
            birthday = js.optString("birth_date");
            gender = js.optInt("gender");
            mobileNum = js.optString("mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The member with the keys the String constructor reads.
     */
    public JSONObject toJSONObject() {
        JSONObject js = new JSONObject();
        try {
            js.put("user_id", userId);
            js.put("parent_id", parentId);
            js.put("username", userName);
            js.put("nick_name", nickName);
            js.put("first_name", firstName);
            js.put("last_name", lastname);
            js.put("image", picture);
            js.put("pattern", pattern);
            js.put("birth_date", birthday);
            js.put("gender", gender);
            js.put("mobile", mobileNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPictureUrl() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setIntroducerId(String introducerId) {
        this.introducerId = introducerId;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
