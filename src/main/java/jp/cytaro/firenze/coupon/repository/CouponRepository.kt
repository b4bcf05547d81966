/*
 * Wraps the generated coupon API client. Each suspend method switches to the IO dispatcher, calls
 * one endpoint with the bearer token, and returns the response or maps a nullable part of it to
 * app models. Own-company coupons and group coupons come from separate endpoints. The group detail
 * and use answers are reshaped into the own-company types, so one detail screen and one use flow
 * serve both. The only state is the chosen coupon company: a state flow created lazily from
 * private shared preferences, written by setCurrentCompany and read through getCurrentCompany.
 */
package jp.cytaro.firenze.coupon.repository

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import jp.cytaro.firenze.coupon.model.CouponCompanies
import jp.cytaro.firenze.coupon.model.CouponCompany
import jp.cytaro.firenze.coupon.model.CouponInfo
import jp.cytaro.firenze.coupon.model.CouponShop
import jp.cytaro.firenze.coupon.model.CouponShops
import jp.cytaro.firenze.coupon.model.GroupCouponSettings
import jp.cytaro.firenze.openapi.coupon.api.DefaultApi
import jp.cytaro.firenze.openapi.coupon.models.Coupon
import jp.cytaro.firenze.openapi.coupon.models.CouponBanner
import jp.cytaro.firenze.openapi.coupon.models.CouponCategoryResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponDetailResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponFavoriteResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponNotifyBody
import jp.cytaro.firenze.openapi.coupon.models.CouponNotifyResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponQueryRequest
import jp.cytaro.firenze.openapi.coupon.models.CouponUseResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUserInfoIsRegisteredResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUserInfoResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUserRegistrationBody
import jp.cytaro.firenze.openapi.coupon.models.CouponUserRegistrationResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponsResponse
import jp.cytaro.firenze.openapi.coupon.models.ReviewTargetResponse
import jp.cytaro.firenze.openapi.coupon.models.ReviewedResponse
import jp.cytaro.firenze.openapi.coupon.response.GroupCouponDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Coupon data from the coupon REST API, plus the coupon company the user picked last.
 *
 * Every API call takes the bearer token first and runs on [Dispatchers.IO], because the
 * [DefaultApi] calls block. Errors from the API (ClientException, ServerException, I/O errors) are
 * not caught here; callers wrap the calls in runCatching or try. A null result means the response
 * carried no data.
 */
