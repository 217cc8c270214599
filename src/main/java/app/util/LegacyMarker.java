package app.util;

/**
 * Marker for deprecated code.
 */
@Deprecated
public interface LegacyMarker {
}
