/*
 * Builds RemoteMessages from key/value bundles and hands each to
 * MyFirebaseMessagingService.onMessageReceived. It then checks the single notification posted and
 * that a sound was started. One message carries data keys with an image and the other only
 * notification keys, and both must produce a notification.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Hands the service a message of these keys and values, as the Firebase SDK would, and checks
     * the one notification that it posts: title, text, sound, and a tap that opens main.
     */
    private static Notification receive(String title, String text, String... keysAndValues) {
        Bundle message = new Bundle();
        // Keys and values alternate, so an odd count would read past the end of the array and
        // throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source reports a 500 ms duration and no preparation delay, so the sound's
        // player can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Each MediaPlayer created records its shadow here, so the sound's player can be checked
        // after the message is handled.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        // create runs the service's onCreate before the message is handed in, as the system would.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Robolectric keeps every posted notification, so a count of exactly one means the service
        // posted once for the message.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The intent saved in the content PendingIntent shows that a tap opens main.
        assertEquals(main.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // STARTED on the first player created shows that a sound was actually played, not just
        // prepared.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        return notification;
    }

    @Test
    public void dataMessageBecomesANotificationWithItsPicture() throws Exception {
        String image = Uri.fromFile(PicturesTest.savePicture("push.png")).toString();
        Notification notification = receive("Camera ready", "Pipe 4 is clear", "from", "sender", "title", "Camera ready",
                "message", "Pipe 4 is clear", "image", image, "action", "open", "action_destination", "main");
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void notificationPartWithoutDataIsShownToo() {
        // In Firebase's message format, "gcm.n.e" set to 1 marks the bundle as a notification
        // message, whose title and body come from gcm.n.title and gcm.n.body.
        Notification notification = receive("Inspection", "Report saved", "gcm.n.e", "1", "gcm.n.title", "Inspection", "gcm.n.body", "Report saved");
        // With no image key, no picture extra is set.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }
}
