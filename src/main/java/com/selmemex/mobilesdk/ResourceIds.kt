/*
 * Maps names used in the screen code to resource ids of the app's generated R class. Because of
 * the import of nl.fdmg.fd.R, this code compiles only together with that app's resources. Each
 * object is a Kotlin object, so all of its values are read from R together when the object is
 * first accessed. Code elsewhere can then refer, for example, to ViewIds.pmWebView rather than to
 * the app's R directly.
 */
package com.selmemex.mobilesdk

import nl.fdmg.fd.R

// The library's resource ids: these holders stand in for its own R and point at the app's R.

object ViewIds {
    /**
     * In ViewIds every property has exactly the same name as its R.id field, spelling included.
     * Renaming an id in a layout therefore means renaming the property here and every use of it.
     */
    val clHomeScreenNavigation = R.id.clHomeScreenNavigation
    val dividerView = R.id.dividerView
    val pbDisclosure = R.id.pbDisclosure
    val pmFirstTv = R.id.pmFirstTv
    val pmFrameContainer = R.id.pmFrameContainer
    val pmHeaderCloseIv = R.id.pmHeaderCloseIv
    val pmHeaderLogoIv = R.id.pmHeaderLogoIv
    val pmHomeRv = R.id.pmHomeRv
    val pmHsFirstNavLink = R.id.pmHsFirstNavLink
    val pmHsHeaderLayout = R.id.pmHsHeaderLayout
    val pmHsHomeContainer = R.id.pmHsHomeContainer
    val pmHsParentLayout = R.id.pmHsParentLayout
    val pmHsSecondNavLink = R.id.pmHsSecondNavLink
    val pmMpTabLayout = R.id.pmMpTabLayout
    val pmNewList = R.id.pmNewList
    val pmPInfoParentLayout = R.id.pmPInfoParentLayout
    val pmPlConsentAllTv = R.id.pmPlConsentAllTv
    val pmPlFirstLabel = R.id.pmPlFirstLabel
    val pmPlFirstRv = R.id.pmPlFirstRv
    val pmPlParentLayout = R.id.pmPlParentLayout
    val pmPlSecondLabel = R.id.pmPlSecondLabel
    val pmPlSecondRv = R.id.pmPlSecondRv
    val pmPurposeDetailsParentLayout = R.id.pmPurposeDetailsParentLayout
    val pmPurposeExplanationText = R.id.pmPurposeExplanationText
    val pmPurposeTab = R.id.pmPurposeTab
    val pmSecondTv = R.id.pmSecondTv
    val pmTabIndicator = R.id.pmTabIndicator
    val pmThirdTv = R.id.pmThirdTv
    val pmTitleDescTv = R.id.pmTitleDescTv
    val pmTitleTv = R.id.pmTitleTv
    val pmVdFirstExpandableTitle = R.id.pmVdFirstExpandableTitle
    val pmVdFirstRv = R.id.pmVdFirstRv
    val pmVdLegitimateInterestSwitch = R.id.pmVdLegitimateInterestSwitch
    /**
     * The spelling matches the R.id field name; the two must stay identical for this line to
     * compile.
     */
    val pmVdLegitimeInterestTv = R.id.pmVdLegitimeInterestTv
    val pmVdNameTv = R.id.pmVdNameTv
    val pmVdParentLayout = R.id.pmVdParentLayout
    val pmVdSecondExpandableTitle = R.id.pmVdSecondExpandableTitle
    val pmVdSecondRv = R.id.pmVdSecondRv
    val pmVdThirdExpandableTitle = R.id.pmVdThirdExpandableTitle
    val pmVdThirdRv = R.id.pmVdThirdRv
    val pmVdVendorConsentSwitch = R.id.pmVdVendorConsentSwitch
    val pmVdVendorConsentTv = R.id.pmVdVendorConsentTv
    val pmVdViewPrivacyPolicyLink = R.id.pmVdViewPrivacyPolicyLink
    val pmVendorTab = R.id.pmVendorTab
    val pmVlConsentAllTv = R.id.pmVlConsentAllTv
    val pmVlParentLayout = R.id.pmVlParentLayout
    val pmVlRecyclerView = R.id.pmVlRecyclerView
    val pmWebView = R.id.pmWebView
    val privacyManagerParentLayout = R.id.privacyManagerParentLayout
    val rvManagePrivacy = R.id.rvManagePrivacy
    val rvVdDisclosure = R.id.rvVdDisclosure
    val tvExpandTitle = R.id.tvExpandTitle
    val tvVdDisclosureDesc = R.id.tvVdDisclosureDesc
    val tvVdDisclosureEmptyListMessage = R.id.tvVdDisclosureEmptyListMessage
    val tvVdDisclosureExpandableTitle = R.id.tvVdDisclosureExpandableTitle
    val vpManagePreferences = R.id.vpManagePreferences
}

/**
 * In LayoutIds every property repeats its R.layout name in full, prefix included.
 */
