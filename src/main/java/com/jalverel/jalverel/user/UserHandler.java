/*
 * Keeps the signed-in user's profile and two login flags in the app's shared preferences through
 * MainApplication's editor, and rebuilds a User from them. saverUser saves the profile fields
 * together. The active-login and archived-listing flags have their own setters and default to
 * false until set.
 */
package com.jalverel.jalverel.user;

import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.objects.User;

public class UserHandler {

    public UserHandler() {
    }

    private static String user_name = "USER_NAME";
    private static String user_email = "USER_EMAIL";
    /**
     * Same key as TokenHandler's username entry, so saving a token also changes what getUser
     * returns.
     */
    private static String username = "USERNAME";

    private static String isActiveLoginLabel = "ACTIVE_LOGIN";
    private static String canSeeArchivedListingLabel = "CAN_SEE_LISTING";
    private static String clubCodeLabel = "CLUB_CODE";

    public static void saverUser(User s) {

        // Four separate synchronous commits; saving a user does not touch the flags below.
        MainApplication.getsInstance().editor.putString(username, s.getUsername()).commit();
        MainApplication.getsInstance().editor.putString(user_name, s.getName()).commit();
        MainApplication.getsInstance().editor.putString(user_email, s.getEmail()).commit();
        MainApplication.getsInstance().editor.putString(clubCodeLabel, s.getClubCode()).commit();
    }

    public static User getUser(){

        String theUsername  = MainApplication.getsInstance().sharedpreferences.getString(username, "");
        String theName  = MainApplication.getsInstance().sharedpreferences.getString(user_name, "");
        String theEmail  = MainApplication.getsInstance().sharedpreferences.getString(user_email, "");
        String theClubCode = MainApplication.getsInstance().sharedpreferences.getString(clubCodeLabel,"");
        User user = new User(theUsername,theName,theEmail,theClubCode);
        // Only the username decides validity; name, email and club code may be empty strings in a
        // returned User.
        if(user.getUsername().isEmpty()){
            user = null;
        }
        return user;
    }

    public static boolean isActiveLogin(){
        return MainApplication.getsInstance().sharedpreferences.getBoolean(isActiveLoginLabel,false);
    }

    public static void setIsActiveLogin(boolean isActiveLogin){
        MainApplication.getsInstance().editor.putBoolean(isActiveLoginLabel, isActiveLogin).commit();
    }

    public static boolean isCanSeeArchivedListing() {
        return MainApplication.getsInstance().sharedpreferences.getBoolean(canSeeArchivedListingLabel,false);
    }

    public static void setCanSeeArchivedListing(boolean canSeeArchivedListing) {
        MainApplication.getsInstance().editor.putBoolean(canSeeArchivedListingLabel, canSeeArchivedListing).commit();
    }

    public static String getClubCode(){
        // Reads the same key saverUser writes, giving an empty string before any user is saved.
        return MainApplication.getsInstance().sharedpreferences.getString(clubCodeLabel,"");
    }

}
