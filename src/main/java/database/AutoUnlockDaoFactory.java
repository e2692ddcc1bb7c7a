/*
 * Static pass-through to DatabaseModule's AutoUnlockDao provider. The DAO comes from whichever
 * AppDatabase the caller passes in.
 */
package database;

import com.norsavan.android.app.data.db.AppDatabase;
import com.norsavan.android.app.data.db.dao.AutoUnlockDao;

/**
 * The component's provider of AutoUnlockDao, from DatabaseModule.
 */
public final class AutoUnlockDaoFactory {
    private AutoUnlockDaoFactory() {
    }

    public static AutoUnlockDao provideAutoUnlockDao(AppDatabase database) {
        return DatabaseModule.provideAutoUnlockDao(database);
    }
}
