// Stand-in for Firebase Auth (not Firebase): the sign-in credential a provider hands out, holding
// the provider's name and its token.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }
}
