/*
 * Binding for the default scrollable slide layout. DataBindingTest expects inflation to pick it
 * when the landscape qualifier is not set.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MiFragmentSimpleSlideScrollableBindingImpl extends MiFragmentSimpleSlideBinding {

    public MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
