package com.norsavan.android.app.ui.module.profile.details;

@fb.a_2(
    topLevelClass = ReceivedDetailActivity.class
)
@hb.e
@ra.e({
    ta.a_2.class
})
public interface ReceivedDetailActivityComponent {
  // Called by Hilt_ReceivedDetailActivity.inject after it casts the component.
  void inject(ReceivedDetailActivity activity);
}
