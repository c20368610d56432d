package lorlador.mobile.dani.controllers;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.eaf.db.setting.SystemSettingController;

/**
 * The application: owns the Volley request queue and sets up the local database.
 */
public class AppController extends Application {
    private static AppController instance;
    private RequestQueue requestQueue;

    /**
     * The tables of the app's database.
     */
    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS notification (id INTEGER PRIMARY KEY, user_id INTEGER, title TEXT, text TEXT,"
                    + " html TEXT, type INTEGER, service TEXT, seen INTEGER, create_date INTEGER, archived INTEGER)",
            "CREATE TABLE IF NOT EXISTS chatMessage (id INTEGER PRIMARY KEY AUTOINCREMENT, group_id INTEGER, msg_id INTEGER,"
                    + " msg_publisher_id INTEGER, msg_body TEXT, msg_type INTEGER, creat_date TEXT, json_content TEXT, status INTEGER)",
            "CREATE TABLE IF NOT EXISTS offlineBook (id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER, productId INTEGER,"
                    + " jsDetails TEXT, jsPages TEXT)",
            "CREATE TABLE IF NOT EXISTS readPagesStack (id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER, pageId INTEGER,"
                    + " userToken TEXT)",
            "CREATE TABLE IF NOT EXISTS readPagesTimeStack (id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER, bookId INTEGER,"
                    + " readTime TEXT, userToken TEXT)",
            "CREATE TABLE IF NOT EXISTS user (id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER UNIQUE, parentId INTEGER,"
                    + " userName TEXT, nickName TEXT, firstName TEXT, lastName TEXT, picture TEXT, pattern TEXT, birthday TEXT,"
                    + " gender INTEGER, spouseType INTEGER, mobile TEXT)",
            "CREATE TABLE IF NOT EXISTS userLog (id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER, logKey TEXT,"
                    + " logValue TEXT, logDateTime TEXT)",
            "CREATE TABLE IF NOT EXISTS " + SystemSettingController.TABLE_NAME
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT UNIQUE, value TEXT)"
    };

    /**
     * Settings written at start-up when they are missing: the ids every request names, and how
     * many books a user may keep for offline reading.
     */
    private static final String[][] DEFAULT_SETTINGS = {
            {"DEFAULT_STORE", Config.storeId},
            {"DEFAULT_CLUB", Config.clubId},
            {"DEFAULT_PROFILE", Config.profileId},
            {"DEFAULT_COMMUNITY", Config.communityId},
            {"OFFLINE_BOOK_COUNT", "10"}
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // An uncaught exception opens the app's crash screen, which offers to restart.
        CustomActivityOnCrash.install(this);
        CustomActivityOnCrash.setErrorActivityClass(DefaultErrorActivity.class);
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Creates the missing tables and writes the missing default settings; safe to call on every
     * start. key is the callers' database key; the local database is not encrypted.
     */
    public static void initialDataBase(Context context, String key) {
        SQLiteDatabase db = UserController.getInstance(context).getWritableDatabase();
        for (String sql : TABLES)
            db.execSQL(sql);
        SystemSettingController settings = SystemSettingController.getInstance(context);
        for (String[] setting : DEFAULT_SETTINGS)
            if (settings.get(setting[0]) == null)
                settings.addUpdate(setting[0], setting[1]);
    }

    /**
     * Created on first use.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    /**
     * Cancels the queued requests with this tag; nothing to do when no request was ever queued.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null)
            requestQueue.cancelAll(tag);
    }
}
