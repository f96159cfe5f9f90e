package android.databinding;

/**
 * The mapper an Android build generates for the app; DataBindingUtil instantiates it by this name.
 * It hands layout lookups to this module's mapper, com.belsalin.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belsalin.DataBinderMapperImpl());
    }
}
