/*
 * Wraps coupon API calls so that callers need not handle authentication. Nearly every method first
 * asks AuthRepository for the bearer token and, when one exists, passes it with the call's
 * arguments to CouponRepository, returning the repository's result unchanged. When no token is
 * available, most methods return null; getCouponShops throws instead. Registration status is
 * remembered in a map that all instances share, keyed by token, so a positive answer is fetched
 * only once per token. getToken and getActiveShop read authentication data directly, and
 * getActiveShop hands it to ConfigRepository.
 */
package jp.cytaro.firenze.coupon.usecase

import java.security.InvalidParameterException
import jp.cytaro.firenze.coupon.model.CouponShops
import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.openapi.coupon.models.Coupon
import jp.cytaro.firenze.openapi.coupon.models.CouponBanner
import jp.cytaro.firenze.openapi.coupon.models.CouponCategoryResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponDetailResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponFavoriteResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponNotifyBody
import jp.cytaro.firenze.openapi.coupon.models.CouponNotifyResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUseResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUserInfoResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUserRegistrationBody
import jp.cytaro.firenze.openapi.coupon.models.CouponUserRegistrationResponse
import jp.cytaro.firenze.openapi.coupon.models.ReviewTargetResponse
import jp.cytaro.firenze.openapi.coupon.models.ReviewedResponse
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepository

class CouponUseCase constructor(
    private val authRepository: AuthRepository,
    private val couponRepository: CouponRepository,
    private val configRepository: ConfigRepository,
    ) {
    companion object {
        /**
         * Maps a bearer token to the last registration answer seen for it. It lives in the
         * companion, so it outlives any single instance and is shared by all of them. Entries are
         * never removed here.
         */
        private var cacheCouponUserInfoIsRegistered: MutableMap<String, Boolean> = mutableMapOf()
    }

    suspend fun getCoupons(
        page: Int?,
        categoryId: Int?,
        shopId: Int?,
        isFavorite: Boolean?,
    ): List<Coupon>? {
        // The return inside let leaves the whole function, so the trailing return null is reached
        // only when getBearerToken yields null. Every token-guarded method below follows this
        // shape.
        authRepository.getBearerToken()?.let {
            return couponRepository.getCoupons(it, page, categoryId, shopId, isFavorite)
        }
        return null
    }

    suspend fun getCouponBanners(
        page: Int?,
        categoryId: Int?,
        shopId: Int?,
        isFavorite: Boolean?,
    ): List<CouponBanner>? {
        authRepository.getBearerToken()?.let {
            return couponRepository.getCouponBanners(it, page, categoryId, shopId, isFavorite)
        }
        return null
    }

    suspend fun getCouponCategories(): List<CouponCategoryResponse.CouponCategoryData.CouponCategory>? {
        authRepository.getBearerToken()?.let {
            return couponRepository.getCouponCategories(it)
        }
        return null
    }

    suspend fun getCouponShops(keyword: String?): CouponShops {
        authRepository.getBearerToken()?.let {
            // A null result from the repository throws the same exception and message as a missing
            // token, so callers cannot tell the two cases apart by the message.
            return couponRepository.getCouponShops(it, keyword) ?: throw InvalidParameterException("no bearer token")
        }
        throw InvalidParameterException("no bearer token")
    }

    suspend fun getCouponDetail(couponId: Int): CouponDetailResponse.CouponDetail? {
        authRepository.getBearerToken()?.let {
            return couponRepository.getCouponDetail(it, couponId)
        }
        return null
    }

    // クーポン利用
    suspend fun useCoupon(couponId: Int): CouponUseResponse? {
        authRepository.getBearerToken()?.let {
            return couponRepository.postUseCoupon(it, couponId)
        }
        return null
    }

    // クーポン利用通知の設定
    suspend fun putCouponNotify(isNotify: Boolean): CouponNotifyResponse? {
        authRepository.getBearerToken()?.let {
            // The request body is built only once a token is known, so nothing is sent or
            // allocated without authentication.
            val body = CouponNotifyBody(
                isNotify = isNotify
            )
            return couponRepository.putCouponNotify(it, body)
        }
        return null
    }

    // トークンが存在しない場合、または登録済みがcacheされている場合は、APIから取得しない
    suspend fun isUserInfoRegistered(): Boolean? {
        authRepository.getBearerToken()?.let {
            // Only a cached true skips the request; a cached false or a missing entry falls
            // through to the API. For example, if the first call stores false, the second call
            // still queries. If that answer is true, it is cached and later calls return without a
            // request.
            if (cacheCouponUserInfoIsRegistered[it] == true) {
                return true
            }
            val response = couponRepository.getCouponUserInfoIsRegistered(it)
            // Stores whatever the API answered, including false, overwriting any earlier entry for
            // this token.
            cacheCouponUserInfoIsRegistered[it] = response.data.existsCouponUserInfo
            return response.data.existsCouponUserInfo
        }
        return null
    }

    // クーポン利用のためのユーザー登録
    suspend fun postCouponUserRegistration(
        sex: Int,
        postcode: String,
    ): CouponUserRegistrationResponse? {
        authRepository.getBearerToken()?.let {
            val body = CouponUserRegistrationBody(
                sex = sex,
                postcode = postcode
            )
            return couponRepository.postCouponUserRegistrationRequest(it, body)
        }
        return null
    }

    // ユーザー情報取得
    suspend fun getCouponUserInfo(): CouponUserInfoResponse? {
        authRepository.getBearerToken()?.let {
            val info = couponRepository.getCouponUserInfo(it)
            return info
        }
        return null
    }

    // レビューターゲットチェック
    suspend fun postIsReviewTarget(): ReviewTargetResponse? {
        authRepository.getBearerToken()?.let {
            val info = couponRepository.postIsReviewTarget(it)
            return info
        }
        return null
    }

    // レビュー完了
    suspend fun putReviewed(): ReviewedResponse? {
        authRepository.getBearerToken()?.let {
            val info = couponRepository.putReviewed(it)
            return info
        }
        return null
    }

    suspend fun postCouponFavorite(couponId: Int): CouponFavoriteResponse? {
        authRepository.getBearerToken()?.let {
            val info = couponRepository.postCouponFavorite(it, couponId)
            return info
        }
        return null
    }

    /**
     * Uses getAuthenticationToken rather than the getBearerToken accessor used by the other
     * methods, and passes its result straight through.
     */
    suspend fun getToken(): String? {
        return authRepository.getAuthenticationToken()
    }

    suspend fun getActiveShop(): MyPageShop? {
        // Missing auth info ends the call with null before ConfigRepository is consulted.
        val authInfo = authRepository.getAuthInfo() ?: return null
        return configRepository.getActiveShop(authInfo)
    }
}
