/*
 * Runs main through its full lifecycle and checks the picture list and the video fragment. It then
 * sends two connectivity broadcasts and checks that the listener set through MyApplication hears
 * online first and offline second.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.adapter.pic_adapter;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.application.MyApplication;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.main;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.videosfragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void startShowsPicturesAndVideos() {
        // setup runs create, start and resume, so the fragment transaction committed in onCreate
        // has been carried out by the time the container is checked.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof videosfragment);
        RecyclerView pictures = activity.findViewById(R.id.picture_list);
        assertTrue(pictures.getAdapter() instanceof pic_adapter);
    }

    @Test
    public void connectivityBroadcastReachesTheRegisteredListener() {
        final List<Boolean> heard = new ArrayList<>();
        // heard::add fits the listener's single boolean method, so each broadcast appends whatever
        // isConnected reported.
        MyApplication.getInstance().setConnectivityListener(heard::add);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Robolectric's connectivity manager starts with a connected active network, so the first
        // broadcast reports true.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so idling it runs onReceive before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the active network makes isConnected see null and report false on the second
        // broadcast.
        shadowOf(manager).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(true, false), heard);
    }
}
