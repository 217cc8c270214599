package app.preferences

/**
 * Create a preferences key for [Int] values.
 */
public fun intKey(name: String): Preferences.Key<Int> = Preferences.Key(name)

/**
 * Create a preferences key for [Long] values.
 */
public fun longKey(name: String): Preferences.Key<Long> = Preferences.Key(name)

/**
 * Create a preferences key for [Float] values.
 */
public fun floatKey(name: String): Preferences.Key<Float> = Preferences.Key(name)

/**
 * Create a preferences key for [Double] values.
 */
public fun doubleKey(name: String): Preferences.Key<Double> = Preferences.Key(name)

/**
 * Create a preferences key for [Boolean] values.
 */
public fun booleanKey(name: String): Preferences.Key<Boolean> = Preferences.Key(name)

/**
 * Create a preferences key for [String] values.
 */
public fun stringKey(name: String): Preferences.Key<String> = Preferences.Key(name)

/**
 * Create a preferences key for [Set] of [String] values.
 */
public fun stringSetKey(name: String): Preferences.Key<Set<String>> =
    Preferences.Key(name)
