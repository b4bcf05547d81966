/*
 * Holds app-wide constants in a companion object: broadcast action names built from one shared
 * prefix, a service label and role names, the region for Functions requests, activity request
 * codes, the talk image picker limit, a shared Moshi instance with an RFC 3339 Date adapter, and
 * the report form address.
 */
package jp.cytaro.firenze.services

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date

/**
 * Only the companion object is used; the class itself has no state or members.
 */
class Const {
    companion object {
        /**
         * Prepended at compile time to each action constant, so every action string shares one
         * namespace.
         */
        private const val ACTION_PREFIX = "jp.cytaro.firenze.action."
        const val EXTRA_LOGOUT_TYPE = "EXTRA_LOGOUT_TYPE"

        const val ACTION_LOGOUT = ACTION_PREFIX + "ACTION_LOGOUT"

        /**
         * ログイン画面に戻れ
         */
        const val ACTION_TRANSITION_TO_LOGIN_SCREEN = ACTION_PREFIX + "ACTION_TRANSITION_TO_LOGIN_SCREEN"

        /**
         * 会社のサービスラベル
         */
        const val SERVICES_SHIFT = "shift"

        /**
         * ユーザの権限
         */
        const val ROLE_SUPERVISOR = "supervisor"
        const val SHOP_MANAGEMENT = "management"

        /**
         * Functionにリクエストを送る時に必要な情報
         */
        const val REGION = "asia-northeast1"


        /**
         * requestCode
         */
        const val RC_PDF_INTENT = 6543
        /**
         * Together with RC_PDF_INTENT above, all request codes in this block are distinct, so a
         * returned result or permission callback can be told apart by its code alone; keep new
         * codes unique.
         */
        const val IMAGE_INTENT = 6542
        const val NOTE_INTENT = 6544
        const val HELP_RECRUITMENT_DETAIL_FROM_TALK = 6549
        const val RC_CAMERA = 6547
        const val ADD_COMPANY_ID = 7
        const val ADD_TALK_INTENT = 6545
        const val SKILL_UP_INTENT = 6546
        const val EDIT_PROFILE_ACTIVITY_REQUEST_CODE = 4
        const val UPDATE_PASSWORD_ACTIVITY_REQUEST_CODE = 5
        const val STAMP_FRAGMENT_DIALOG = 6
        const val RC_TALK_ROOM_MEMBER_ADD = 6548
        const val RC_PERMISSION_REQUEST = 10001


        /**
         * トークのピッカー上限
         */
        const val TALK_IMAGE_PICKER_COUNT_MAX = 20

        /**
         * Moshi
         */
        val MOSHI: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()


        /**
         * 通報フォームのURL
         */
        val REPORT_URL: String
            get() = "https://form.vendor.example/abuse"
    }
}
