/*
 * Returns the user's full name, or null when the user is null.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.User

private object FullNameSelector : (User?) -> String? {
    override fun invoke(user: User?): String? = user?.fullName
}
