package database;

import com.norsavan.android.app.data.db.AppDatabase;
import com.norsavan.android.app.data.db.dao.ChapterDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ChapterDaoFactory {
  public static ChapterDao provideChapterDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideChapterDao(database));
  }
}
