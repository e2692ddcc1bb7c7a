package database;

import com.norsavan.android.app.data.db.AppDatabase;
import com.norsavan.android.app.data.db.dao.AutoUnlockDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AutoUnlockDaoFactory {
  public static AutoUnlockDao provideAutoUnlockDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideAutoUnlockDao(database));
  }
}
