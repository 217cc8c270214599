// Stand-in for com.ncapdevi:frag-nav (not served by any registry): the transaction options builder.
package com.ncapdevi.fragnav

class FragNavTransactionOptions private constructor() {
    class Builder {
        fun build() = FragNavTransactionOptions()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
