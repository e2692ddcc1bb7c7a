/*
 * Hilt entry point in the activity component; calling inject fills AboutUsActivity's injected
 * members from that component.
 */
package injection;

import com.norsavan.android.app.ui.module.profile.about.AboutUsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AboutUsActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AboutUsActivityComponent {
  void inject(AboutUsActivity activity);
}
