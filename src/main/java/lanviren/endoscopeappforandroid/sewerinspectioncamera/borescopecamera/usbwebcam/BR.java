/*
 * Holds the binding variable id table; only the catch-all id zero exists.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

public class BR {
  public static final int _all = 0;
}
