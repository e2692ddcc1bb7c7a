/*
 * Static pass-through that returns the ChapterDao of the given AppDatabase through DatabaseModule.
 * The class itself is never instantiated.
 */
package database;

import com.norsavan.android.app.data.db.AppDatabase;
import com.norsavan.android.app.data.db.dao.ChapterDao;

/**
 * The component's provider of ChapterDao, from DatabaseModule.
 */
public final class ChapterDaoFactory {
    private ChapterDaoFactory() {
    }

    public static ChapterDao provideChapterDao(AppDatabase database) {
        return DatabaseModule.provideChapterDao(database);
    }
}
