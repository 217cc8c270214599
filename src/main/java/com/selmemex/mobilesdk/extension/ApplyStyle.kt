package com.selmemex.mobilesdk.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates the library layout into this container (not attached). */
fun ViewGroup.applyStyle(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)
