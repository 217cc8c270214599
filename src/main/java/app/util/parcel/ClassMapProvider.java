/*
 * Supplies a map from classes to values of type T through get.
 */
package app.util.parcel;

import java.util.Map;

public interface ClassMapProvider<T> {

    Map<Class, T> get();
}
