/*
 * Defines the kinds of shift notification, each with a numeric code, and parses a code string into
 * one of them.
 */
package jp.cytaro.firenze.fcm

/**
 * シフト関連通知の定義
 */
enum class ShiftNotificationType(val value: Int) {
    /** 提出開始しましたというお知らせ */
    startRequestSubmission(0),
    /** 提出期限が過ぎたのでもう提出しないでくださいというお知らせ */
    deadlineRequestSubmission(1),
    /** 提出した希望シフトが承認されたお知らせ */
    checkCommited(2),
    /** 募集中のシフトが埋まったお知らせ */
    vacancy(3),
    ;

    companion object {
        /**
         * シフト関連通知の種別の文字列をEnumに変換する
         *
         * @param transitionType シフト関連通知の種別の文字列
         * @return ShiftNotificationType
         */
        fun from(transitionType: String): ShiftNotificationType {
            // Matching uses integer literals and never reads the value property, so "2", "10" and
            // "abc" all yield checkCommited.
            return when (transitionType.toIntOrNull()) {
                0 -> startRequestSubmission
                1 -> deadlineRequestSubmission
                2 -> checkCommited
                3 -> vacancy
                else -> checkCommited // TODO: 数値でない・想定外の値の場合の対応が必要
            }
        }
    }
}
