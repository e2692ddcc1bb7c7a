/*
 * Immutable holder for a signed-in user's identity: all seven fields are final, set once by the
 * constructor and then only read through getters.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class AuthUserBean implements Serializable {

    private final String id;//自己平台的注册 id
    private final String fId;//各渠道的 id
    private final String fToken;//各渠道的 token
    private final String avatar;//头像
    private final String name;//用户名
    private final String email;
    private final String providerId;

    /**
     * Stores the arguments in declaration order with no checks, so null or empty values reach the
     * getters unchanged.
     */
    public AuthUserBean(String id, String fId, String fToken, String avatar, String name, String email, String providerId) {
        this.id = id;
        this.fId = fId;
        this.fToken = fToken;
        this.avatar = avatar;
        this.name = name;
        this.email = email;
        this.providerId = providerId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getEmail() {
        return this.email;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getProviderId() {
        return this.providerId;
    }

    public String getfId() {
        return this.fId;
    }

    public String getfToken() {
        return this.fToken;
    }

    /**
     * Builds one line labelled AuthUser with six fields, each wrapped in single quotes; providerId
     * is left out. A null field appears as the text null.
     */
    @Override
    public String toString() {
        return "AuthUser{id='" + this.id + '\'' + ", fId='" + this.fId + '\'' + ", fToken='" + this.fToken + '\'' + ", avatar='" + this.avatar + '\'' + ", name='" + this.name + '\'' + ", email='" + this.email + '\'' + '}';
    }

}
