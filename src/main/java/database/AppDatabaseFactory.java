/*
 * Static pass-through to DatabaseModule, so the database can be obtained without injecting the
 * module.
 */
package database;

import com.norsavan.android.app.data.db.AppDatabase;

/**
 * The component's provider of AppDatabase, from DatabaseModule.
 */
public final class AppDatabaseFactory {
    private AppDatabaseFactory() {
    }

    public static AppDatabase provideAppDatabase() {
        return DatabaseModule.provideAppDatabase();
    }
}
