/*
 * Returns the SelectLanguageViewModel key string as a Factory, taking it from the module's key()
 * and failing on null. create() hands back the one instance stored in the nested holder instead of
 * allocating.
 */
package com.norsavan.android.app.ui.module.profile.language;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SelectLanguageKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static SelectLanguageKeySetProvider create() {
    return SelectLanguageKeySetHolder.getInstance();
  }

  public static String key() {
    // checkNotNullFromProvides throws when the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(SelectLanguageViewModelModule.SelectLanguageViewModelKey.key());
  }

  public static final class SelectLanguageKeySetHolder {
    /**
     * Created once, when the holder class is first initialized.
     */
    public static final SelectLanguageKeySetProvider INSTANCE = new SelectLanguageKeySetProvider();

    public static SelectLanguageKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
