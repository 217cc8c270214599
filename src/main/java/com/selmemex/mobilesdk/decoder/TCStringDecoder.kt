/*
 * Converts between TC strings and id lists over the 64-character URL-safe alphabet in ALPHABET.
 * decode splits the string on dots and turns each segment into a Bits cursor. It reads fields
 * strictly in layout order, because each read starts where the previous one ended. TCStringEncoder
 * writes the core segment as '0'/'1' characters and maps each 6-bit chunk through the same
 * alphabet.
 */
package com.selmemex.mobilesdk.decoder

/** Reads a TCF v2 TC string: the core segment's restrictions and the disclosed/allowed vendor segments. */
class TCStringDecoder {
    class RestrictionEntry(val purposeId: Int, val restrictionType: Int?, val vendors: List<Int>?)
    class PublisherRestrictions(private val entries: List<RestrictionEntry>) {
        fun restrictionEntries() = entries
    }
    class VendorIds(private val list: List<Int>) {
        fun ids() = list
    }
    class TCString(
        val purposeConsents: List<Int>,
        val vendorConsents: List<Int>,
        private val restrictions: PublisherRestrictions,
        private val disclosed: VendorIds?,
        private val allowed: VendorIds?,
    ) {
        fun publisherRestrictions() = restrictions
        fun disclosedVendors() = disclosed
        fun allowedVendors() = allowed
    }

    /** Null when the string cannot be read. */
    fun decode(tcString: String): TCString? = try {
        val segments = tcString.split('.').map { Bits(it) }
        val core = segments[0]
        // Skips the 152 bits that come before the purpose consents, using the same widths
        // TCStringEncoder writes before flags(purposes, 24).
        core.skip(6 + 36 + 36 + 12 + 12 + 6 + 12 + 12 + 6 + 1 + 1 + 12)
        val purposes = core.flags(24)
        // Skips purpose legitimate interests (24 bits), one flag bit and two 6-bit letters,
        // matching the encoder's flags(purposeLegInts, 24), int(0, 1) and letters("AA").
        core.skip(24 + 1 + 12)
        val vendors = core.vendorSection()
        // The second vendor section is read only to move the cursor to the restriction count.
        core.vendorSection()
        // A 12-bit entry count comes next, then for each entry a 6-bit purpose id, a 2-bit type
        // and a range list; the encoder writes a count of 0, which makes 1..0 empty.
        val restrictions = (1..core.int(12)).map {
            RestrictionEntry(core.int(6), core.int(2), core.ranges())
        }
        var disclosed: VendorIds? = null
        var allowed: VendorIds? = null
        // Each later segment starts with a 3-bit type: 1 fills disclosed and 2 fills allowed.
        // Other types are ignored, and a repeated type keeps the last one read.
        segments.drop(1).forEach {
            when (it.int(3)) {
                1 -> disclosed = VendorIds(it.vendorSection())
                2 -> allowed = VendorIds(it.vendorSection())
            }
        }
        TCString(purposes, vendors, PublisherRestrictions(restrictions), disclosed, allowed)
    } catch (e: Exception) {
        // Reading past the end of a segment throws from bits[pos++], so a truncated string yields
        // null rather than partial data.
        null
    }

    private class Bits(segment: String) {
        /**
         * Each character expands to its alphabet index as 6 bits, high bit first; for example 'C'
         * (index 2) gives 000010.
         */
        private val bits = segment.flatMap { c ->
            val v = ALPHABET.indexOf(c)
            (5 downTo 0).map { (v shr it) and 1 == 1 }
        }
        private var pos = 0
        fun skip(n: Int) { pos += n }
        fun int(n: Int): Int = (0 until n).fold(0) { acc, _ -> (acc shl 1) or (if (bits[pos++]) 1 else 0) }
        fun flags(n: Int): List<Int> = (1..n).filter { bits[pos++] }
        /**
         * A 12-bit count comes first, then for each entry a range bit, a 16-bit start and, for a
         * range, a 16-bit end; for example the range 3..5 expands to 3, 4, 5.
         */
        fun ranges(): List<Int> = (1..int(12)).flatMap {
            val isRange = int(1) == 1
            val start = int(16)
            if (isRange) (start..int(16)).toList() else listOf(start)
        }
        fun vendorSection(): List<Int> {
            val max = int(16)
            return if (int(1) == 1) ranges() else flags(max)
        }
    }

    companion object {
        const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"
    }
}

/** Writes the core segment of a TCF v2 TC string (bit fields, no publisher restrictions). */
object TCStringEncoder {
    fun encode(
        vendorListVersion: Int, policyVersion: Int, language: String, specialFeatures: Set<Int>, purposes: Set<Int>,
        purposeLegInts: Set<Int>, vendors: Set<Int>, vendorLegInts: Set<Int>, now: Long = System.currentTimeMillis(),
    ): String {
        val bits = StringBuilder()
        // Writes the low n bits of value, left-padded with zeros; for example int(5, 6) appends
        // 000101, and a value too wide for n loses its high bits.
        fun int(value: Long, n: Int) = bits.append(value.toString(2).padStart(n, '0').takeLast(n))
        fun flags(ids: Set<Int>, n: Int) = (1..n).forEach { bits.append(if (it in ids) '1' else '0') }
        // Each letter becomes its offset from 'A' in 6 bits, so "en" gives 4 and 13; a one-letter
        // code is padded with 'A'.
        fun letters(s: String) = s.uppercase().padEnd(2, 'A').take(2).forEach { int((it - 'A').toLong(), 6) }
        fun vendorSection(ids: Set<Int>) {
            val max = ids.maxOrNull() ?: 0
            int(max.toLong(), 16); int(0, 1); flags(ids, max)
        }
        int(2, 6); int(now / 100, 36); int(now / 100, 36)
        int(3, 12); int(1, 12); int(1, 6); letters(language)
        int(vendorListVersion.toLong(), 12); int(policyVersion.toLong(), 6)
        int(1, 1); int(0, 1)
        flags(specialFeatures, 12); flags(purposes, 24); flags(purposeLegInts, 24)
        int(0, 1); letters("AA")
        vendorSection(vendors); vendorSection(vendorLegInts)
        int(0, 12)
        // Pads with zeros to a multiple of 6 so that every chunk maps to one alphabet character.
        while (bits.length % 6 != 0) bits.append('0')
        return bits.chunked(6).joinToString("") { TCStringDecoder.ALPHABET[it.toInt(2)].toString() }
    }
}
