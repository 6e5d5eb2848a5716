/*
 * Models the token answer that Gson reads from the /token endpoint. Each private field is bound to
 * its JSON key by @SerializedName and marked with @Expose, so a Gson that requires that mark still
 * maps it. The getters hand the stored strings back unchanged.
 */
package com.jalverel.jalverel.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The /token answer. expires_in holds the ".expires" date, e.g. "Thu, 10 Dec 2026 22:00:00 GMT".
 */
public class Token {

    @SerializedName("access_token")
    @Expose
    private String access_token;

    @SerializedName("token_type")
    @Expose
    private String token_type;

    @SerializedName(".expires")
    @Expose
    private String expires_in;

    @SerializedName("refresh_token")
    @Expose
    private String refresh_token;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    /**
     * The arguments come in a different order from the fields: the user name is second and the
     * refresh token is last. Callers such as AccountTest rebuild a token from its getters in
     * exactly this order.
     */
    public Token(String access_token, String userName, String token_type, String expires_in,
                 String userId, String sessionId, String refresh_token) {
        this.access_token = access_token;
        this.userName = userName;
        this.token_type = token_type;
        this.expires_in = expires_in;
        this.userId = userId;
        this.sessionId = sessionId;
        this.refresh_token = refresh_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the value read from the "userName" key, even though the getter is spelled
     * getUsername.
     */
    public String getUsername() {
        return userName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRefreshToken() {
        return refresh_token;
    }
}
