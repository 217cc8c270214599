package com.selmemex.mobilesdk.model

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * name and childItems are passed to ExpandableGroup as the group title and its children.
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
) : ExpandableGroup<Description>(name, childItems)
