package androidx.databinding;

/**
 * Written in place of the data binding compiler's output: the mapper that DataBindingUtil loads,
 * which hands the app's layouts to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.DataBinderMapperImpl());
    }
}
