package injection;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * 用来收集组件入口点依赖，使用 依赖注入
 */

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.norsavan.android.app.ui.module.discover.SearchTagShortListActivity_GeneratedInjector")
public class SearchTagShortListActivityEntryPoint {
}
