/*
 * Turns each coupon operation into one blocking HTTP call. Every method packs its arguments either
 * into a query map through queryOf, which drops null values, or into a body object. config then
 * wraps method, path, query and body in a RequestConfig whose headers map holds just
 * Authorization. That config goes to the inherited request, whose type argument names the response
 * type, and successDataOrThrow returns the parsed body or throws. No fields are kept beyond what
 * ApiClient holds from baseURL. Path parameters such as couponId go into the path through string
 * templates, so couponId 5 gives /coupons/5/use.
 */
package jp.cytaro.firenze.openapi.coupon.api

import jp.cytaro.firenze.openapi.coupon.models.CouponCategoryResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponDetailResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponFavoriteResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponNotifyBody
import jp.cytaro.firenze.openapi.coupon.models.CouponNotifyResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponQueryRequest
import jp.cytaro.firenze.openapi.coupon.models.CouponShopsResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUseResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUserInfoIsRegisteredResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUserInfoResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponUserRegistrationBody
import jp.cytaro.firenze.openapi.coupon.models.CouponUserRegistrationResponse
import jp.cytaro.firenze.openapi.coupon.models.CouponsResponse
import jp.cytaro.firenze.openapi.coupon.models.ReviewTargetResponse
import jp.cytaro.firenze.openapi.coupon.models.ReviewedResponse
import jp.cytaro.firenze.openapi.coupon.response.GroupCouponCompanyListResponse
import jp.cytaro.firenze.openapi.coupon.response.GroupCouponDetailResponse
import jp.cytaro.firenze.openapi.coupon.response.GroupCouponResponse
import jp.cytaro.firenze.openapi.coupon.response.GroupCouponSettingResponse
import jp.cytaro.firenze.openapi.coupon.response.GroupCouponShopsResponse
import jp.cytaro.firenze.openapi.coupon.response.UseGroupCouponResponse
import jp.cytaro.firenze.openapi.shift.infrastructure.ApiClient
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestConfig
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestMethod
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.infrastructure.successDataOrThrow

/**
 * Client for the coupon API: the user's own company's coupons (under /coupons) and the coupons of
 * group companies (under /group_coupons).
 *
 * Every call blocks the calling thread. The first parameter of each call is the whole
 * Authorization header value, already "Bearer <token>" (AuthRepository.getBearerToken()).
 *
 * Every call throws [ClientException] on a 4xx answer, [ServerException] on a 5xx answer,
 * [UnsupportedOperationException] on a 1xx or 3xx answer and java.io.IOException when the server
 * cannot be reached.
 *
 * @param baseURL base URL including the API version, for example "https://api.example/api/v1"
 */
class DefaultApi(baseURL: String) : ApiClient(baseURL) {

