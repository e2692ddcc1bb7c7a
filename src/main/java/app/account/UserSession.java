/*
 * Holds the signed-in user as a process-wide singleton, mirrors it as JSON in PrefsStore under
 * USER_KEY, and announces changes through LiveData. saveUser or loadUser fills the in-memory user,
 * the update methods change that same object and rewrite the whole JSON, and logout or clearUser
 * drop it and store an empty string. The getters fall back to an empty string, zero or false while
 * no user is held, so callers need no null check of their own.
 */
package app.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsavan.android.app.application.MyApplication;
import com.norsavan.android.app.common.util.AttributionReporter;
import com.norsavan.android.app.data.bean.UserBean;
import com.google.gson.Gson;

import app.behavior.BehaviorUtils;
import app.prefs.PrefsStore;

public class UserSession {
    public static final String USER_KEY = "current_user_key";
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed session.
     */
    public static volatile UserSession instance;
    public final Gson gson = new Gson();

    public MutableLiveData<Boolean> userChangedEvent = new MutableLiveData<>();
    /**
     * Starts false, is set true by saveUser and false by logout, and is left unchanged by loadUser
     * and clearUser; isLoggedIn looks at user instead.
     */
    public MutableLiveData<Boolean> loginStatus = new MutableLiveData<>(false);

    public LiveData<Boolean> getUserChangedEvent() {
        return userChangedEvent;
    }

    public UserBean user;

    public MutableLiveData<Boolean> logoutEvent = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLogoutEvent() {
        return logoutEvent;
    }

