package injection;

import aggregation.AggregatedDependency;

/**
 * 用来收集依赖，使用 依赖注入
 */

@AggregatedDependency(components = "dagger.hilt.components.SingletonComponent", modules = "com.norsavan.android.app.data.di.DatabaseModule")
public class DatabaseModule {
}
