/*
 * Turns incoming GCM push messages into system notifications. onMessageReceived reads title, link,
 * body and articleId from the message data and picks one of two builders. One builds a generic
 * notification that opens MainActivity. The other builds a notification from a
 * NotificationTrigerObject and opens WebViewActivity with that object as an extra. Both use a
 * random id, the default notification sound, auto-cancel on tap, and a small icon chosen by API
 * level.
 */
package com.jalverel.jalverel.handlers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.activities.MainActivity;
import com.jalverel.jalverel.activities.WebViewActivity;
import com.jalverel.jalverel.objects.NotificationTrigerObject;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class GcmMessageHandler extends GcmListenerService
{
    public final static int MESSAGE_NOTIFICATION_ID = 435345;
    private EventBus bus = EventBus.getDefault();

    @Override
    public void onMessageReceived(String from, Bundle data)
    {
        try
        {
            String title = data.getString("title");
            String link = data.getString("link");
            String subTitle = data.getString("body");
            String articleId = data.getString("articleId");

            // Without a link or an article id there is nothing to open, so the generic
            // notification is shown.
            if(link == null || articleId == null)
            {
                createNotification();
            }
            else
            {
                // At this point link and articleId are known to be non-null, so only title and
                // body decide. If either of them is missing, no notification is posted.
                if(title != null && link != null && subTitle != null && articleId != null)
                    createNotificationWithArticleLink(new NotificationTrigerObject(title, subTitle, link, articleId));
            }
            Log.i("NOTIFICATION RECEIVED", "BOUNDLE: " + data.toString());
        }
        catch (Exception ex)
        {
            // Any exception, whether while reading the data or while building the article
            // notification, falls back to the generic notification.
            createNotification();
        }
    }

    private void createNotification()
    {
        // A random value from 0 to 4999 serves as both the PendingIntent request code and the
        // notification id. Separate messages therefore normally show as separate notifications.
        // Two messages that draw the same number share one slot, and FLAG_UPDATE_CURRENT makes the
        // later intent update the earlier one.
        int m = new Random().nextInt(5000);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Context context = getBaseContext();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle("Večer")
                .setContentText("Poglej kaj je novega!")
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setSound(notificationSound);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(m, mBuilder.build());
    }

    private void createNotificationWithArticleLink(NotificationTrigerObject to)
    {
        int m = new Random().nextInt(5000);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(this, WebViewActivity.class);
        // The receiving activity has to read the object back under the key triger.
        intent.putExtra("triger", to);
        PendingIntent pIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Context context = getBaseContext();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(to.getTitle())
                .setContentText(to.getSubTitle())
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setSound(notificationSound);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(m, mBuilder.build());
    }

    private int getNotificationIcon()
    {
        // API 21 and later get the silhouette icon; earlier versions get the full launcher icon.
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);

        return useWhiteIcon ? R.mipmap.ic_launcher_silhouette : R.mipmap.ic_launcher;
    }
}
