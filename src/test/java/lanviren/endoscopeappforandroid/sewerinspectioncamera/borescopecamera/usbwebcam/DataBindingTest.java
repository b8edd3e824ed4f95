/*
 * Checks that data binding inflates each slide layout into the binding class for the current
 * orientation, and that the binding can be found again from its root view. It also checks that the
 * merged mapper resolves layout tags to layout ids, with 0 for an unknown tag.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.databinding.MiFragmentSimpleSlideBindingImpl;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.databinding.MiFragmentSimpleSlideBindingLandImpl;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * DataBindingUtil chooses the binding through the mapper that DataBinderMapperImpl registers.
     * The class check catches a wrong orientation match, and getBinding relies on the setRootTag
     * call in the base constructor.
     */
    private static void assertBinds(int layout, Class<?> binding) {
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false);
        assertEquals(binding, inflated.getClass());
        assertSame(inflated, DataBindingUtil.getBinding(inflated.getRoot()));
    }

    @Test
    public void slideLayoutsBindByOrientation() {
        assertBinds(R.layout.mi_fragment_simple_slide, MiFragmentSimpleSlideBindingImpl.class);
        assertBinds(R.layout.mi_fragment_simple_slide_scrollable, MiFragmentSimpleSlideScrollableBindingImpl.class);
        // The qualifier stays set for the rest of this test, so the landscape checks must come
        // after the default ones.
        RuntimeEnvironment.setQualifiers("+land");
        assertBinds(R.layout.mi_fragment_simple_slide, MiFragmentSimpleSlideBindingLandImpl.class);
        assertBinds(R.layout.mi_fragment_simple_slide_scrollable, MiFragmentSimpleSlideScrollableBindingLandImpl.class);

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Tags take the form folder/name_index. The landscape tag and the default tag of a layout
        // both map to the same R.layout id.
        assertEquals(R.layout.mi_fragment_simple_slide, mapper.getLayoutId("layout-land/mi_fragment_simple_slide_0"));
        assertEquals(R.layout.mi_fragment_simple_slide_scrollable, mapper.getLayoutId("layout/mi_fragment_simple_slide_scrollable_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        // BR id 0 is the "_all" entry that every generated BR table has.
        assertEquals("_all", DataBindingUtil.convertBrIdToString(0));
    }
}
