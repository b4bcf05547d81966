/*
 * Holds the profile fields being edited; only the avatar URL is nullable.
 */
package jp.cytaro.firenze.my_page.edit_my_profile

data class EditMyProfileUser (
    val accountID:  String,
    val fullName:   String,
    val displayName:String,
    val comment:    String,
    val avatarURL:  String?
)
