/*
 * Holds one vendor's serializable consent data, such as purpose and feature ids, policy links and
 * storage details. Id ranges mark custom and ATP-list vendors, and getDisclosures fetches
 * disclosures off the main thread.
 */
package com.selmemex.mobilesdk.model

import com.selmemex.mobilesdk.MobileSdk
import com.selmemex.mobilesdk.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable

@Serializable
data class Vendor(
  var id: Int,
  var name: String? = null,
  var purposes: List<Int>? = null,
  var legIntPurposes: List<Int>? = null,
  var flexiblePurposes: List<Int>? = null,
  var specialPurposes: List<Int>? = null,
  var features: List<Int>? = null,
  var specialFeatures: List<Int>? = null,
  var policyUrl: String? = null,
  var disclosures: List<Disclosure>? = null,
  var deviceStorageDisclosureUrl: String? = null,
  var usesNonCookieAccess: Boolean? = null,
  var cookieMaxAgeSeconds: Long? = null,
  var overflow: Overflow? = null
) {
  /**
   * Sets id 0, empty strings and lists, and nulls elsewhere, whereas the primary constructor's
   * defaults for these fields are null.
   */
  constructor() : this(
    0,
    "",
    emptyList(),
    emptyList(),
    emptyList(),
    emptyList(),
    emptyList(),
    emptyList(),
    "",
    null,
    null,
    null,
    null
  )

  // Custom vendors are stored with an offset of 10000 above their TC string id
  val idForTCString: Int
    get() = if (id > 10000) id - 10000 else id

  val isCustom: Boolean
    get() = id > 10000

  /**
   * Such ids also count as custom; for 20005, idForTCString yields 10005.
   */
  val isFromATPList: Boolean
    get() = id > 20000

  fun getDisclosures(callback: LRVendorDisclosuresCallback) {
    // The fetch runs on IO and the callback on Main; a null result or thrown Exception reaches it
    // as an empty list.
    CoroutineScope(Dispatchers.Main).launch {
      try {
        val disclosuresList = withContext(Dispatchers.IO) {
          MobileSdk.fetchVendorDisclosures(id)
        }
        callback.invoke(disclosuresList ?: emptyList())
      } catch (e: Exception) {
        Logger2.log(this, e.localizedMessage)
        callback.invoke(emptyList())
      }
    }
  }
}
