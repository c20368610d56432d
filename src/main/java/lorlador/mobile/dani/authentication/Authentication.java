package lorlador.mobile.dani.authentication;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lorlador.mobile.dani.controllers.NotificationController;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.entities.SubscriptionInfo;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.utils.CalendarTool;
import lorlador.mobile.eaf.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in family, kept as Android accounts of type AccountGeneral.ACCOUNT_TYPE: one for the
 * parent, named by the sign-in user name (the mobile number) and holding the password, and one
 * for each child, named by the child's user id.
 * <p>
 * User data of every account: user_id, parent_id ("0" for the parent), access_token, user_info
 * (the member's JSON, keys as in UserInfo) and theme (the member's AppTheme JSON). The parent's
 * account also holds first_edit (1 until the profile is completed), is_verified, current_user_id
 * (the member using the app) and subscription_info (the SubscriptionInfo JSON).
 */
public class Authentication {
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PARENT_ID = "parent_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_THEME = "theme";
    private static final String KEY_FIRST_EDIT = "first_edit";
    private static final String KEY_IS_VERIFIED = "is_verified";
    private static final String KEY_CURRENT_USER = "current_user_id";
    private static final String KEY_SUBSCRIPTION = "subscription_info";

    private static Authentication instance;
    private final Context context;
    private final AccountManager accountManager;

    public Authentication(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        accountManager = AccountManager.get(this.context);
    }