    /**
     * クーポン一覧とまとめクーポン（バナー）を取得する。
     *
     * GET /coupons?per_page=&page=&category_id=&shop_id=&is_favorite=. Null fields of the query
     * are left out; is_favorite is always sent ("true" or "false").
     *
     * @param authorization "Bearer <token>"
     * @param couponQueryRequest paging and filters
     * @return CouponsResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getCoupons(authorization: String, couponQueryRequest: CouponQueryRequest): CouponsResponse {
        // queryOf keeps a pair only when its value is non-null and wraps each kept value in a
        // one-item list. perPage and page go through ?.toString(), so a null stays null and that
        // parameter is dropped. isFavorite.toString() cannot return null, so is_favorite is
        // present in every request. Example: perPage 20, page null, categoryId null, shopId "7"
        // and isFavorite false give {per_page=[20], shop_id=[7], is_favorite=[false]}. The map is
        // built with toMap(mutableMapOf()), a LinkedHashMap, so the keys keep this order.
        val localVariableQuery = queryOf(
            "per_page" to couponQueryRequest.perPage?.toString(),
            "page" to couponQueryRequest.page?.toString(),
            "category_id" to couponQueryRequest.categoryId,
            "shop_id" to couponQueryRequest.shopId,
            "is_favorite" to couponQueryRequest.isFavorite.toString()
        )
        // No body is passed, so config leaves it null, and the method is GET. request is told to
        // parse the answer as CouponsResponse. successDataOrThrow then either yields that non-null
        // object or throws one of the exceptions listed for the class, so the caller never handles
        // a raw response or a status code.
        return request<CouponsResponse>(
            config(RequestMethod.GET, "/coupons", authorization, localVariableQuery)
        ).successDataOrThrow()
    }

    /**
     * クーポンカテゴリの一覧を取得する。
     *
     * GET /coupons/categories
     *
     * @param authorization "Bearer <token>"
     * @return CouponCategoryResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getCouponCategories(authorization: String): CouponCategoryResponse =
        request<CouponCategoryResponse>(
            config(RequestMethod.GET, "/coupons/categories", authorization)
        ).successDataOrThrow()

    /**
     * クーポンを持つ店舗の一覧を取得する。
     *
     * GET /coupons/shops?keyword=
     *
     * @param authorization "Bearer <token>"
     * @param keyword part of a shop name; null for every shop
     * @return CouponShopsResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getCouponShops(authorization: String, keyword: String?): CouponShopsResponse =
        request<CouponShopsResponse>(
            config(RequestMethod.GET, "/coupons/shops", authorization, queryOf("keyword" to keyword))
        ).successDataOrThrow()

    /**
     * クーポンの詳細を取得する。
     *
     * GET /coupons/{coupon_id}
     *
     * @param authorization "Bearer <token>"
     * @param couponId クーポンID
     * @return CouponDetailResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getCouponDetail(authorization: String, couponId: Int): CouponDetailResponse =
        request<CouponDetailResponse>(
            config(RequestMethod.GET, "/coupons/$couponId", authorization)
        ).successDataOrThrow()

    /**
     * クーポンを利用する。
     *
     * POST /coupons/{coupon_id}/use
     *
     * @param authorization "Bearer <token>"
     * @param couponId クーポンID
     * @return CouponUseResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun postUseCoupon(authorization: String, couponId: Int): CouponUseResponse =
        request<CouponUseResponse>(
            config(RequestMethod.POST, "/coupons/$couponId/use", authorization)
        ).successDataOrThrow()

    /**
     * クーポンの通知設定を更新する。
     *
     * PUT /coupons/notify with the body as JSON.
     *
     * @param authorization "Bearer <token>"
     * @param couponNotifyBody whether new coupons are notified
     * @return CouponNotifyResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun putCouponNotify(authorization: String, couponNotifyBody: CouponNotifyBody): CouponNotifyResponse =
        request<CouponNotifyResponse>(
            config(RequestMethod.PUT, "/coupons/notify", authorization, body = couponNotifyBody)
        ).successDataOrThrow()

    /**
     * クーポン利用者情報が登録済みかどうかを取得する。
     *
     * GET /coupons/user_info/is_registered
     *
     * @param authorization "Bearer <token>"
     * @return CouponUserInfoIsRegisteredResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getCouponUserInfoIsRegistered(authorization: String): CouponUserInfoIsRegisteredResponse =
        request<CouponUserInfoIsRegisteredResponse>(
            config(RequestMethod.GET, "/coupons/user_info/is_registered", authorization)
        ).successDataOrThrow()

    /**
     * クーポン利用者情報（性別・郵便番号）を登録する。
     *
     * POST /coupons/user_info with the body as JSON.
     *
     * @param authorization "Bearer <token>"
     * @param couponUserRegistrationBody sex and postcode
     * @return CouponUserRegistrationResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun postCouponUserRegistration(
        authorization: String,
        couponUserRegistrationBody: CouponUserRegistrationBody
    ): CouponUserRegistrationResponse =
        request<CouponUserRegistrationResponse>(
            config(RequestMethod.POST, "/coupons/user_info", authorization, body = couponUserRegistrationBody)
        ).successDataOrThrow()

    /**
     * クーポン利用者情報を取得する。
     *
     * GET /coupons/user_info
     *
     * @param authorization "Bearer <token>"
     * @return CouponUserInfoResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getCouponUserInfo(authorization: String): CouponUserInfoResponse =
        request<CouponUserInfoResponse>(
            config(RequestMethod.GET, "/coupons/user_info", authorization)
        ).successDataOrThrow()

    /**
     * アプリレビュー依頼の対象かどうかを判定する。
     *
     * POST /coupons/review/is_target. The server counts the check, so it is a POST.
     *
     * @param authorization "Bearer <token>"
     * @return ReviewTargetResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun postIsReviewTarget(authorization: String): ReviewTargetResponse =
        request<ReviewTargetResponse>(
            config(RequestMethod.POST, "/coupons/review/is_target", authorization)
        ).successDataOrThrow()

    /**
     * アプリレビュー済みを登録する。
     *
     * PUT /coupons/review/reviewed
     *
     * @param authorization "Bearer <token>"
     * @return ReviewedResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun putReviewed(authorization: String): ReviewedResponse =
        request<ReviewedResponse>(
            config(RequestMethod.PUT, "/coupons/review/reviewed", authorization)
        ).successDataOrThrow()

    /**
     * クーポンのお気に入りを切り替える。
     *
     * POST /coupons/{coupon_id}/favorite. Each call flips the flag; the answer holds the new state.
     *
     * @param authorization "Bearer <token>"
     * @param couponId クーポンID
     * @return CouponFavoriteResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun postCouponFavorite(authorization: String, couponId: Int): CouponFavoriteResponse =
        request<CouponFavoriteResponse>(
            config(RequestMethod.POST, "/coupons/$couponId/favorite", authorization)
        ).successDataOrThrow()

    /**
     * クーポンを閲覧できるグループ会社の一覧を取得する。
     *
     * GET /group_coupons/companies
     *
     * @param authorization "Bearer <token>"
     * @return GroupCouponCompanyListResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getGroupCouponCompanies(authorization: String): GroupCouponCompanyListResponse =
        request<GroupCouponCompanyListResponse>(
            config(RequestMethod.GET, "/group_coupons/companies", authorization)
        ).successDataOrThrow()

    /**
     * グループ会社のクーポン一覧とまとめクーポン（バナー）を取得する。
     *
     * GET /group_coupons?company_id=&page=&shop_id=
     *
     * @param authorization "Bearer <token>"
     * @param companyId 会社ID
     * @param page 1-based page number
     * @param shopId 店舗ID; null for every shop of the company
     * @return GroupCouponResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getGroupCoupons(authorization: String, companyId: String, page: Int, shopId: Int?): GroupCouponResponse {
        // company_id and page are never null here, so both are always sent, while shop_id is sent
        // only when a shop is given. Example: companyId "c1", page 2 and shopId null give
        // {company_id=[c1], page=[2]}; shopId 4 would add shop_id=[4]. page is sent as given, and
        // nothing here checks that it is 1 or more, so a 0 or negative page reaches the server
        // unchanged.
        val localVariableQuery = queryOf(
            "company_id" to companyId,
            "page" to page.toString(),
            "shop_id" to shopId?.toString()
        )
        // Same flow as getCoupons: a GET with the query above and no body, with the typed answer
        // unwrapped by successDataOrThrow. The failure exceptions listed for the class pass
        // straight to the caller, since nothing here catches them.
        return request<GroupCouponResponse>(
            config(RequestMethod.GET, "/group_coupons", authorization, localVariableQuery)
        ).successDataOrThrow()
    }

    /**
     * グループ会社のクーポンの詳細を取得する。
     *
     * GET /group_coupons/{coupon_id}
     *
     * @param authorization "Bearer <token>"
     * @param couponId クーポンID
     * @return GroupCouponDetailResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getGroupCouponDetail(authorization: String, couponId: Int): GroupCouponDetailResponse =
        request<GroupCouponDetailResponse>(
            config(RequestMethod.GET, "/group_coupons/$couponId", authorization)
        ).successDataOrThrow()

    /**
     * グループ会社のクーポンを利用する。
     *
     * POST /group_coupons/{coupon_id}/use
     *
     * @param authorization "Bearer <token>"
     * @param couponId クーポンID
     * @return UseGroupCouponResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun postUseGroupCoupon(authorization: String, couponId: Int): UseGroupCouponResponse =
        request<UseGroupCouponResponse>(
            config(RequestMethod.POST, "/group_coupons/$couponId/use", authorization)
        ).successDataOrThrow()

    /**
     * グループ会社のクーポン店舗の一覧を取得する。
     *
     * GET /group_coupons/shops?keyword=&company_id=
     *
     * @param authorization "Bearer <token>"
     * @param keyword part of a shop name; null for every shop
     * @param companyId 会社ID; null for the user's own company
     * @return GroupCouponShopsResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getGroupCouponShops(authorization: String, keyword: String?, companyId: String?): GroupCouponShopsResponse =
        request<GroupCouponShopsResponse>(
            config(
                RequestMethod.GET,
                "/group_coupons/shops",
                authorization,
                queryOf("keyword" to keyword, "company_id" to companyId)
            )
        ).successDataOrThrow()

    /**
     * グループ会社ごとのクーポン設定（上部表示・通知）を取得する。
     *
     * GET /group_coupons/setting?company_id=
     *
     * @param authorization "Bearer <token>"
     * @param companyId 会社ID
     * @return GroupCouponSettingResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getGroupCouponSetting(authorization: String, companyId: String): GroupCouponSettingResponse =
        request<GroupCouponSettingResponse>(
            config(RequestMethod.GET, "/group_coupons/setting", authorization, queryOf("company_id" to companyId))
        ).successDataOrThrow()

    /**
     * グループ会社ごとのクーポン設定（上部表示・通知）を更新する。
     *
     * PUT /group_coupons/setting with the JSON body
     * {"company_id": targetCompanyId, "show_above": 0|1, "notify_enabled": 0|1}; a null company id
     * is left out of the body. The flags are sent as 1/0, the form the setting is read back in.
     *
     * @param authorization "Bearer <token>"
     * @param targetCompanyId 会社ID
     * @param showAbove list the company above the others
     * @param notifyEnabled notify new coupons of the company
     * @return GroupCouponSettingResponse holding the stored setting
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun putGroupCouponSetting(
        authorization: String,
        targetCompanyId: String?,
        showAbove: Boolean,
        notifyEnabled: Boolean
    ): GroupCouponSettingResponse {
        // The flags become 1 or 0 rather than JSON booleans. Because the values mix String? and
        // Int, the map is a Map<String, Any?>, and mapOf keeps the insertion order company_id,
        // show_above, notify_enabled. Example: targetCompanyId "c1", showAbove true and
        // notifyEnabled false give {company_id=c1, show_above=1, notify_enabled=0}. A null
        // targetCompanyId stays in the map as a key with a null value; whether that key appears in
        // the JSON is decided by the serializer behind request.
        val localVariableBody = mapOf(
            "company_id" to targetCompanyId,
            "show_above" to if (showAbove) 1 else 0,
            "notify_enabled" to if (notifyEnabled) 1 else 0
        )
        // The map is passed as the body through config's named body argument. query falls back to
        // config's default, a new empty map, so nothing is added to the URL, and config sets the
        // Authorization header as it does for every other call.
        return request<GroupCouponSettingResponse>(
            config(RequestMethod.PUT, "/group_coupons/setting", authorization, body = localVariableBody)
        ).successDataOrThrow()
    }

    /**
     * Builds the request config of one operation with its Authorization header.
     */
    private fun config(
        method: RequestMethod,
        path: String,
        authorization: String,
        query: MutableMap<String, List<String>> = mutableMapOf(),
        body: Any? = null
    ): RequestConfig = RequestConfig(
        method = method,
        path = path,
        headers = mutableMapOf("Authorization" to authorization),
        query = query,
        body = body
    )

    /**
     * Query parameters from pairs; pairs with a null value are left out.
     */
    private fun queryOf(vararg pairs: Pair<String, String?>): MutableMap<String, List<String>> =
        pairs.mapNotNull { (key, value) -> value?.let { key to listOf(it) } }.toMap(mutableMapOf())
}
