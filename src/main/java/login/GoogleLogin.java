/*
 * Signs a user in with a Google account, then signs in to Firebase with that account's ID token
 * and refreshes the Firebase ID token before it reports an AuthUserBean or a ThirdLoginException
 * to the LoginCallback field. signIn starts the Google account picker with
 * GOOGLE_SIGN_IN_REQUEST_CODE. The host activity must pass its onActivityResult here. The matching
 * result then flows through firebaseAuthWithGoogle, onFirebaseSignIn and buildAuthUser, each
 * started from the previous task's completion.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norsavan.android.app.R;
import com.norsavan.android.app.data.bean.AuthUserBean;
import com.norsavan.android.app.ui.module.login.thirdlogin.exception.ThirdLoginException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.safedk.android.utils.Logger;

import auth.LoginCallback;
import auth.LoginProvider;

/**
 * @Desp google 登录，登录后会将firebase的token返回给我们。
 */
public class GoogleLogin implements LoginProvider {

    public final Activity activity;
    public FirebaseAuth firebaseAuth;
    public final GoogleSignInClient signInClient;
    /**
     * Set by signIn and cleared by signOut; every later step reports through this field.
     */
    public LoginCallback callback;

    /**
     * onActivityResult compares incoming results against this code and ignores any other code.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 0x2711;//google登录请求响应码

    public GoogleLogin(Activity activity) {
        firebaseAuth = FirebaseAuth.getInstance();
        // Google must issue an ID token for the web client id, because firebaseAuthWithGoogle
        // builds the Firebase credential from it. requestEmail makes account.getEmail available.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(activity, gso);
        this.activity = activity;
    }

    @Override
    public void signIn(LoginCallback callback) {
        this.callback = callback;
        Intent signInIntent = signInClient.getSignInIntent();
        // If getSignInIntent yields null, the helper returns without starting anything, and the
        // callback is never called.
        startActivityForResultLogged(activity, signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            // A failed or cancelled picker makes getResult throw ApiException, which is reported
            // as a failure.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                callback.onFailure(new ThirdLoginException(e));
            }
        }

    }

    public final void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // Only the ID token is used here; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, task -> onFirebaseSignIn(account, task));
    }

    /**
     * firebase 登录完成回调
     */
    private void onFirebaseSignIn(GoogleSignInAccount account, Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                // A forced refresh gets a new Firebase ID token. The listener is bound to
                // activity, so it is dropped if the activity stops first.
                user.getIdToken(true).addOnCompleteListener(activity, firebaseTask -> buildAuthUser(user, account, firebaseTask));
            } else {
                callback.onFailure(new ThirdLoginException(0, "google FirebaseUser == null"));
            }
        } else if (task.isCanceled()) {
            callback.onFailure(new ThirdLoginException(0, "google user cancel login"));
        } else {//异常捕获回调
            Exception exception = task.getException();
            // A failed task with no exception produces no callback.
            if (exception != null) {
                callback.onFailure(new ThirdLoginException(0, "google Exception：" + exception + ";Message：" + exception.getMessage()));
            }
        }
    }

    private void buildAuthUser(FirebaseUser user, GoogleSignInAccount account, Task<GetTokenResult> task) {
        if (!task.isSuccessful()) {
            callback.onFailure(new ThirdLoginException(0, "google getIdToken Exception：" + task.getException()));
            return;
        }
        // Any other exception here is printed and no callback is made.
        try {
            Uri uri = user.getPhotoUrl();
            String photo = uri != null ? uri.toString() : "";
            // The Google account id and the Google account email are used, not the Firebase user's
            // email, next to the Firebase uid and the refreshed token.
            AuthUserBean authUser = new AuthUserBean(
                    account.getId(),
                    user.getUid(),
                    task.getResult().getToken(),
                    photo,
                    user.getDisplayName(),
                    account.getEmail(),
                    user.getProviderId()
            );
            callback.onSuccess(authUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void signOut() {
        // Clears the Google session; the Firebase session is left as it is.
        signInClient.signOut();
        callback = null;
    }

    // Logs the call and skips a null intent before starting the activity.
    public static void startActivityForResultLogged(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
