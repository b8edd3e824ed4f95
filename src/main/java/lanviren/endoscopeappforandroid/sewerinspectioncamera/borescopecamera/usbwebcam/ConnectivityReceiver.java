/*
 * Turns connectivity broadcasts into a yes/no call on the single static listener, which
 * MyApplication.setConnectivityListener sets. isConnected reads the current active network through
 * the application instance, so MyApplication must have been created before any broadcast arrives.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.application.MyApplication;

/**
 * Tells the registered listener whether the device is online whenever connectivity changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener registered, the broadcast is dropped.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, as when no network is up, counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
