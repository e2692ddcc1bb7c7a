package injection;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * 用来收集组件入口点依赖，使用 依赖注入
 */

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "com.norsavan.android.app.application.MyApplication_GeneratedInjector")
public class MyApplicationEntryPoint {
}
