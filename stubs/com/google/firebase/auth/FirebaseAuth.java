// Stand-in for Firebase Auth (not Firebase; no registry serves a working sign-in service here): it
// signs in the credential it is handed and nothing else. A credential with a token becomes the
// current user, its uid derived from provider and token, its ID token the credential's token; a
// credential without one fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.token == null || credential.token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("credential has no token"));
        }
        // The uid follows the token, so a new token means a new user; Firebase keeps one uid per
        // account.
        String key = credential.getProvider() + ":" + credential.token;
        FirebaseUser user = new FirebaseUser(
                UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString(), credential.token);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
