/*
 * Saves UserInfo to SharedPreferences, one key per field, with list fields stored as string sets.
 * getUserInfo rebuilds a UserInfo from those keys and treats the stored email as the sign that a
 * user exists. clearUserInfo removes everything in the preferences instance.
 */
package app.storage

import android.content.SharedPreferences
import app.user.UserInfo

class SharedPreferencesUserInfoStore(
    private val sharedPreferences: SharedPreferences
) : UserInfoStore {

    override fun saveUserInfo(userInfo: UserInfo) {
        val preferencesEditor = sharedPreferences.edit().apply {
            putString(USER_INFO_FULL_NAME, userInfo.fullName)
            putString(USER_INFO_EMAIL, userInfo.email)
            putBoolean(USER_INFO_PAID_USER, userInfo.paidUser)
            putString(USER_INFO_CUSTOMER_NUMBER, userInfo.customerNumber)
            putString(USER_INFO_CUSTOMER_TYPE, userInfo.customerType)
            // Lists are saved as sets, so duplicates are lost and order is not kept; a null list
            // is saved as an empty set. For example, roles [a, a, b] come back as two entries.
            putStringSet(USER_INFO_ROLES, userInfo.roles?.toSet().orEmpty())
            putStringSet(USER_INFO_SUBSCRIPTIONS, userInfo.subscriptions?.toSet().orEmpty())
            putStringSet(USER_INFO_AB_TESTS, userInfo.abTests?.toSet().orEmpty())
            putBoolean(USER_INFO_BETA_TESTER, userInfo.isBetaTester)
        }
        preferencesEditor.apply()
    }

    override fun clearUserInfo() {
        val preferencesEditor = sharedPreferences.edit()
        // clear() removes every key in this SharedPreferences instance, not just the user_info
        // keys, so any other data kept there is removed too.
        preferencesEditor.clear()
        preferencesEditor.apply()
    }

    override fun getUserInfo(): UserInfo? {
        val fullName = sharedPreferences.getString(USER_INFO_FULL_NAME, null)
        val email = sharedPreferences.getString(USER_INFO_EMAIL, null)
        // Missing booleans read as false, so paidUser and betaTester are false unless they were
        // saved.
        val paidUser = sharedPreferences.getBoolean(USER_INFO_PAID_USER, false)
        val customerNumber = sharedPreferences.getString(USER_INFO_CUSTOMER_NUMBER, null)
        val customerType = sharedPreferences.getString(USER_INFO_CUSTOMER_TYPE, null)
        // A missing key gives the empty default, so lists that were saved as null come back as
        // empty lists rather than null.
        val roles = sharedPreferences.getStringSet(USER_INFO_ROLES, emptySet())?.toList()
        val subscriptions = sharedPreferences.getStringSet(USER_INFO_SUBSCRIPTIONS, emptySet())?.toList()
        val abTests = sharedPreferences.getStringSet(USER_INFO_AB_TESTS, emptySet())?.toList()
        val betaTester = sharedPreferences.getBoolean(USER_INFO_BETA_TESTER, false)

        // Without a stored email the result is null, even if other fields are present. After
        // clearUserInfo this always returns null.
        return email?.let { UserInfo(fullName, it, paidUser, customerNumber, customerType, roles, subscriptions, abTests, betaTester) }
    }

    companion object {
        private const val USER_INFO_FULL_NAME = "user_info.full_name"
        private const val USER_INFO_EMAIL = "user_info.email"
        private const val USER_INFO_PAID_USER = "user_info.paid_user"
        private const val USER_INFO_CUSTOMER_NUMBER = "user_info.customer_number"
        private const val USER_INFO_CUSTOMER_TYPE = "user_info.customer_type"
        private const val USER_INFO_ROLES = "user_info.roles"
        private const val USER_INFO_SUBSCRIPTIONS = "user_info.subscriptions"
        private const val USER_INFO_AB_TESTS = "user_info.ab_tests"
        private const val USER_INFO_BETA_TESTER = "user_info.beta_tester"
    }
}
