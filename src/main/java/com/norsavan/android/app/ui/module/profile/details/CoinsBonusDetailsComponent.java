package com.norsavan.android.app.ui.module.profile.details;

@fb.a_2(
    topLevelClass = CoinsBonusDetailsActivity.class
)
@hb.e
@ra.e({
    ta.a_2.class
})
public interface CoinsBonusDetailsComponent {
  // Called by Hilt_CoinsBonusDetailsActivity.inject after it casts the component.
  void inject(CoinsBonusDetailsActivity activity);
}