object LayoutIds {
    /**
     * This and the following layouts must exist among the app's resources under exactly these
     * names, or the build fails.
     */
    val lr_privacy_manager_activity_home_screen = R.layout.lr_privacy_manager_activity_home_screen
    val lr_privacy_manager_bottom_parent_full_state = R.layout.lr_privacy_manager_bottom_parent_full_state
    val lr_privacy_manager_bottom_parent_half_state = R.layout.lr_privacy_manager_bottom_parent_half_state
    val lr_privacy_manager_fragment_home = R.layout.lr_privacy_manager_fragment_home
    val lr_privacy_manager_fragment_manage_preferences = R.layout.lr_privacy_manager_fragment_manage_preferences
    val lr_privacy_manager_fragment_privacy_information = R.layout.lr_privacy_manager_fragment_privacy_information
    val lr_privacy_manager_fragment_purposes_list = R.layout.lr_privacy_manager_fragment_purposes_list
    val lr_privacy_manager_fragment_vendors_details = R.layout.lr_privacy_manager_fragment_vendors_details
    val lr_privacy_manager_fragment_vendors_list = R.layout.lr_privacy_manager_fragment_vendors_list
    val lr_privacy_manager_fragment_with_frame = R.layout.lr_privacy_manager_fragment_with_frame
    val lr_privacy_manager_new_layout = R.layout.lr_privacy_manager_new_layout
    val lr_privacy_manager_webview_screen = R.layout.lr_privacy_manager_webview_screen
}

/**
 * In DrawableIds the numbered entries drop the lr_privacy_manager_ prefix of their drawable names,
 * while the last three keep the full name. The property name and the drawable name therefore
 * differ for the numbered ones.
 */
object DrawableIds {
    /**
     * ic_10 points at lr_privacy_manager_ic_10; each numbered entry follows the same pattern with
     * its own number.
     */
    val ic_10 = R.drawable.lr_privacy_manager_ic_10
    val ic_11 = R.drawable.lr_privacy_manager_ic_11
    val ic_16 = R.drawable.lr_privacy_manager_ic_16
    val ic_17 = R.drawable.lr_privacy_manager_ic_17
    val ic_18 = R.drawable.lr_privacy_manager_ic_18
    val ic_19 = R.drawable.lr_privacy_manager_ic_19
    val ic_20 = R.drawable.lr_privacy_manager_ic_20
    val ic_21 = R.drawable.lr_privacy_manager_ic_21
    val ic_22 = R.drawable.lr_privacy_manager_ic_22
    val ic_23 = R.drawable.lr_privacy_manager_ic_23
    val ic_24 = R.drawable.lr_privacy_manager_ic_24
    val ic_25 = R.drawable.lr_privacy_manager_ic_25
    val ic_26 = R.drawable.lr_privacy_manager_ic_26
    val ic_27 = R.drawable.lr_privacy_manager_ic_27
    val ic_28 = R.drawable.lr_privacy_manager_ic_28
    val ic_29 = R.drawable.lr_privacy_manager_ic_29
    val ic_30 = R.drawable.lr_privacy_manager_ic_30
    val ic_33 = R.drawable.lr_privacy_manager_ic_33
    val ic_34 = R.drawable.lr_privacy_manager_ic_34
    val ic_35 = R.drawable.lr_privacy_manager_ic_35
    val ic_70 = R.drawable.lr_privacy_manager_ic_70
    val ic_71 = R.drawable.lr_privacy_manager_ic_71
    val ic_72 = R.drawable.lr_privacy_manager_ic_72
    val ic_73 = R.drawable.lr_privacy_manager_ic_73
    val ic_74 = R.drawable.lr_privacy_manager_ic_74
    /**
     * From here on, each property name equals the full drawable name.
     */
    val lr_privacy_manager_ic_arrow_left = R.drawable.lr_privacy_manager_ic_arrow_left
    val lr_privacy_manager_ic_close_24px_dark = R.drawable.lr_privacy_manager_ic_close_24px_dark
    val lr_privacy_manager_ic_privacy_policy = R.drawable.lr_privacy_manager_ic_privacy_policy
}

/**
 * In PrivacyStringIds each short name stands for the R.string field with the lr_privacy_manager_
 * prefix added.
 */
object PrivacyStringIds {
    /**
     * Holds the string resource id, not the text; callers resolve it through Resources to get the
     * value.
     */
    val asterisk = R.string.lr_privacy_manager_asterisk
    val html_break_point = R.string.lr_privacy_manager_html_break_point
    val star_at_start = R.string.lr_privacy_manager_star_at_start
}

/**
 * In IntegerIds each short name stands for the R.integer field with the lr_privacy_manager_ prefix
 * added.
 */
object IntegerIds {
    /**
     * Holds the resource id; the integer value itself comes from Resources.getInteger at the call
     * site.
     */
    val btn_corner_radius = R.integer.lr_privacy_manager_btn_corner_radius
    val btn_corner_radius_none = R.integer.lr_privacy_manager_btn_corner_radius_none
}
