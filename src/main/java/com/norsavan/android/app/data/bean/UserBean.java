/*
 * Holds one user's account state: access and refresh tokens, profile fields, coin and voucher
 * balances, payment totals, several status flags, and an unlimited status with its expiry time.
 * Every accessor reads or writes a field directly with no checks. Only unlimitedStatus has a
 * non-default starting value, so a fresh bean reports 1 there and 0, false or null everywhere
 * else.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    /**
     * A plain field; this class neither validates it nor clears it, and the same holds for
     * refreshToken.
     */
    private String accessToken;
    private String avatar;
    private int balanceCoins;
    private int balanceVouchers;
    private String email;
    /**
     * An int, while registTime and unlimitedExpireTime are long; an int tops out at 2147483647, so
     * this field cannot hold a millisecond epoch value such as 1700000000000.
     */
    private int expiredTime;
    /**
     * The four boolean fields keep the is prefix, but their setters drop it; for example,
     * setAnonymous writes isAnonymous.
     */
    private boolean isAnonymous;
    private boolean isNewUser;
    private boolean isPayUser;
    private String loginType;
    private String nickName;
    private String refreshToken;
    private long registTime;
    /**
     * Held as a double, so amounts are binary fractions and may not match decimal values exactly;
     * 0.1, for instance, is stored as slightly more than 0.1.
     */
    private double totalPayment;
    private int totalPaymentCount;
    private boolean isUnlimited;
    /**
     * A long that reads 0 when never set; this class does not compare it with any clock.
     */
    private long unlimitedExpireTime;
    /**
     * Starts at 1, not 0, so a bean made with new UserBean() and never given this value reports 1.
     */
    private int unlimitedStatus = 1;
    private String userId;
    private int userStatus;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBalanceCoins() {
        return balanceCoins;
    }

    public int getBalanceVouchers() {
        return balanceVouchers;
    }

    public String getEmail() {
        return email;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getRegistTime() {
        return registTime;
    }

    public double getTotalPayment() {
        return totalPayment;
    }

    public int getTotalPaymentCount() {
        return totalPaymentCount;
    }

    public long getUnlimitedExpireTime() {
        return unlimitedExpireTime;
    }

    public int getUnlimitedStatus() {
        return unlimitedStatus;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isPayUser() {
        return isPayUser;
    }

    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalanceCoins(int balanceCoins) {
        this.balanceCoins = balanceCoins;
    }

    public void setBalanceVouchers(int balanceVouchers) {
        this.balanceVouchers = balanceVouchers;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayUser(boolean payUser) {
        isPayUser = payUser;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRegistTime(long registTime) {
        this.registTime = registTime;
    }

    public void setTotalPayment(double totalPayment) {
        this.totalPayment = totalPayment;
    }

    public void setTotalPaymentCount(int totalPaymentCount) {
        this.totalPaymentCount = totalPaymentCount;
    }

    public void setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
    }

    public void setUnlimitedExpireTime(long unlimitedExpireTime) {
        this.unlimitedExpireTime = unlimitedExpireTime;
    }

    public void setUnlimitedStatus(int unlimitedStatus) {
        this.unlimitedStatus = unlimitedStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
