package injection;

import aggregation.AggregatedDependency;

/**
 * 用来收集组件入口点依赖，使用 依赖注入
 */

@AggregatedDependency(components = "dagger.hilt.components.SingletonComponent", entryPoints = "com.norsavan.android.app.application.MyApplication_GeneratedInjector")
public class MyApplicationEntryPoint {
}
