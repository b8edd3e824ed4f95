/*
 * Binding for the landscape scrollable slide layout. DataBindingTest expects inflation to pick it
 * after the "+land" qualifier has been set.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MiFragmentSimpleSlideScrollableBindingLandImpl extends MiFragmentSimpleSlideBinding {

    public MiFragmentSimpleSlideScrollableBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