class CouponRepository(
    private val defaultApi: DefaultApi,
    private val application: Application,
) {
    /**
     * The chosen company's id and name are stored under separate keys. setCurrentCompany writes
     * both in one edit, so together they describe a single company.
     */
    companion object {
        private const val PREFERENCE_NAME = "coupon_preference"
        private const val KEY_CURRENT_COMPANY_ID = "KEY_CURRENT_COMPANY_ID"
        private const val KEY_CURRENT_COMPANY_NAME = "KEY_CURRENT_COMPANY_NAME"
    }

    /**
     * Opened on first use. MODE_PRIVATE keeps the file to this app.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        application.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Starts from the stored choice; an empty id means nothing has been chosen.
     */
    private val currentCompany: MutableStateFlow<CouponCompany> by lazy {
        // Missing keys read as null and become empty strings, so a first launch starts with an
        // empty id and an empty name. Preferences are read here only once per repository, and
        // every later change goes through setCurrentCompany.
        MutableStateFlow(
            CouponCompany(
                id = sharedPreferences.getString(KEY_CURRENT_COMPANY_ID, null).orEmpty(),
                name = sharedPreferences.getString(KEY_CURRENT_COMPANY_NAME, null).orEmpty(),
            )
        )
    }

    /**
     * One page of coupons, narrowed by category, shop or favourites when those are given.
     */
    suspend fun getCoupons(
        bearer: String,
        page: Int?,
        categoryId: Int?,
        shopId: Int?,
        isFavorite: Boolean?,
    ): List<Coupon>? = queryCoupons(bearer, page, categoryId, shopId, isFavorite).data?.couponList

    /**
     * The banner coupons that come with the same coupon list request.
     */
    suspend fun getCouponBanners(
        bearer: String,
        page: Int?,
        categoryId: Int?,
        shopId: Int?,
        isFavorite: Boolean?,
    ): List<CouponBanner>? =
        queryCoupons(bearer, page, categoryId, shopId, isFavorite).data?.couponBannerList

    suspend fun getCouponCategories(
        bearer: String,
    ): List<CouponCategoryResponse.CouponCategoryData.CouponCategory>? = withContext(Dispatchers.IO) {
        // data is read without a safe call, which means this response type declares it non-null.
        defaultApi.getCouponCategories(bearer).data.couponCategory
    }

    /**
     * A null keyword lists every shop that has coupons.
     */
    suspend fun getCouponShops(bearer: String, keyword: String?): CouponShops? =
        withContext(Dispatchers.IO) {
            // Null data gives a null result. Shop fields that are missing become empty strings,
            // while the two logo URLs stay nullable.
            defaultApi.getCouponShops(bearer, keyword).data?.let { shops ->
                CouponShops(
                    shops.map {
                        CouponShop(
                            shopId = it.id,
                            companyId = it.companyId.orEmpty(),
                            fsShopId = it.fsShopId.orEmpty(),
                            name = it.name.orEmpty(),
                            midLogoUrl = it.couponShopInfo?.midLogoUrl,
                            thumbLogoUrl = it.couponShopInfo?.thumbLogoUrl,
                        )
                    }
                )
            }
        }

    suspend fun getCouponDetail(bearer: String, couponId: Int): CouponDetailResponse.CouponDetail =
        withContext(Dispatchers.IO) {
            // The detail is returned directly as non-null, while getGroupCouponDetail can return
            // null.
            defaultApi.getCouponDetail(bearer, couponId).data
        }

    /**
     * Uses a coupon; the server refuses a coupon that can no longer be used.
     */
    suspend fun postUseCoupon(bearer: String, couponId: Int): CouponUseResponse =
        withContext(Dispatchers.IO) {
            // The whole response is returned, and callers read its status and code themselves.
            defaultApi.postUseCoupon(bearer, couponId)
        }

    /**
     * Turns coupon notifications on or off.
     */
    suspend fun putCouponNotify(bearer: String, body: CouponNotifyBody): CouponNotifyResponse =
        withContext(Dispatchers.IO) {
            defaultApi.putCouponNotify(bearer, body)
        }

    suspend fun getCouponUserInfoIsRegistered(bearer: String): CouponUserInfoIsRegisteredResponse =
        withContext(Dispatchers.IO) {
            defaultApi.getCouponUserInfoIsRegistered(bearer)
        }

    /**
     * Registers the user attributes needed before the first coupon use.
     */
    suspend fun postCouponUserRegistrationRequest(
        bearer: String,
        body: CouponUserRegistrationBody,
    ): CouponUserRegistrationResponse = withContext(Dispatchers.IO) {
        defaultApi.postCouponUserRegistration(bearer, body)
    }

    /**
     * The stored coupon user attributes, including the notification flag.
     */
    suspend fun getCouponUserInfo(bearer: String): CouponUserInfoResponse =
        withContext(Dispatchers.IO) {
            defaultApi.getCouponUserInfo(bearer)
        }

    /**
     * Asks whether the user should be prompted for an app review.
     */
    suspend fun postIsReviewTarget(bearer: String): ReviewTargetResponse =
        withContext(Dispatchers.IO) {
            defaultApi.postIsReviewTarget(bearer)
        }

    /**
     * Records that the review prompt was handled.
     */
    suspend fun putReviewed(bearer: String): ReviewedResponse = withContext(Dispatchers.IO) {
        defaultApi.putReviewed(bearer)
    }

    /**
     * Toggles the favourite flag on the server; the response tells the new state.
     */
    suspend fun postCouponFavorite(bearer: String, couponId: Int): CouponFavoriteResponse =
        withContext(Dispatchers.IO) {
            // No wanted state is sent, so each call flips the flag. Example: two quick calls leave
            // the coupon as it was.
            defaultApi.postCouponFavorite(bearer, couponId)
        }

    /**
     * Companies whose coupons the user may browse: the own company, those set to show above the
     * others, and the rest. Null when the response carries no data.
     */
    suspend fun getGroupCompanies(bearer: String): CouponCompanies? = withContext(Dispatchers.IO) {
        // Null data or null companies give null. Each list keeps the order the server sent.
        defaultApi.getGroupCouponCompanies(bearer).data?.companies?.let { companies ->
            CouponCompanies(
                belongCompany = CouponCompany(
                    id = companies.belongCompany.companyId,
                    name = companies.belongCompany.name,
                ),
                favoriteCompany = companies.showAboveOtherCompanies.map {
                    CouponCompany(id = it.companyId, name = it.name)
                },
                others = companies.otherCompanies.map {
                    CouponCompany(id = it.companyId, name = it.name)
                },
            )
        }
    }

    /**
     * One page of a group company's coupons with its banners; [shopId] narrows it to one shop.
     * Missing lists become empty lists.
     */
    suspend fun getGroupCouponInfo(
        bearer: String,
        page: Int,
        companyId: String,
        shopId: Int?,
    ): CouponInfo? = withContext(Dispatchers.IO) {
        // The API takes the company before the page, the opposite of this method's parameter
        // order.
        defaultApi.getGroupCoupons(bearer, companyId, page, shopId).data?.let {
            CouponInfo(
                couponList = it.couponList.orEmpty(),
                couponBanner = it.couponBannerList.orEmpty(),
            )
        }
    }

    /**
     * Returned in the shape of an own-company coupon detail, so the detail screen shows both the
     * same way. Group coupons have no "no deadline" flag, so it is false.
     */
    suspend fun getGroupCouponDetail(bearer: String, couponId: Int): CouponDetailResponse.CouponDetail? =
        withContext(Dispatchers.IO) {
            // A missing data field gives null rather than a detail with empty fields.
            defaultApi.getGroupCouponDetail(bearer, couponId).data?.toCouponDetail()
        }

    /**
     * Uses a group coupon. The answer carries only status and code, the same as an own-company
     * use, so it is returned as a [CouponUseResponse].
     */
    suspend fun postUseGroupCoupon(bearer: String, couponId: Int): CouponUseResponse =
        withContext(Dispatchers.IO) {
            defaultApi.postUseGroupCoupon(bearer, couponId).let {
                // Only status and code are copied into the own-company response type.
                CouponUseResponse(status = it.status, code = it.code)
            }
        }

    /**
     * A null [companyId] lists the shops of the user's own company.
     */
    suspend fun getGroupCouponShops(bearer: String, keyword: String?, companyId: String?): CouponShops =
        withContext(Dispatchers.IO) {
            // Unlike getCouponShops, data is read without a safe call and the fields are copied as
            // they are. This method never returns null, and an empty list is its only way of
            // saying nothing was found.
            CouponShops(
                defaultApi.getGroupCouponShops(bearer, keyword, companyId).data.couponShops.map {
                    CouponShop(
                        shopId = it.shopId,
                        companyId = it.companyId,
                        fsShopId = it.fsShopId,
                        name = it.name,
                        midLogoUrl = it.midLogoUrl,
                        thumbLogoUrl = it.thumbLogoUrl,
                    )
                }
            )
        }

    /**
     * The user's settings for one group company; null when the response carries no data.
     */
    suspend fun getGroupCouponSettings(bearer: String, companyId: String): GroupCouponSettings? =
        withContext(Dispatchers.IO) {
            defaultApi.getGroupCouponSetting(bearer, companyId).data?.setting?.let {
                // The API sends the flags as numbers, and only 1 counts as true. Example: 0, 2 or
                // any other value reads as false.
                GroupCouponSettings(
                    notifyEnabled = it.notifyEnabled == 1,
                    showAbove = it.showAbove == 1,
                )
            }
        }

    /**
     * Saves whether a group company is listed above the others and whether its coupons are
     * notified.
     */
    suspend fun setGroupCouponSettings(
        bearerToken: String,
        targetCompanyId: String?,
        showAbove: Boolean,
        notifyEnabled: Boolean,
    ) {
        // The response is thrown away, so callers learn only whether the call threw.
        withContext(Dispatchers.IO) {
            defaultApi.putGroupCouponSetting(bearerToken, targetCompanyId, showAbove, notifyEnabled)
        }
    }

    /**
     * The company whose coupons are shown. It emits the stored choice first and then every new
     * choice; the value has an empty id while nothing has been chosen.
     */
    fun getCurrentCompany(): Flow<CouponCompany> = currentCompany.asStateFlow()

    /**
     * Stores the choice so it survives a restart. Null clears it, which makes screens fall back to
     * the own company.
     */
    suspend fun setCurrentCompany(couponCompany: CouponCompany?) {
        // Example: null stores an empty string under both keys, the same as a first launch, and
        // emits a company with an empty id.
        val company = couponCompany ?: CouponCompany(id = "", name = "")
        withContext(Dispatchers.IO) {
            // The ktx edit block ends with apply, so the disk write finishes in the background.
            // The in-memory preferences already hold the new values before currentCompany changes
            // below.
            sharedPreferences.edit {
                putString(KEY_CURRENT_COMPANY_ID, company.id)
                putString(KEY_CURRENT_COMPANY_NAME, company.name)
            }
        }
        // A StateFlow does not emit a value equal to its current one. Data class equality compares
        // id and name, so choosing the same company again emits nothing.
        currentCompany.value = company
    }

    /**
     * getCoupons and getCouponBanners each call this, so asking for both sends the same request
     * twice, and the two answers can differ.
     */
    private suspend fun queryCoupons(
        bearer: String,
        page: Int?,
        categoryId: Int?,
        shopId: Int?,
        isFavorite: Boolean?,
    ): CouponsResponse = withContext(Dispatchers.IO) {
        // Category and shop are sent as strings, or null when they are not given. A null
        // isFavorite becomes false, so only an explicit true limits the list to favourites.
        defaultApi.getCoupons(
            bearer,
            CouponQueryRequest(
                page = page,
                categoryId = categoryId?.toString(),
                shopId = shopId?.toString(),
                isFavorite = isFavorite ?: false,
            )
        )
    }

    /**
     * Copies each field by name. A field added to the group detail reaches the screen only once it
     * is copied here as well.
     */
    private fun GroupCouponDetailResponse.CouponDetail.toCouponDetail() =
        CouponDetailResponse.CouponDetail(
            id = id,
            companyId = companyId,
            shopId = shopId,
            fsShopId = fsShopId,
            shopName = shopName,
            midShopImageUrl = midShopImageUrl,
            thumbShopImageUrl = thumbShopImageUrl,
            title = title,
            couponCodeType = couponCodeType,
            couponCode = couponCode,
            explanation = explanation,
            couponCategoryId = couponCategoryId,
            couponCategoryName = couponCategoryName,
            originalPrice = originalPrice,
            couponType = couponType,
            couponTypeName = couponTypeName,
            couponValue = couponValue,
            midImageUrl = midImageUrl,
            thumbImageUrl = thumbImageUrl,
            publishStart = publishStart,
            publishEnd = publishEnd,
            availableStart = availableStart,
            availableEnd = availableEnd,
            personLimit = personLimit,
            dailyLimit = dailyLimit,
            totalLimit = totalLimit,
            createdAt = createdAt,
            updatedAt = updatedAt,
            personUsage = personUsage,
            dailyUsage = dailyUsage,
            totalUsage = totalUsage,
            isFavorite = isFavorite,
            canUseCoupon = canUseCoupon,
            canCouponRedisplay = canCouponRedisplay,
            isAnsweredSurvey = isAnsweredSurvey,
        )
}
