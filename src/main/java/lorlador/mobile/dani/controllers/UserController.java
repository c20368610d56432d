package lorlador.mobile.dani.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import lorlador.mobile.dani.db.Controller;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.eaf.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The family's members on this device, in the table user; the parent has parentId 0.
 */
public class UserController extends Controller {
    private static final String TABLE_NAME = "user";
    private static UserController instance;
    private List<UserInfo> plist = new ArrayList<>();

    private UserController(Context context) {
        super(context);
    }

    public static UserController getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app)
            instance = new UserController(app);
        return instance;
    }

    @Override
    protected String getSelectQuery() {
        return "SELECT * FROM " + TABLE_NAME;
    }

    @Override
    protected String[] getColumsArray() {
        return new String[]{"id", "userId", "parentId", "userName", "nickName", "firstName", "lastName", "picture",
                "pattern", "birthday", "gender", "spouseType", "mobile"};
    }

    @Override
    protected UserInfo setInfoByCursor(Cursor cursor) {
        UserInfo user = new UserInfo();
        user.setUserId(cursor.getInt(1));
        user.setParentId(cursor.getInt(2));
        user.setUserName(cursor.getString(3));
        user.setNickName(cursor.getString(4));
        user.setFirstName(cursor.getString(5));
        user.setLastname(cursor.getString(6));
        user.setPicture(cursor.getString(7));
        user.setPattern(cursor.getString(8));
        user.setBirthday(cursor.getString(9));
        user.setGender(cursor.getInt(10));
        user.setMobileNum(cursor.getString(12));
        return user;
    }

    @Override
    protected void addToListByCursor(Cursor cursor) {
        plist.add(setInfoByCursor(cursor));
    }

    private ContentValues getValues(UserInfo user) {
        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        values.put("parentId", user.getParentId());
        values.put("userName", user.getUserName());
        values.put("nickName", user.getNickName());
        values.put("firstName", user.getFirstName());
        values.put("lastName", user.getLastname());
        values.put("picture", user.getPictureUrl());
        values.put("pattern", user.getPattern());
        values.put("birthday", user.getBirthday());
        values.put("gender", user.getGender());
        values.put("mobile", user.getMobileNum());
        return values;
    }

    public void add(UserInfo user) {
        insertRow(TABLE_NAME, getValues(user));
    }

    /**
     * Updates the row of user.getUserId(), or adds it.
     */
    public void addOrUpdate(UserInfo user) {
        if (getByUserId(user.getUserId()) == null)
            add(user);
        else
            updateRow(TABLE_NAME, "userId=?", new String[]{String.valueOf(user.getUserId())}, getValues(user));
    }

    /**
     * Saves the signed-in user as the family's parent and returns it.
     */
    public UserInfo addUpdateToDB(String userId, String nickName, String firstName, String lastName, String image,
                                  String pattern, String birthDate, String gender, int spouseType, String mobile) {
        UserInfo user = new UserInfo();
        user.setUserId(Utils.toInt32(userId, 0));
        user.setNickName(nickName);
        user.setFirstName(firstName);
        user.setLastname(lastName);
        user.setPicture(image);
        user.setPattern(pattern);
        user.setBirthday(birthDate);
        user.setGender(Utils.toInt32(gender, 0));
        user.setMobileNum(mobile);
        addOrUpdate(user);
        ContentValues values = new ContentValues();
        values.put("spouseType", spouseType);
        updateRow(TABLE_NAME, "userId=?", new String[]{String.valueOf(user.getUserId())}, values);
        return user;
    }

    public UserInfo getByUserId(int userId) {
        return (UserInfo) getRow(TABLE_NAME, "userId=?", new String[]{String.valueOf(userId)});
    }

    /**
     * The parent, or null before sign-in.
     */
    public UserInfo getParent() {
        return (UserInfo) getRow(TABLE_NAME, "parentId=0", null);
    }

    public List<UserInfo> getAllChild(String parentId) {
        getAllRows(TABLE_NAME, "parentId=?", new String[]{parentId});
        List<UserInfo> list = plist;
        plist = new ArrayList<>();
        return list;
    }

    public List<UserInfo> getAll() {
        getAllRows();
        List<UserInfo> list = plist;
        plist = new ArrayList<>();
        return list;
    }

    public void delete(UserInfo user) {
        deleteRow(TABLE_NAME, "userId=?", new String[]{String.valueOf(user.getUserId())});
    }

    public void deleteAllUser() {
        deleteRow(TABLE_NAME, null, null);
    }
}
