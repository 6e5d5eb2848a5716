/*
 * A Gson model of a user account: username, display name, email and a club code. The values are
 * set once, by the constructor or by Gson, and read through getters.
 */
package com.jalverel.jalverel.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("clubCode")
    @Expose
    private String clubCode;

    /**
     * The values are stored as given, without any checks.
     */
    public User(String username, String name, String email, String clubCode) {
        this.username = username;
        this.name = name;
        this.email = email;
        this.clubCode = clubCode;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getClubCode() {
        return clubCode;
    }
}
