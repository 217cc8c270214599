/*
 * Stores a LoginReason under one private key in a Bundle or in Intent extras, and reads it back
 * with fromBundle.
 */
package nl.fd.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf

fun LoginReason.toBundle(): Bundle = bundleOf(KEY to this)

fun Bundle?.fromBundle(): LoginReason {
    val keyValue: Any? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getSerializable(KEY, LoginReason::class.java)
    } else {
        @Suppress("DEPRECATION")
        this?.getSerializable(KEY)
    }
    // A null bundle, a missing key or a value of another type falls back to LoginReason.Default.
    return (keyValue as? LoginReason) ?: LoginReason.Default
}

fun Intent.putLoginReason(loginReason: LoginReason) {
    putExtra(KEY, loginReason)
}

private const val KEY = "keyLoginReason"
