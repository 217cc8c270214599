package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads, in the shape the data-binding compiler
 * generates: it merges this module's mapper, which brings in the library's base adapters mapper.
 * The module's mapper is named, so MergedDataBinderMapper loads it when a layout is first looked
 * up; until it is in the build, data-binding layouts inflate without a binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("nl.fd.DataBinderMapperImpl");
  }
}
