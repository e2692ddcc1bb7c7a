/*
 * Hilt module in the singleton component that supplies the Room database and three DAOs taken from
 * it.
 */
package database;

import com.norsavan.android.app.data.db.AppDatabase;
import com.norsavan.android.app.data.db.dao.AutoUnlockDao;
import com.norsavan.android.app.data.db.dao.BookDao;
import com.norsavan.android.app.data.db.dao.ChapterDao;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Provides the app's Room database and the DAOs injected from it.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DatabaseModule {

    /**
     * Scoped as a singleton, so the component calls getDatabase once and reuses that instance.
     */
    @Provides
    @Singleton
    public static AppDatabase provideAppDatabase() {
        return AppDatabase.getDatabase();
    }

    /**
     * Unscoped: each injection asks the shared database for its DAO again.
     */
    @Provides
    public static ChapterDao provideChapterDao(AppDatabase database) {
        return database.getChapterDao();
    }

    @Provides
    public static BookDao provideBookDao(AppDatabase database) {
        return database.getBookDao();
    }

    @Provides
    public static AutoUnlockDao provideAutoUnlockDao(AppDatabase database) {
        return database.getAutoUnlockDao();
    }
}
