/*
 * Binding for the landscape slide layout. DataBindingTest expects inflation to pick it once the
 * "+land" qualifier has been set.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MiFragmentSimpleSlideBindingLandImpl extends MiFragmentSimpleSlideBinding {

    public MiFragmentSimpleSlideBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
