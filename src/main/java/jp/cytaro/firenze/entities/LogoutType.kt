package jp.cytaro.firenze.entities

/**
 * ログアウトの種類を以下の値で設定する。
 *
 * USER_OP_LOGOUT -> ユーザ操作によるログアウト
 * AUTO_LOGOUT -> オートログアウト
 * FORCE_LOGOUT -> 強制ログアウト
 */
enum class LogoutType(val value: String) {
    /**
     * Each value equals its constant's name, so value and name are interchangeable as long as they
     * stay in step.
     */
    USER_OP_LOGOUT("USER_OP_LOGOUT"),
    AUTO_LOGOUT("AUTO_LOGOUT"),
    FORCE_LOGOUT("FORCE_LOGOUT")
}
