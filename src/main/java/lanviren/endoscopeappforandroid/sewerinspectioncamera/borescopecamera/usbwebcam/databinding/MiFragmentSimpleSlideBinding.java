/*
 * Base class for the four slide-layout bindings, which differ only by class. It binds no variables
 * and observes no fields, so every binding hook reports that there is nothing to do.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the slide layouts' bindings share: they have no variables, so there is nothing to bind.
 */
public abstract class MiFragmentSimpleSlideBinding extends ViewDataBinding {

    protected MiFragmentSimpleSlideBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed fields. setRootTag lets DataBindingUtil.getBinding find
        // this binding again from the root view.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
