/*
 * Lists the reaction emoji. Each is keyed by a code string, which fromCode matches exactly and
 * emoji turns into its character.
 */
package jp.cytaro.firenze.talk.talk_room.model

import timber.log.Timber

enum class Emoji(
    val code: String,
) {
    GOOD(""),
    OK(""),
    MUSCLE(""),
    PRAY(""),
    TADA(""),
    ;

    // code を16進のコードポイントとして文字に変換する
    val emoji: String
        get() {
            // toInt(16) throws NumberFormatException for any code that is not valid hex.
            val codePoint = code.removePrefix("").toInt(16)
            val array = Character.toChars(codePoint)
            return String(array)
        }

    companion object {
        fun fromCode(inputCode: String): Emoji? {
            if (Timber.treeCount() > 0) Timber.d("emoji input Code =  " + inputCode)
            // Returns null when no entry's code equals the input.
            return entries.firstOrNull { it.code == inputCode }
        }
    }
}
