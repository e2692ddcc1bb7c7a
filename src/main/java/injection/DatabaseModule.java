package injection;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * 用来收集依赖，使用 依赖注入
 */

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "com.norsavan.android.app.data.di.DatabaseModule")
public class DatabaseModule {
}
