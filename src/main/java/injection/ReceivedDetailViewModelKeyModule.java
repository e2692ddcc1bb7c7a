package injection;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * 用来收集依赖，使用 依赖注入
 */

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent", modules = "com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedDetailViewModel_HiltModules.KeyModule")
public class ReceivedDetailViewModelKeyModule {
}
