/*
 * Receives push messages and turns each payload into a system notification that opens the main
 * screen and plays a sound. A message's data map and its notification part are checked
 * independently, so a message carrying both produces two notifications. Both handlers fill a
 * NotificationVO and hand it, with an Intent for main, to a new NotificationUtils built on the
 * application context.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.utils.NotificationUtils;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.main;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.vo.NotificationVO;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgingService";

    /**
     * Keys read from the data payload map.
     */
    private static final String TITLE = "title";
    private static final String EMPTY = "";
    private static final String DATA = "data";
    private static final String MESSAGE = "message";
    private static final String IMAGE = "image";
    private static final String ACTION = "action";
    private static final String ACTION_DESTINATION = "action_destination";

    private static final String TOPIC_GLOBAL = "global";

    @Override
    public void onNewToken(String token) {
        // The token value itself is not logged; this override only records that a refresh
        // happened.
        super.onNewToken(token);
        Log.d("NEW_TOKEN", "token refreshed");
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            handleData(remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            handleNotification(remoteMessage.getNotification());
        }
    }

    private void handleNotification(RemoteMessage.Notification remoteNotification){
        // Title and body come from the notification part; either may be null if the sender left it
        // out.
        String message = remoteNotification.getBody();
        String title   = remoteNotification.getTitle();
        NotificationVO notification = new NotificationVO();
        notification.setTitle(title);
        notification.setMessage(message);
        Intent resultIntent = new Intent(getApplicationContext(), main.class);
        NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
        notificationUtils.displayNotification(notification, resultIntent);
        notificationUtils.playNotificationSound();
    }

    private void handleData(Map<String,String> data){
        // Map.get returns null for any key the sender left out, so the matching fields of the
        // notification stay null.
        String title   = data.get(TITLE);
        String message = data.get(MESSAGE);
        String imgUrl  = data.get(IMAGE);
        String action  = data.get(ACTION);
        String actionDestination = data.get(ACTION_DESTINATION);
        NotificationVO notification = new NotificationVO();
        notification.setTitle(title);
        notification.setMessage(message);
        notification.setIconUrl(imgUrl);
        notification.setAction(action);
        notification.setActionDestination(actionDestination);
        // The tap target is always the main activity, whatever action or destination the payload
        // named; those values are only carried in the value object.
        Intent resultIntent = new Intent(getApplicationContext(), main.class);
        NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
        notificationUtils.displayNotification(notification, resultIntent);
        notificationUtils.playNotificationSound();
    }
}
