/*
 * On each start, checks whether the GCM token in default shared preferences was received less than
 * 45 days ago. If it was not, it asks InstanceID for a new token for the configured sender id,
 * stores it, and records it as sent along with the current time. It then posts the token to the
 * backend through registerPush, but only while MainApplication reports a first launch. All methods
 * share state through the preference keys declared below, and a failed token request or backend
 * call leaves no receive time behind, so the next run fetches a token again.
 */
package com.jalverel.jalverel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.appsettings.MainApplication;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.minidev.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegistrationIntentService extends IntentService {

    /**
     * Also passed to the IntentService constructor, where it names the worker thread.
     */
    private static final String TAG = "RegIntentService";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String GCM_TOKEN = "gcmToken";
    public static final String AZURE_TOKEN = "azure_token";
    /**
     * Holds the epoch milliseconds at which the current token was stored; tokenIsValid measures
     * the token's age from this value.
     */
    public static final String TOKEN_RECEIVED_DATE = "received_date";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent runs on the IntentService worker thread, so the blocking getToken call
        // below does not stall the UI.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if(!tokenIsValid()){
            Log.i("TOKEN UNVALID OR MISSING","REQUESTING NEW TOKEN");

            InstanceID instanceID = InstanceID.getInstance(this);
            String token;
            String senderId = getResources().getString(R.string.gcm_defaultSenderId);
            try {
                // request token that will be used by the server to send push notifications
                token = instanceID.getToken(senderId, "GCM");
                Log.i(TAG, "GCM Registration Token: " + token);
                sharedPreferences.edit().putString(GCM_TOKEN,token).apply();

                // pass along this data
                sendRegistrationToServer(token);
            } catch (IOException e) {
                e.printStackTrace();

                // Mark the token as not sent to the server.
                Log.d(TAG, "Failed to complete token refresh", e);
                // No receive time is written on this path, so the next intent still finds the
                // token invalid and tries again.
                sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();
            }
        }
        else{
            Log.i("TOKEN STILL VALID","NO REQUEST FOR NEW TOKEN NEEDED");
            Log.i("CURRENT TOKEN",sharedPreferences.getString(GCM_TOKEN, ""));
            Log.i("AZURE REGISTRATION ID :",sharedPreferences.getString(AZURE_TOKEN, ""));
        }
    }

    public static String getGcmToken(Context mContext){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Returns an empty string when no token has been stored yet.
        return sharedPreferences.getString(GCM_TOKEN, "");
    }

    // A stored token is treated as valid for 45 days after it was received.
    private boolean tokenIsValid(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Date currentDate = new Date();
        long timeMillis = currentDate.getTime();
        // A missing key yields 0, so the difference becomes the full current epoch time, far over
        // 45 days, and a fresh token is requested.
        long receivedDate = sharedPreferences.getLong(TOKEN_RECEIVED_DATE,0);
        long timeToCompareMillis = TimeUnit.MILLISECONDS.convert(45, TimeUnit.DAYS);
        long difference = timeMillis - receivedDate;

        if(difference > timeToCompareMillis){
            return false;
        }
        else{
            // Logs the whole days left, truncated: 45 days is 3,888,000,000 ms, and a token stored
            // 10.5 days ago leaves 34.5 days, which is logged as 34.
            Log.i("GCM TOKEN VALID FOR ANOTHER ", String.valueOf((int) ((timeToCompareMillis-difference)/TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)))+" DAYS");
            return true;
        }
    }
    private void sendRegistrationToServer(String token) {
        Log.i("GCM TOKEN RECEIVED AND STORED WITH DATE","SAVE INTO SHARED PREFERENCES");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The sent flag and receive time are written here, before the backend call, and this
        // timestamp starts the 45-day window.
        sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER,true).apply();
        Date currentDate = new Date();
        sharedPreferences.edit().putLong(TOKEN_RECEIVED_DATE, currentDate.getTime()).apply();

        getAzureRegistration();

    }

    public void getAzureRegistration(){

        registerDevice();
    }

    public void registerDevice(){

        Boolean firstLaunch = MainApplication.getFirstLaunchStatus();
        if(firstLaunch){
            registerPush("guest");
        }

    }

    private void registerPush(String username){

        final JSONObject jsonObjectSend = new JSONObject();

        // Reads back the token saved in onHandleIntent; apply updates the in-memory preferences at
        // once, so the new value is seen here.
        jsonObjectSend.put("DeviceId",getGcmToken(this));
        jsonObjectSend.put("UserId","0");
        jsonObjectSend.put("Platform","Android");
        jsonObjectSend.put("Enabled",1);
        jsonObjectSend.put("UserName",username);

        MainApplication.getsInstance().jalverelApi.registerPush(jsonObjectSend, new Callback<JSONObject>() {
            @Override
            public void success(JSONObject o, Response response) {
                Log.i("REGISTER PUSH", "SUCCESS");
                // Cleared only on success, so later token refreshes skip registerPush, while a
                // failure leaves it set so the next token request registers again.
                MainApplication.setFirstLaunch(false);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("REGISTER PUSH", "FAIL");
                // Mark the token as not sent, so the next start asks again.
                PreferenceManager.getDefaultSharedPreferences(RegistrationIntentService.this).edit()
                        .putBoolean(SENT_TOKEN_TO_SERVER, false).remove(TOKEN_RECEIVED_DATE).apply();
            }
        });
    }

}
