package database;

import com.norsavan.android.app.data.db.AppDatabase;
import com.norsavan.android.app.data.db.dao.AutoUnlockDao;
import com.norsavan.android.app.data.db.dao.BookDao;
import com.norsavan.android.app.data.db.dao.ChapterDao;

/** How the graph gets the database and its DAOs: the app's one AppDatabase and its getters. */
public final class DatabaseModule {
  public static AppDatabase provideAppDatabase() {
    return AppDatabase.getDatabase();
  }

  public static BookDao provideBookDao(AppDatabase database) {
    return database.getBookDao();
  }

  public static ChapterDao provideChapterDao(AppDatabase database) {
    return database.getChapterDao();
  }

  public static AutoUnlockDao provideAutoUnlockDao(AppDatabase database) {
    return database.getAutoUnlockDao();
  }
}
