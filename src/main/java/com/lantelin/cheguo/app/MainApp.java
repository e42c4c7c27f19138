/*
 * Sets up process-wide state at startup: debug logging follows the build's debuggable flag, the
 * API base URL and the HTTP error interceptor are installed, and push is registered. It also owns
 * the one greenDAO session, kept on the application object and created by getDaoSession the first
 * time any caller asks for it. When that first open creates the database file, fillCities loads
 * the city table from a raw resource.
 */
package com.lantelin.cheguo.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.dao.DaoMaster;
import com.lantelin.cheguo.dao.DaoSession;
import com.lantelin.cheguo.helper.HttpErrorInterceptor;
import com.lantelin.common.constants.HttpConstant;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.L;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The application: sets the API base URL from res/values/settings.xml, installs the HTTP error
 * interceptor, registers push and holds the greenDAO session.
 */
public class MainApp extends Application {

    /**
     * Passed to MiPushClient.registerPush as this app's push id and key.
     */
    private static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    /**
     * Created lazily by getDaoSession and then shared by every caller.
     */
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Debuggable builds turn logging on; release builds leave it off.
        L.debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // HttpConstant.API_URL is static, so it must be set here, before any request is built.
        HttpConstant.API_URL = getString(R.string.api_url);
        HttpClient.setErrorInterceptor(new HttpErrorInterceptor());
        // Registration runs in every process start, so the push client is set up whatever screen
        // opens first.
        MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);
    }

    /**
     * Opens the database on first use. When it is created, the city table is filled from
     * res/raw/cities.txt.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        // The cast requires that the manifest names MainApp as the application class.
        final MainApp app = (MainApp) context.getApplicationContext();
        // synchronized on the class, so two threads can't both create a session.
        if (app.daoSession == null) {
            // An anonymous OpenHelper lets the city rows be inserted right after the tables are
            // created.
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(app, "cheguo.db", null) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // super.onCreate creates the tables, so the city inserts must come after it.
                    super.onCreate(db);
                    fillCities(app, db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // Opening the writable database is what triggers onCreate on a fresh install.
            app.daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return app.daoSession;
    }

    /**
     * One row a line: areacode,type,province,city,county; empty names are stored as NULL, lines
     * starting with # are skipped.
     */
    private static void fillCities(Context context, SQLiteDatabase db) {
        // One compiled statement is reused for every line instead of building SQL per row.
        SQLiteStatement insert = db.compileStatement(
                "INSERT INTO city (AREACODE, TYPE, PROVINCE, CITY, COUNTY) VALUES (?, ?, ?, ?, ?)");
        // The resource is read as UTF-8 because the names are Chinese; try-with-resources closes
        // the reader even when a line fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.cities), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines and # comments carry no row.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The limit of -1 keeps trailing empty fields, so "x,1,p,c," still gives five
                // values with an empty county.
                String[] values = line.split(",", -1);
                // Needed because empty fields are skipped below; without clearing, a row would
                // inherit the previous line's value in that column instead of NULL.
                insert.clearBindings();
                for (int i = 0; i < 5; i++) {
                    // Unbound parameters insert as NULL, so "x,1,p,c," stores a NULL county.
                    if (!values[i].isEmpty()) {
                        insert.bindString(i + 1, values[i]);
                    }
                }
                insert.executeInsert();
            }
        } catch (IOException e) {
            // Inside SQLiteOpenHelper's onCreate transaction, this aborts creation, so the next
            // open tries again.
            throw new RuntimeException(e);
        }
    }
}
