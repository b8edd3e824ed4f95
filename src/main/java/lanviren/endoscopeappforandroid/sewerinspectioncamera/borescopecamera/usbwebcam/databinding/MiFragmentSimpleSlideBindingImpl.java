/*
 * Binding for the default slide layout. DataBindingTest expects inflation to pick it when the
 * landscape qualifier is not set.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MiFragmentSimpleSlideBindingImpl extends MiFragmentSimpleSlideBinding {

    public MiFragmentSimpleSlideBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
