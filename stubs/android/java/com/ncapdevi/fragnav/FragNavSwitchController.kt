// Stand-in for com.ncapdevi:frag-nav (not served by any registry): the tab switch callback.
package com.ncapdevi.fragnav

interface FragNavSwitchController {
    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?)
}
