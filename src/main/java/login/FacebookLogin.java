/*
 * Signs a user in with Facebook, trades the Facebook access token for a Firebase sign-in, then
 * fetches a fresh Firebase ID token and reports an AuthUserBean or a ThirdLoginException to a
 * LoginCallback. signIn registers the Facebook result listener and opens the login dialog. The
 * host activity must forward onActivityResult so the result reaches that listener. The chain then
 * runs signInWithFacebook, onFirebaseSignIn and buildAuthUser, each step started from the previous
 * step's completion.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norsavan.android.app.data.bean.AuthUserBean;
import com.norsavan.android.app.ui.module.login.thirdlogin.exception.ThirdLoginException;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.ArrayList;

import auth.LoginCallback;
import auth.LoginProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * @Desp facebook 登录，登录后会将firebase的token返回给我们。
 */
public class FacebookLogin implements LoginProvider {

    public final Activity activity;
    /**
     * The registered Facebook listener fires only after onActivityResult passes the activity
     * result into this manager.
     */
    public final CallbackManager callbackManager;
    public final FirebaseAuth firebaseAuth;
    /**
     * Set by signIn and cleared by signOut; the Firebase steps read this field when their tasks
     * complete.
     */
    public LoginCallback callback;

    public FacebookLogin(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        firebaseAuth = FirebaseAuth.getInstance();
    }

    @Override
    public void signIn(LoginCallback callback) {
        this.callback = callback;
        // The listener is registered before logInWithReadPermissions opens the dialog, so the
        // result delivered through callbackManager has a listener waiting for it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                signInWithFacebook(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                // Inside this anonymous class, callback is the signIn parameter, not the field, so
                // clearing the field in signOut does not change it; the check only covers a null
                // argument.
                if (callback == null) {
                    return;
                }
                callback.onFailure(new ThirdLoginException(0, "cancel facebook login"));
            }

            @Override
            public void onError(FacebookException exception) {
                if (callback == null) {
                    return;
                }
                callback.onFailure(new ThirdLoginException(exception));
            }
        });
        //权限问题
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("email");
        permissions.add("public_profile");
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    public final void signInWithFacebook(final AccessToken token) {
        // Firebase takes the raw token string, while the AccessToken object is passed along so
        // buildAuthUser can read the Facebook user id.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, task -> onFirebaseSignIn(token, task));
    }

    /**
     * firebase 登录完成回调
     */
    private void onFirebaseSignIn(AccessToken token, Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                // getIdToken(true) forces a new ID token instead of a cached one. A listener bound
                // to activity is removed when that activity stops, so a result arriving after that
                // is not delivered.
                user.getIdToken(true).addOnCompleteListener(activity, firebaseTask -> buildAuthUser(user, token, firebaseTask));
            } else {
                callback.onFailure(new ThirdLoginException(0, "facebook FirebaseUser == null"));
            }
        } else if (task.isCanceled()) {
            callback.onFailure(new ThirdLoginException(0, "facebook user cancel login"));
        } else {//异常捕获回调
            // When a failed task carries no exception, no callback is made.
            Exception exception = task.getException();
            if (exception != null) {
                callback.onFailure(new ThirdLoginException(0, "facebook Exception：" + exception + ";Message：" + exception.getMessage()));
            }
        }
    }

    private void buildAuthUser(FirebaseUser user, AccessToken token, Task<GetTokenResult> task) {
        if (!task.isSuccessful()) {
            callback.onFailure(new ThirdLoginException(0, "facebook getIdToken Exception：" + task.getException()));
            return;
        }
        Uri uri = user.getPhotoUrl();
        // A user without a photo gets an empty string, not null.
        String photoUrl = uri != null ? uri.toString() : "";
        // The Facebook user id goes first, next to the Firebase uid and the refreshed Firebase ID
        // token.
        AuthUserBean authUser = new AuthUserBean(
                token.getUserId(),
                user.getUid(),
                task.getResult().getToken(),
                photoUrl,
                user.getDisplayName(),
                user.getEmail(),
                user.getProviderId()
        );
        callback.onSuccess(authUser);
    }

    @Override
    public void signOut() {
        LoginManager.getInstance().logOut();
        callback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
