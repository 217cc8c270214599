package com.selmemex.mobilesdk.model

/**
 * name and childItems are the group title and its children. (The expandable-list library it
 * extended is built on the old support library and is not in the build.)
 */
data class Category(
    val name: String,
    val iconResource: Int,
    val childItems: List<Description>,
    val noticeList: List<ConsentNotice> = ArrayList(),
    val isAudit: Boolean = false,
    val isExpanded: Boolean = false,
    val isStack: Boolean = false,
    val stackDetailsList: MutableList<Category> = ArrayList(),
    val purposeIds: List<Int> = ArrayList(),
)
