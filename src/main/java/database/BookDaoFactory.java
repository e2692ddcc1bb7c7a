package database;

import com.norsavan.android.app.data.db.AppDatabase;
import com.norsavan.android.app.data.db.dao.BookDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class BookDaoFactory {
  public static BookDao provideBookDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideBookDao(database));
  }
}