    public MutableLiveData<Boolean> getLoginStatus() {
        return loginStatus;
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the held user, persists it, then posts the change and login events, so it must run
     * on the main thread because LiveData.setValue requires that. The argument must not be null,
     * since its expiry and id are read.
     */
    public void saveUser(UserBean user) {
        this.user = user;
        PrefsStore.putValue(USER_KEY, gson.toJson(user));
        userChangedEvent.setValue(true);
        loginStatus.setValue(true);
        // expiredTime is given in minutes
        PrefsStore.putValue("token_expiredTime", System.currentTimeMillis() + user.getExpiredTime() * 60 * 1000L);
        AttributionReporter.reportAttributionEvent(this.user.getUserId(), 8, null);
        MyApplication.Companion.getInstance().getViewModel().updateFlowUser(this.user);
    }

    /**
     * Changes only the in-memory status: nothing is persisted or posted, so a later loadUser
     * brings back the stored value.
     */
    public void updateVipStatus(int status) {
        if (user != null) {
            user.setUnlimitedStatus(status);
        }
    }

    /**
     * Stores an empty string rather than removing the key, which loadUser reads as no user; unlike
     * clearUser it also posts the logout and login-status events.
     */
    public void logout() {
        PrefsStore.putValue(USER_KEY, "");
        user = null;
        logoutEvent.setValue(true);
        loginStatus.setValue(false);
    }

    /**
     * Like updateEmail and updateNickName, this needs a held user, rewrites the full JSON and
     * posts only userChangedEvent.
     */
    public void updateAvatar(String avatar) {
        user.setAvatar(avatar);
        PrefsStore.putValue(USER_KEY, gson.toJson(user));
        userChangedEvent.setValue(true);
    }

    public void updateEmail(String email) {
        user.setEmail(email);
        PrefsStore.putValue(USER_KEY, gson.toJson(user));
        userChangedEvent.setValue(true);
    }


    public void updateNickName(String nickName) {
        user.setNickName(nickName);
        PrefsStore.putValue(USER_KEY, gson.toJson(user));
        userChangedEvent.setValue(true);
    }

    /**
     * Refreshes the tokens in place and recomputes the absolute expiry from now; no event is
     * posted.
     */
    public void updateToken(String accessToken, String refreshToken, int expiredTime) {
        user.setAccessToken(accessToken);
        user.setRefreshToken(refreshToken);
        user.setExpiredTime(expiredTime);
        PrefsStore.putValue(USER_KEY, gson.toJson(user));
        PrefsStore.putValue("token_expiredTime", System.currentTimeMillis() + expiredTime * 60 * 1000L);
    }

    public void updateUserInfo(UserBean userInfo) {
        try {
            user.setBalanceCoins(userInfo.getBalanceCoins());
            user.setBalanceVouchers(userInfo.getBalanceVouchers());
            // Written before the status is overwritten, so it pairs AccountInfo.isSubscribed() as
            // evaluated at this point with the incoming status.
            PrefsStore.putValue("user_vip_expired_toast_b_u_id", AccountInfo.isSubscribed() && AccountInfo.isInactiveState(userInfo.getUnlimitedStatus()));
            user.setUnlimitedStatus(userInfo.getUnlimitedStatus());
            user.setUnlimitedExpireTime(userInfo.getUnlimitedExpireTime());
            user.setUnlimited(userInfo.isUnlimited());
            PrefsStore.putValue("user_vip_state_b_u_id", user.getUnlimitedStatus());
            PrefsStore.putValue(USER_KEY, gson.toJson(user));
            BehaviorUtils.initTracking(false);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Detail fields are copied only when a user is held, but updateUserInfo runs either way and
     * absorbs a missing user through its catch.
     */
    public void updateUserDetail(UserBean userInfo) {
        if (user != null) {
            user.setRegistTime(userInfo.getRegistTime());
            user.setPayUser(userInfo.isPayUser());
            user.setTotalPayment(userInfo.getTotalPayment());
            user.setTotalPaymentCount(userInfo.getTotalPaymentCount());
        }
        updateUserInfo(userInfo);
    }

    /**
     * Does the same storage and memory reset as logout but posts no LiveData event.
     */
    public void clearUser() {
        PrefsStore.putValue(USER_KEY, "");
        user = null;
    }

    /**
     * Restores the user written by saveUser; a missing or empty string leaves user as it was.
     */
    public void loadUser() {
        String userJson = PrefsStore.getCacheString(USER_KEY);
        if (userJson != null && !userJson.isEmpty()) {
            user = gson.fromJson(userJson, UserBean.class);
            MyApplication.getInstance().getViewModel().updateFlowUser(user);
        }
    }

    @Nullable
    public UserBean getUser() {
        return user;
    }

    /**
     * Based on the held user, not on loginStatus.
     */
    public boolean isLoggedIn() {
        return user != null;
    }

    @NonNull
    public String getAccessToken() {
        return user == null ? "" : user.getAccessToken();
    }

    @NonNull
    public String getRefreshToken() {
        return user == null ? "" : user.getRefreshToken();
    }

    public int getUnlimitedStatus() {
        return user == null ? 0 : user.getUnlimitedStatus();
    }

    public boolean isPayUser() {
        return user != null && user.isPayUser();
    }

    public long getUnlimitedExpireTime() {
        return user == null ? 0 : user.getUnlimitedExpireTime();
    }

    public boolean isUnlimited() {
        return user != null && user.isUnlimited();
    }

    public boolean isAnonymous() {
        return user != null && user.isAnonymous();
    }

    public int getBalanceCoins() {
        return user == null ? 0 : user.getBalanceCoins();
    }

    public int getBalanceVouchers() {
        return user == null ? 0 : user.getBalanceVouchers();
    }

    public long getRegistTime() {
        return user == null ? 0 : user.getRegistTime();
    }

    public double getTotalPayment() {
        return user == null ? 0 : user.getTotalPayment();
    }

    public int getTotalPaymentCount() {
        return user == null ? 0 : user.getTotalPaymentCount();
    }

    @NonNull
    public String getLoginType() {
        return user == null ? "" : user.getLoginType();
    }

    @NonNull
    public String getUserId() {
        return user == null ? "" : user.getUserId();
    }

    @NonNull
    public String getNickName() {
        return user == null ? "" : user.getNickName();
    }

    @NonNull
    public String getAvatar() {
        return user == null ? "" : user.getAvatar();
    }

    @NonNull
    public String getEmail() {
        // Also guards a null email inside the user, which the other string getters do not do.
        return user == null || user.getEmail() == null ? "" : user.getEmail();
    }

    @NonNull
    public String getAuthToken() {
        return user == null ? "" : user.getAccessToken();
    }

}