    public static Authentication getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new Authentication(context);
        return instance;
    }

    //region sign-in and the family

    /**
     * Saves the signed-in user from the result LoginHelper builds: the account name, USER_PASS (the
     * password as typed), user_id, access_token, first_edit, is_verified and bundleUserInfoJson.
     * Another family's accounts are removed first; the signed-in user becomes the current one.
     */
    public void finishLogin(Intent intent) {
        Bundle data = intent.getExtras();
        String userId = String.valueOf(data.getInt("user_id"));
        String name = data.getString(AccountManager.KEY_ACCOUNT_NAME);
        if (Utils.IsNullOrEmpty(name))
            name = userId;
        Account parent = getParentAccount();
        if (parent != null && (!userId.equals(accountManager.getUserData(parent, KEY_USER_ID)) || !parent.name.equals(name))) {
            removeAllAccounts();
            parent = null;
        }
        String password = data.getString("USER_PASS");
        if (parent == null) {
            parent = new Account(name, AccountGeneral.ACCOUNT_TYPE);
            accountManager.addAccountExplicitly(parent, password, null);
        } else
            accountManager.setPassword(parent, password);
        accountManager.setUserData(parent, KEY_USER_ID, userId);
        accountManager.setUserData(parent, KEY_PARENT_ID, "0");
        accountManager.setUserData(parent, KEY_ACCESS_TOKEN, data.getString("access_token"));
        accountManager.setUserData(parent, KEY_FIRST_EDIT, String.valueOf(data.getInt(KEY_FIRST_EDIT)));
        accountManager.setUserData(parent, KEY_IS_VERIFIED, data.getString(KEY_IS_VERIFIED));
        accountManager.setUserData(parent, KEY_USER_INFO, data.getString("bundleUserInfoJson"));
        accountManager.setUserData(parent, KEY_CURRENT_USER, userId);
        NotificationController.destroy();
    }

    /**
     * Saves the family of a get_family or register reply: each item of family_info (or the reply
     * itself when it is one member) goes to its account and to the user table. With family_info,
     * children that are no longer in it are removed.
     */
    public void saveFamily(JSONObject json) {
        Account parent = getParentAccount();
        if (json == null || parent == null)
            return;
        List<JSONObject> members = new ArrayList<>();
        JSONArray family = json.optJSONArray("family_info");
        if (family != null) {
            for (int i = 0; i < family.length(); i++)
                if (family.optJSONObject(i) != null)
                    members.add(family.optJSONObject(i));
        } else if (json.optInt("user_id") != 0)
            members.add(json);

        UserController users = UserController.getInstance(context);
        Set<String> ids = new HashSet<>();
        for (JSONObject member : members) {
            UserInfo user = new UserInfo(member.toString());
            String id = String.valueOf(user.getUserId());
            if (user.getUserId() == 0)
                continue;
            ids.add(id);
            Account account = getAccount(id);
            if (user.getParentId() != 0 && account == null) {
                account = new Account(id, AccountGeneral.ACCOUNT_TYPE);
                accountManager.addAccountExplicitly(account, null, null);
                accountManager.setUserData(account, KEY_USER_ID, id);
                accountManager.setUserData(account, KEY_PARENT_ID, String.valueOf(user.getParentId()));
            }
            if (account == null)
                continue;
            if (user.getParentId() != 0 && member.has(KEY_ACCESS_TOKEN))
                accountManager.setUserData(account, KEY_ACCESS_TOKEN, member.optString(KEY_ACCESS_TOKEN));
            accountManager.setUserData(account, KEY_USER_INFO, merge(accountManager.getUserData(account, KEY_USER_INFO), member).toString());
            users.addOrUpdate(user);
        }
        if (family != null)
            for (Account account : getAccounts())
                if (!account.equals(parent) && !ids.contains(accountManager.getUserData(account, KEY_USER_ID)))
                    removeAccount(accountManager.getUserData(account, KEY_USER_ID));
    }

    /**
     * Makes the user table hold exactly the members that have an account, and the current user
     * one of them (else the parent). Does nothing before the database exists.
     */
    public void syncAccountManagerAndDatabase() {
        try {
            UserController users = UserController.getInstance(context);
            Set<Integer> ids = new HashSet<>();
            for (Account account : getAccounts()) {
                int id = Utils.toInt32(accountManager.getUserData(account, KEY_USER_ID), 0);
                ids.add(id);
                if (users.getByUserId(id) == null) {
                    UserInfo user = new UserInfo(merge(accountManager.getUserData(account, KEY_USER_INFO), new JSONObject()).toString());
                    user.setUserId(id);
                    user.setParentId(Utils.toInt32(accountManager.getUserData(account, KEY_PARENT_ID), 0));
                    users.add(user);
                }
            }
            for (UserInfo user : users.getAll())
                if (!ids.contains(user.getUserId()))
                    users.delete(user);
            Account parent = getParentAccount();
            if (parent != null && !ids.contains(getCurrentUserId()))
                accountManager.setUserData(parent, KEY_CURRENT_USER, String.valueOf(getParentId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeAccount(String userId) {
        Account account = getAccount(userId);
        if (account == null)
            return;
        if (account.equals(getParentAccount())) {
            logOut();
            return;
        }
        if (userId.equals(String.valueOf(getCurrentUserId())))
            accountManager.setUserData(getParentAccount(), KEY_CURRENT_USER, String.valueOf(getParentId()));
        accountManager.removeAccountExplicitly(account);
    }

    /**
     * Writes the member's new details into its account.
     */
    public void updateAccount(String userId, UserInfo user) {
        Account account = getAccount(userId);
        if (account != null)
            accountManager.setUserData(account, KEY_USER_INFO,
                    merge(accountManager.getUserData(account, KEY_USER_INFO), user.toJSONObject()).toString());
    }

    /**
     * Removes the family's accounts and members from this device.
     */
    public void logOut() {
        removeAllAccounts();
        try {
            UserController.getInstance(context).deleteAllUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationController.destroy();
    }

    //endregion

    //region the current user

    public boolean isLogin() {
        return getParentAccount() != null;
    }

    public boolean isParent() {
        return isLogin() && getCurrentUserId() == getParentId();
    }

    /**
     * True once the parent has completed the profile (first_edit 0).
     */
    public boolean isProfileCompleted() {
        Account parent = getParentAccount();
        return parent != null && "0".equals(accountManager.getUserData(parent, KEY_FIRST_EDIT));
    }

    /**
     * The Android account the family signed in with (the parent's; its name is the sign-in user
     * name), or null.
     */
    public Account getCurrentUser() {
        return getParentAccount();
    }

    /**
     * The id of the member using the app; 0 when no one is signed in.
     */
    public int getCurrentUserId() {
        Account parent = getParentAccount();
        return parent == null ? 0 : Utils.toInt32(accountManager.getUserData(parent, KEY_CURRENT_USER), 0);
    }

    public int getParentId() {
        Account parent = getParentAccount();
        return parent == null ? 0 : Utils.toInt32(accountManager.getUserData(parent, KEY_USER_ID), 0);
    }

    public UserInfo getCurrentUserInfo() {
        try {
            UserInfo user = UserController.getInstance(context).getByUserId(getCurrentUserId());
            if (user != null)
                return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Account account = getAccount(String.valueOf(getCurrentUserId()));
        return new UserInfo(merge(account == null ? null : accountManager.getUserData(account, KEY_USER_INFO), new JSONObject()).toString());
    }

    /**
     * The current member's token, else the parent's; "" when no one is signed in.
     */
    public String getAuthToken() {
        Account account = getAccount(String.valueOf(getCurrentUserId()));
        String token = account == null ? null : accountManager.getUserData(account, KEY_ACCESS_TOKEN);
        if (Utils.IsNullOrEmpty(token) && getParentAccount() != null)
            token = accountManager.getUserData(getParentAccount(), KEY_ACCESS_TOKEN);
        return token == null ? "" : token;
    }

    /**
     * Makes the member with this id the current one; false when the family has no such member.
     */
    public boolean switchUser(String userId) {
        Account parent = getParentAccount();
        if (parent == null || getAccount(userId) == null)
            return false;
        accountManager.setUserData(parent, KEY_CURRENT_USER, userId);
        return true;
    }

    /**
     * Switches only when password is the member's stored password.
     */
    public boolean switchUserWithPassword(String userId, String password) {
        Account account = getAccount(userId);
        if (account == null || password == null)
            return false;
        String stored = accountManager.getPassword(account);
        return stored != null && stored.equals(Utils.toEnglishDigit(password)) && switchUser(userId);
    }

    /**
     * Stores the parent's new password.
     */
    public void changePassword(String password) {
        Account parent = getParentAccount();
        if (parent != null)
            accountManager.setPassword(parent, password);
    }

    /**
     * The current member's theme, or null when none was chosen.
     */
    public AppTheme getCurrentUserTheme() {
        Account account = getAccount(String.valueOf(getCurrentUserId()));
        String theme = account == null ? null : accountManager.getUserData(account, KEY_THEME);
        try {
            return Utils.IsNullOrEmpty(theme) ? null : new AppTheme(new JSONObject(theme));
        } catch (JSONException e) {
            return null;
        }
    }

    public void updateCurrentUserTheme(AppTheme theme) {
        Account account = getAccount(String.valueOf(getCurrentUserId()));
        if (account != null)
            accountManager.setUserData(account, KEY_THEME, theme.toJson());
    }

    //endregion

    //region subscription

    /**
     * The family's subscription JSON as the server last sent it, or null.
     */
    public String getSubscriptionInfo() {
        Account parent = getParentAccount();
        return parent == null ? null : accountManager.getUserData(parent, KEY_SUBSCRIPTION);
    }

    public void updateSubscriptionInfo(String subscriptionInfo) {
        Account parent = getParentAccount();
        if (parent != null)
            accountManager.setUserData(parent, KEY_SUBSCRIPTION, subscriptionInfo);
    }

    /**
     * True when there is no subscription info, the server said it expired, or its expiry date
     * (a Persian date) has come.
     */
    public boolean isSubscriptionExpired() {
        try {
            SubscriptionInfo info = new SubscriptionInfo(new JSONObject(getSubscriptionInfo()));
            if (info.isExpired)
                return true;
            String[] ymd = info.expireDate.split(info.expireDate.contains("-") ? "-" : "/");
            CalendarTool calendar = new CalendarTool();
            calendar.setIranianDate(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()), Integer.parseInt(ymd[2].trim()));
            long expire = new SimpleDateFormat("yyyy/MM/dd").parse(calendar.getGregorianDate()).getTime();
            return System.currentTimeMillis() >= expire;
        } catch (Exception e) {
            return true;
        }
    }

    //endregion

    private Account[] getAccounts() {
        return accountManager.getAccountsByType(AccountGeneral.ACCOUNT_TYPE);
    }

    private Account getParentAccount() {
        for (Account account : getAccounts())
            if ("0".equals(accountManager.getUserData(account, KEY_PARENT_ID)))
                return account;
        return null;
    }

    private Account getAccount(String userId) {
        for (Account account : getAccounts())
            if (userId != null && userId.equals(accountManager.getUserData(account, KEY_USER_ID)))
                return account;
        return null;
    }

    private void removeAllAccounts() {
        for (Account account : getAccounts())
            accountManager.removeAccountExplicitly(account);
    }

    /**
     * The stored JSON (empty when missing or unreadable) with the keys of update written over it.
     */
    private static JSONObject merge(String stored, JSONObject update) {
        JSONObject json;
        try {
            json = new JSONObject(stored);
        } catch (Exception e) {
            json = new JSONObject();
        }
        try {
            for (Iterator<String> keys = update.keys(); keys.hasNext(); ) {
                String key = keys.next();
                json.put(key, update.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
