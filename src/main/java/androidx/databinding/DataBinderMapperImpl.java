package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads, in the shape the data-binding compiler
 * generates: it merges this module's mapper, which brings in the library's base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new nl.fd.DataBinderMapperImpl());
  }
}
