/*
 * Static pass-through that returns the BookDao of the given AppDatabase via DatabaseModule. The
 * class cannot be instantiated.
 */
package database;

import com.norsavan.android.app.data.db.AppDatabase;
import com.norsavan.android.app.data.db.dao.BookDao;

/**
 * The component's provider of BookDao, from DatabaseModule.
 */
public final class BookDaoFactory {
    private BookDaoFactory() {
    }

    public static BookDao provideBookDao(AppDatabase database) {
        return DatabaseModule.provideBookDao(database);
    }
}
