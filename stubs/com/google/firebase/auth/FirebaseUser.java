// Stand-in for Firebase Auth (not Firebase): the user signed in from one credential. It knows only
// what the credential carries: no name, e-mail or photo.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String idToken;

    FirebaseUser(String uid, String idToken) {
        this.uid = uid;
        this.idToken = idToken;
    }

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
        return "firebase";
    }

    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // Ignores forceRefresh and returns the provider's token, where Firebase returns an ID
        // token it issued.
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
