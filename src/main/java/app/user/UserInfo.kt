package app.user

/**
 * The signed-in user, as GET user-info answers it; the user-info store keeps the first nine
 * fields, in this order.
 */
data class UserInfo(
    val fullName: String?,
    val email: String,
    val paidUser: Boolean,
    val customerNumber: String?,
    val customerType: String?,
    val roles: List<String>?,
    val subscriptions: List<String>?,
    val abTests: List<String>?,
    val isBetaTester: Boolean,
    val userId: String? = null,
    val userName: String? = null,
    val name: String? = null,
    val isLoggedIn: Boolean = false,
    val isDigikrant: Boolean = false
)
