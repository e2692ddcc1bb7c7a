/*
 * Callers start sign-in with a callback and pass activity results on through onActivityResult.
 */
package auth;

import android.content.Intent;

/** A third-party sign-in (Google, Facebook) started from an activity. */
public interface LoginProvider {
    void signIn(LoginCallback callback);

    void signOut();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
