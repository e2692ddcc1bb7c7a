package injection;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * 用来收集组件入口点依赖，使用 依赖注入
 */

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "com.norsavan.android.app.ui.module.discover.TopTabFragment_GeneratedInjector")
public class TopTabFragmentEntryPoint {
}
