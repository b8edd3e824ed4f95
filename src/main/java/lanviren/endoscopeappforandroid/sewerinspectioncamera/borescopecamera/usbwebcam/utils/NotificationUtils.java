/*
 * Builds and posts a notification from a NotificationVO. The tap intent becomes a PendingIntent,
 * an optional picture is fetched from a URL, and the result is posted under one fixed id on one
 * channel. Sound is a separate call, playNotificationSound, which the caller makes. Because the id
 * is fixed, each new message replaces the one shown before instead of adding another.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.R;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.vo.NotificationVO;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Posts push messages as notifications and plays the notification sound.
 */
public class NotificationUtils {
    /**
     * The builder uses this channel id, and on Android 8 and later the same id is used to create
     * the channel; the two must match for the notification to show there.
     */
    private static final String CHANNEL_ID = "messages";
    private static final int NOTIFICATION_ID = 200;

    private final Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Shows the message's title and text; its picture, when it loads, as the big picture. A tap
     * opens resultIntent and cancels the notification.
     */
    public void displayNotification(NotificationVO notificationVO, Intent resultIntent) {
        // NEW_TASK is needed because the PendingIntent starts the activity from outside any task.
        // CLEAR_TOP clears the activities above an existing instance of the target.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with those of the newest intent. FLAG_IMMUTABLE is required for apps that target Android
        // 12 and later.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationVO.getTitle())
                .setContentText(notificationVO.getMessage())
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);

        // For a network URL the download runs on the calling thread, so that thread must not be
        // the main thread.
        Bitmap bitmap = getBitmapFromURL(notificationVO.getIconUrl());
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        }

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8. Creating a channel that already exists only updates
        // it, so repeating this on every call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * The picture at strURL, or null when there is none or it does not load.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        // A message without a picture gives a null URL and a plain notification.
        if (strURL == null) {
            return null;
        }
        // try-with-resources closes the stream. A malformed URL (MalformedURLException is an
        // IOException) or a failed read returns null, and decodeStream also returns null when the
        // bytes are not an image.
        try (InputStream input = new URL(strURL).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Plays the default notification sound, where the device has one.
     */
    public void playNotificationSound() {
        // getRingtone can return null when the default notification sound cannot be resolved,
        // which is why the result is checked.
        Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
