/*
 * Stores the fields of a Token in the app's shared preferences under fixed keys, and rebuilds a
 * Token from them, returning null when the session is incomplete. Both methods go through
 * MainApplication's shared editor and preferences. The USERNAME key is the same one UserHandler
 * writes, so whichever saves last sets its value.
 */
package com.jalverel.jalverel.user;

import com.jalverel.jalverel.appsettings.MainApplication;

public class TokenHandler {



    private static String accessToken_label = "ACCESS_TOKEN";
    private static String tokenType_label = "TOKEN_TYPE";
    private static String expires_label = "EXPIRES";
    private static String refresh_token = "REFRESH_TOKEN";
    private static String cliendId_label = "USERID";
    private static String username_label = "USERNAME";
    private static String session_id = "SESSION_ID";



    public TokenHandler() {

    }


    public static void saveToken(Token t){

        // Each put is committed on its own, which is a synchronous disk write per field; a null
        // getter value removes that key instead of storing it.
        MainApplication.getsInstance().editor.putString(accessToken_label, t.getAccess_token()).commit();
        MainApplication.getsInstance().editor.putString(tokenType_label, t.getToken_type()).commit();
        MainApplication.getsInstance().editor.putString(expires_label, t.getExpires_in()).commit();
        MainApplication.getsInstance().editor.putString(cliendId_label, t.getUserId()).commit();
        MainApplication.getsInstance().editor.putString(username_label, t.getUsername()).commit();
        MainApplication.getsInstance().editor.putString(session_id, t.getSessionId()).commit();
        MainApplication.getsInstance().editor.putString(refresh_token, t.getRefreshToken()).commit();
    }

    public static Token getToken(){

        String accessToken = MainApplication.getsInstance().sharedpreferences.getString(accessToken_label, "");
        String username = MainApplication.getsInstance().sharedpreferences.getString(username_label, "");
        String tokenType = MainApplication.getsInstance().sharedpreferences.getString(tokenType_label, "");
        String expires = MainApplication.getsInstance().sharedpreferences.getString(expires_label, "");
        String userid = MainApplication.getsInstance().sharedpreferences.getString(cliendId_label, "");
        String sessionId = MainApplication.getsInstance().sharedpreferences.getString(session_id, "");
        String refresh = MainApplication.getsInstance().sharedpreferences.getString(refresh_token,"");

        Token token = new Token(accessToken,username,tokenType,expires,userid,sessionId,refresh);
       // Username, expiry, session and refresh values may be empty here; only an empty access
       // token, token type or user id makes the result null.
       if(token.getAccess_token().isEmpty() ||
                token.getToken_type().isEmpty() ||
                token.getUserId().isEmpty())
       {
           token = null;
       }
        return token;

    }




}
