/*
 * Either None, or Exist wrapping a member, where isStaff checks roleID against "staff".
 */
package jp.cytaro.firenze.entities

sealed interface ShopMember {
    object None : ShopMember
    data class Exist(val member: Member) : ShopMember {
        val isStaff: Boolean = member.roleID == "staff"
    }
}
