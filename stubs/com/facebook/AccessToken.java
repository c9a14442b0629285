// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// the token that a login gives.
package com.facebook;

public final class AccessToken {

    private final String token;
    private final String userId;

    /**
     * The library's constructor also needs an application id and permissions.
     */
    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
