/*
 * Turns a push-notification data payload into the Intent that should open when the notification is
 * tapped. The invoke operator reads the "key" entry and dispatches to one builder per notification
 * kind. Unknown keys, and any failure while parsing, fall back to a default login-screen intent.
 * Builders that need account or shop data query the injected FcmUseCase, so they suspend. Most
 * builders then pass their target through getIntentIfLoggedIn, which swaps it for a plain
 * LoginActivity intent unless the right session exists.
 */
package jp.cytaro.firenze.fcm.usecase

import android.content.Context
import android.content.Intent

import jp.cytaro.firenze.FromNotificationWebActivity
import jp.cytaro.firenze.LoginActivity
import jp.cytaro.firenze.NoticeDetailNotificationActivity
import jp.cytaro.firenze.ShiftNotificationActivity
import jp.cytaro.firenze.coupon.feature.list.CouponActivity
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.fcm.FcmUseCase
import jp.cytaro.firenze.fcm.ShiftNotificationType
import jp.cytaro.firenze.log.ed
import jp.cytaro.firenze.openapi.shift.models.NotificationKeyType
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailActivity
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.web.WebScreenArgument
import jp.cytaro.firenze.web.WebViewArgument

import kotlin.TypeCastException

import timber.log.Timber

class GetIntentFromPayloadUseCase(private val useCase: FcmUseCase) {

