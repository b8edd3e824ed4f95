/*
 * Declares an empty class with no fields or methods.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

public class DataBindingInfo {
}
