/*
 * Receives the outcome of a third-party sign-in: the signed-in user on success, or the sign-in
 * exception on failure.
 */
package auth;

import com.norsavan.android.app.data.bean.AuthUserBean;
import com.norsavan.android.app.ui.module.login.thirdlogin.exception.ThirdLoginException;

/** Result of a third-party sign-in. */
public interface LoginCallback {
    void onSuccess(AuthUserBean user);

    void onFailure(ThirdLoginException e);
}