    /**
     * Because this is an invoke operator, callers can write useCase(context, payload). A missing
     * or non-String "key" makes the cast throw. That exception, and any other thrown in a builder
     * or FcmUseCase call, lands in the catch and yields the default intent.
     */
    suspend operator fun invoke(context: Context, payload: Map<String, Any>): Intent = try {
        when (val key = payload["key"] as String) {
            "TALK" -> createTalkIntent(context)
            "NOTICE" -> createNoticeDetailIntent(context, payload)
            "SHIFT" -> createShiftIntent(context, payload)
            "SIMPLE_APPLICATION" -> createSimpleApplication(context, payload)
            "TASK" -> createTaskNotification(context, payload)
            "HELP_RECRUITMENT_START" -> createHelpRecruitmentIntent(context, payload)
            "HELP_RECRUITMENT_DELETE" -> createHelpRecruitmentDelete(context, payload)
            "BONUS_RECEIVE" -> createMiniBonus(context, payload)
            "STAR_POST_CREATE" -> createDefaultIntent(context)
            "NOTE_POST_CREATE", "NOTE_COMMENT_CREATE", "NOTE_POST_UPDATE" -> createNoteIntent(context, payload)
            "COUPON" -> createCoupon(context, payload)
            else -> {
                // Logging only happens when at least one Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.e("Unexpected key: $key")
                }
                createDefaultIntent(context)
            }
        }
    } catch (throwable: Throwable) {
        // The caught throwable goes to ed together with the TypeCastException class and a lazily
        // built message that includes the whole payload.
        ed(throwable, arrayOf(TypeCastException::class.java)) { "parse failed. Illegal data=$payload" }

        createDefaultIntent(context)
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing LoginActivity in the task come forward, finishing
     * the activities above it.
     */
    private fun createTalkIntent(context: Context) = Intent(context, LoginActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private suspend fun createNoticeDetailIntent(context: Context, payload: Map<String, Any>): Intent {
        // noticeID is required, and a missing value throws into invoke's catch. companyKey is
        // optional and only decides how the login check is done.
        val noticeID = payload["noticeID"] as String
        val companyKey = payload["companyKey"] as? String
        val intent = NoticeDetailNotificationActivity.newIntent(context, noticeID, 0)
        return getIntentIfLoggedIn(context, companyKey, intent)
    }

    private suspend fun createShiftIntent(context: Context, payload: Map<String, Any>): Intent {
        val companyKey = payload["companyKey"] as? String
        val fsShopId = payload["fsShopID"] as String
        // The when below is used as an argument, so it must stay exhaustive. Every new
        // ShiftNotificationType value needs a mapping here. Both request-submission types open the
        // regular shift list.
        val shiftType = ShiftNotificationType.from(payload["type"] as String)
        val intent = ShiftNotificationActivity.newIntent(
            context,
            FirebaseShopId(fsShopId),
            useCase.getUserFullName(),
            when (shiftType) {
                ShiftNotificationType.startRequestSubmission -> ShiftType.REGULAR
                ShiftNotificationType.deadlineRequestSubmission -> ShiftType.REGULAR
                ShiftNotificationType.checkCommited -> ShiftType.COMMITTED
                ShiftNotificationType.vacancy -> ShiftType.VACANCY
            },
        )
        return getIntentIfLoggedIn(context, companyKey, intent)
    }

    private suspend fun createHelpRecruitmentDelete(context: Context, payload: Map<String, Any>): Intent {
        val companyKey = payload["companyKey"] as? String

        // 自分のshopIdを取得する
        val fsShopId = useCase.getLoggedInFsShopID() ?: return createDefaultIntent(context)

        val intent = ShiftNotificationActivity.newIntent(
            context,
            FirebaseShopId(fsShopId),
            useCase.getUserFullName(),
            ShiftType.VACANCY,
        )
        return getIntentIfLoggedIn(context, companyKey, intent)
    }

    /**
     * help_recruitment_start時の処理
     */
    private suspend fun createHelpRecruitmentIntent(context: Context, payload: Map<String, Any>): Intent {
        val companyKey = payload["companyKey"] as? String
        // Any value type with a numeric toString works here. For example, Int 42 gives "42" and
        // then 42L. A missing entry gives "null", and "12.0" also fails to parse; both throw into
        // invoke's catch.
        val help_recruitment_id = payload["help_recruitment_id"].toString().toLong()

        val intent = HelpRecruitmentDetailActivity.createIntent(context, HelpRecruitmentId(help_recruitment_id))
        return getIntentIfLoggedIn(context, companyKey, intent)
    }

    /**
     * The payload is ignored. This always opens the home screen flagged as coming from a
     * notification, with no login check.
     */
    private fun createSimpleApplication(context: Context, payload: Map<String, Any>) =
        Intent(context, LoginActivity::class.java).apply {
            putExtra("key_home_is_notification", true)
        }

    private suspend fun createTaskNotification(context: Context, payload: Map<String, Any>): Intent {
        // Missing shop or path entries become empty strings rather than failing.
        val contentPath = payload["contentPath"] as? String ?: ""
        val fsShopId = payload["fsShopID"] as? String ?: ""

        // A memberID that is absent or not a String falls back to the current user's member in
        // that shop. The return inside run exits the whole function, so an unknown member yields
        // the default intent.
        val member = payload.getOrElse("memberID") { null } as? String ?: run {
            // data.memberIDが無い場合は自分のmemberIDを取得する
            val shopMember = useCase.getMember(fsShopId)
            shopMember?.documentId ?: return createDefaultIntent(context)
        }
        // If the shop lookup fails, a fixed placeholder name is used instead of aborting.
        val shopName = useCase.getShop(fsShopId)?.name ?: "店舗名取得失敗"

        return FromNotificationWebActivity.newIntent(
            context = context,
            arg = WebScreenArgument(
                shopName = shopName,
                webViewArgument = WebViewArgument(
                    ValvaTorSubSystem.TASK,
                    fsShopId,
                    member,
                    contentPath
                )
            )
        )
    }

    /**
     * The mini-bonus web view is opened with an empty member id and no login check. A missing shop
     * still produces an intent, with an empty name.
     */
    private suspend fun createMiniBonus(context: Context, payload: Map<String, Any>): Intent {
        val contentPath = payload["contentPath"] as? String ?: ""
        val shopId = payload["shopID"] as? String ?: ""
        val shopName = useCase.getShop(shopId)?.name ?: ""

        return FromNotificationWebActivity.newIntent(
            context = context,
            arg = WebScreenArgument(
                shopName = shopName,
                webViewArgument = WebViewArgument(
                    ValvaTorSubSystem.MINI_BONUS,
                    shopId,
                    "",
                    contentPath
                )
            )
        )
    }

    /** FCM通知から note へ遷移 */
    private suspend fun createNoteIntent(context: Context, payload: Map<String, Any>): Intent {
        val contentPath = payload["contentPath"] as? String ?: ""
        val shopId = payload["shopID"] as? String ?: ""

        // This follows the same member fallback and early default return as the task builder, but
        // it keys off "shopID" instead of "fsShopID".
        val member = payload.getOrElse("memberID") { null } as? String ?: run {
            // data.memberIDが無い場合は自分のmemberIDを取得する
            val shopMember = useCase.getMember(shopId)
            shopMember?.documentId ?: return createDefaultIntent(context)
        }
        val shopName = useCase.getShop(shopId)?.name ?: "店舗名取得失敗"
        return FromNotificationWebActivity.newIntent(
            context = context,
            arg = WebScreenArgument(
                shopName = shopName,
                webViewArgument = WebViewArgument(ValvaTorSubSystem.NOTE, shopId, member, contentPath)
            )
        )
    }

    private suspend fun createCoupon(context: Context, payload: Map<String, Any>): Intent {
        val couponID = payload["couponID"] as? String ?: ""
        val couponKey = (payload["couponKey"] as? String) ?: ""

        // A coupon-release notification opens the coupon list directly with the coupon id,
        // skipping the login check. A missing couponID is passed as an empty string.
        if (couponKey == NotificationKeyType.coupon_release.value) return Intent(
            context,
            CouponActivity::class.java
        ).apply {
            putExtra("key_coupon_coupon_id", couponID)
        }

        val companyKey = payload["companyKey"] as? String

        // All other coupon keys lead to the notification-flagged home screen, gated by login.
        val intent = Intent(context, LoginActivity::class.java).apply {
            putExtra("key_home_is_notification", true)
        }
        return getIntentIfLoggedIn(context, companyKey, intent)
    }

    /**
     * When companyKey is given, the target is returned only if the session belongs to that
     * company. Without it, any logged-in shop is enough. For example, a null companyKey with shop
     * id "" yields LoginActivity, while "abc" yields the target intent.
     */
    private suspend fun getIntentIfLoggedIn(context: Context, companyKey: String?, intent: Intent): Intent =
        if (companyKey != null) {
            when (useCase.getLoginStatus(companyKey)) {
                FcmUseCase.LoginStatus.LOGOUT,
                FcmUseCase.LoginStatus.LOGGED_IN_BUT_DIFFERENT_COMPANY,
                -> Intent(context, LoginActivity::class.java)

                FcmUseCase.LoginStatus.LOGGED_IN_SPECIFIED_COMPANY -> intent
            }
        } else {
            val fsShopId = useCase.getLoggedInFsShopID()
            if (fsShopId.isNullOrEmpty()) {
                Intent(context, LoginActivity::class.java)
            } else {
                intent
            }
        }

    /**
     * This is the fallback for unknown keys, parse failures and unresolved members. It is built
     * the same way as the TALK intent.
     */
    private fun createDefaultIntent(context: Context) =
        Intent(context, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
}
