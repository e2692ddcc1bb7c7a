package database;

import com.norsavan.android.app.data.db.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AppDatabaseFactory {
  public static AppDatabase provideAppDatabase() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideAppDatabase());
  }
}
