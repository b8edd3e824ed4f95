package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.application;

import android.app.Application;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.ConnectivityReceiver;

/**
 * Keeps the app instance, and hands the connectivity listener that a screen registers to the
 * receiver.
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
