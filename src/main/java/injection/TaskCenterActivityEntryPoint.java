package injection;

import aggregation.AggregatedDependency;

/**
 * 用来收集组件入口点依赖，使用 依赖注入
 */

@AggregatedDependency(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.norsavan.android.app.ui.module.taskcenter.TaskCenterActivity_GeneratedInjector")
public class TaskCenterActivityEntryPoint {
}
