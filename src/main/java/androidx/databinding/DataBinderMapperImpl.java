/*
 * Registers the app module's generated binding mapper so the merged mapper can find its layouts.
 */
package androidx.databinding;

/** What the data binding compiler generates in the app module: the app's mapper, merged. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.cytaro.firenze.DataBinderMapperImpl());
  }
}
