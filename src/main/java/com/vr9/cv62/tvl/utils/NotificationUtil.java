/*
 * Builds local notifications from remote content. initNewNotifyContentData parses the JSON into
 * the shared NotifyContentDataBean, and each later call to setNewNotifications posts one item from
 * it. The static nextItem cycles through the items across calls. Each item gets its own
 * notification id and PendingIntent request code, so posting an item again replaces its earlier
 * notification while different items stay side by side.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;

import java.util.List;

/**
 * Local notifications whose content comes from the remote notifyLocalJson.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "notifyLocal";
    private static final int NOTIFICATION_ID = 20;

    // The index of the item posted next; the items take turns.
    private static int nextItem = 0;

    public static void initNewNotifyContentData(String json) {
        // Gson returns null for null or empty input, which setNewNotifications then treats as no
        // content; malformed JSON makes fromJson throw JsonSyntaxException.
        NotifyContentDataBean.setInstance(new Gson().fromJson(json, NotifyContentDataBean.class));
    }

    /**
     * Posts the next item of the remote content as a notification whose tap opens
     * SplashActivity with its url and title (SplashActivity.customNotifyClick). Nothing is posted
     * while no content was built.
     */
    public static void setNewNotifications(Context context) {
        NotifyContentDataBean content = NotifyContentDataBean.getInstance();
        if (content == null || content.getData() == null || content.getData().isEmpty()) return;
        List<NotifyContentDataBean.Item> items = content.getData();
        // The modulo is taken before adding one, so the index stays valid if the list shrank
        // between calls; with 3 items, successive calls post items 0, 1, 2, 0.
        int index = nextItem % items.size();
        nextItem = index + 1;
        NotifyContentDataBean.Item item = items.get(index);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from API 26 on; creating a channel whose id already exists does not
            // add a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "notify channel", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, SplashActivity.class)
                .putExtra("url", item.getUrl())
                .putExtra("title", item.getTitle())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // One request code per index keeps a separate PendingIntent per item; with a shared code,
        // FLAG_UPDATE_CURRENT would overwrite the url and title extras of the others.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID + index, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(item.getTitle())
                .setContentText(item.getContent())
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .build();
        manager.notify(NOTIFICATION_ID + index, notification);
    }
}
