package injection;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * 在 ActivityComponent 中收集 FragmentComponentManager 的 Fragment 组件构建入口点
 */

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint")
public class FragmentComponentBuilderEntryPoint {
}
