package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands each layout to the app's mapper, which reaches the
 * module mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixvaza.DataBinderMapperImpl());
  }
}
