/*
 * Maps any User to a user code string, without ever reading the user argument.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.User

/**
 * My user code
 */
private object MyUserCode : (User) -> String {
    override fun invoke(user: User): String {
        //always empty
        val userCode = ""
        return userCode
    }
}
