package injection;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * 用来收集依赖，使用 依赖注入
 */

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "com.norsavan.android.app.ui.module.profile.details.viewmodel.ConsumedViewModel_HiltModules.BindsModule")
public class ConsumedViewModelBindsModule {
}
