package injection;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * 用来收集依赖，使用 依赖注入
 */

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "com.norsavan.android.app.ui.module.profile.wallet.MyWalletViewModel_HiltModules.BindsModule")
public class MyWalletViewModelBindsModule {
}
