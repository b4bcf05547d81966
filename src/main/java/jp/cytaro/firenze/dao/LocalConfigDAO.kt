/*
 * Reads and writes per-user local settings in a Room database: the active shop, shift-vacancy shop
 * filters, registered companies, shift auto-input configs per shop, and polling configs. Generated
 * query methods are wrapped by default methods that take AuthInfo. These wrappers either check
 * that rows belong to the caller before writing, or create a default row when none exists. Shift
 * polling runs through getShiftPollingConfig, which reads or seeds the "shift" row. It then goes
 * through updateShiftPollingDuration, which writes only when the period flag or the sorted shop
 * list differs. Several reads exist in LiveData, Flow and suspend forms that share one SQL
 * constant.
 */
package jp.cytaro.firenze.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.PollingConfig
import jp.cytaro.firenze.entities.RegistrationCompany
import jp.cytaro.firenze.entities.ShiftVacancyShopFilter
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.shift.repository.entity.ShiftAutoInputConfigEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LocalConfigDAO {

    /**
     * The LiveData, Flow and suspend forms below all run QUERY_ACTIVE_SHOP; the observable forms
     * emit again when active_shops changes and emit null while no row matches.
     */
    @Query(QUERY_ACTIVE_SHOP)
    fun getActiveShopLiveData(companyKey: String, userID: String): LiveData<MyPageShop?>

    @Query(QUERY_ACTIVE_SHOP)
    fun getActiveShopFlow(companyKey: String, userID: String): Flow<MyPageShop?>


    @Query(QUERY_ACTIVE_SHOP)
    suspend fun getActiveShop(companyKey: String, userID: String): MyPageShop?

    @Query("SELECT * FROM shift_vacancy_shop_filters WHERE company_id = :companyID AND user_id = :userID")
    suspend fun getShiftVacancyShopFilters(companyID: String, userID: String): ShiftVacancyShopFilter?

    @Query("SELECT * FROM shift_vacancy_shop_filters WHERE company_id = :companyID AND user_id = :userID")
    fun getShiftVacancyShopFiltersFlow(companyID: String, userID: String): Flow<ShiftVacancyShopFilter?>

    /**
     * Returns every registered company with no filter, as a blocking call without suspend or an
     * observable wrapper.
     */
    @Query(QUERY_REGISTRATION_COMPANIES)
    fun getRegistrationCompany(): List<RegistrationCompany>

    /**
     * Emits true only when two or more companies are registered; with zero or one row it emits
     * false.
     */
    @Query(QUERY_HAS_REGISTRATION_COMPANIES)
    fun hasRegistrationCompanies(): LiveData<Boolean>


    /**
     * ABORT makes an insert that conflicts with an existing row fail with an exception instead of
     * replacing it; upsertActiveShop is the replacing form.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertActiveShop(myPageShop: MyPageShop)

    @Upsert
    suspend fun upsertActiveShop(myPageShop: MyPageShop)

    @Upsert
    suspend fun upsertShiftVacancyShopFilters(input: ShiftVacancyShopFilter)

    @Delete
    suspend fun deleteActiveShop(myPageShop: MyPageShop)

    /**
     * 有効店舗が存在する場合のみ削除
     */
    suspend fun deleteActiveShop(companyKey: String, userID: String) {
        // The row is read first because @Delete needs an entity; when no active shop exists for
        // the pair, nothing is deleted and no error is raised.
        getActiveShop(companyKey, userID)?.let {
            deleteActiveShop(it)
        }
    }


    @Delete
    suspend fun deleteRegistrationCompany(registrationCompany: RegistrationCompany)

    /**
     * Keeps only companies registered under the given auth UID and removes all others.
     */
    @Query("DELETE FROM registration_company WHERE auth_uid <> :authUID")
    suspend fun deleteNotLoginRegistrationCompanies(authUID: String)

    @Query("DELETE FROM registration_company")
    suspend fun deleteAllRegistrationCompanies()

    @Upsert
    suspend fun upsertRegisterCompany(registrationCompany: RegistrationCompany)

    /**
     * Rows come back ordered by day_of_week, filtered by company key, user and shop.
     */
    @Query(QUERY_AUTO_SHIFT_INPUT_CONFIG_LIST)
    fun getAutoShiftInputConfigListLiveData(companyKey: String, authUID: String, shopID: String): LiveData<List<ShiftAutoInputConfigEntity>>

    @Query(QUERY_AUTO_SHIFT_INPUT_CONFIG_LIST)
    suspend fun getAutoShiftInputConfigList(companyKey: String, authUID: String, shopID: String): List<ShiftAutoInputConfigEntity>

    /**
     * Passes authInfo.authUID as the user_id filter, so callers need not unpack AuthInfo.
     */
    fun getAutoShiftInputConfigListLiveData(authInfo: AuthInfo, shopID: String): LiveData<List<ShiftAutoInputConfigEntity>> {
        return getAutoShiftInputConfigListLiveData(authInfo.companyKey, authInfo.authUID, shopID)
    }

    suspend fun getAutoShiftInputConfigList(authInfo: AuthInfo, shopID: String): List<ShiftAutoInputConfigEntity> {
        return getAutoShiftInputConfigList(authInfo.companyKey, authInfo.authUID, shopID)
    }

    /**
     * ERROR-level deprecation stops outside callers from using this unchecked bulk upsert; the
     * checked overload below calls it under a suppression.
     */
    @Deprecated(
        message = "内部用。クラス外からの使用は禁止",
        ReplaceWith(expression = "upsertAutoShiftInputConfigList(authInfo: AuthInfo, shopID: String, list: List<ShiftAutoInputConfig>)"),
        level = DeprecationLevel.ERROR
    )
    @Upsert
    @JvmSuppressWildcards
    fun upsertAutoShiftInputConfigList(list: List<ShiftAutoInputConfigEntity>)

    @Upsert
    fun upsertAutoShiftInputConfig(shiftAutoInputConfigEntity: ShiftAutoInputConfigEntity)

    /**
     * シフト自動入力設定一覧を DB に保存
     *
     * @param authInfo 認証情報
     * @param shopID 店舗ID
     * @param list DB に登録するシフト自動入力設定のリスト
     */
    @Suppress("DEPRECATION_ERROR")
    suspend fun upsertAutoShiftInputConfigList(authInfo: AuthInfo, shopID: String, list: List<ShiftAutoInputConfigEntity>) {
        // Every entity must match the caller's company key, user and shop. check throws
        // IllegalStateException at the first mismatch, before anything is written, so a list with
        // one stray row saves nothing. An empty list passes and upserts nothing.
        list.forEach {
            check(authInfo.companyKey == it.companyKey)
            check(authInfo.authUID == it.userID)
            check(shopID == it.shopID)
        }

        upsertAutoShiftInputConfigList(list)
    }

    /**
     * シフト自動入力設定を DB に保存
     *
     * @param authInfo 認証情報
     * @param shopID 店舗ID
     * @param shiftAutoInputConfigEntity 1件の DB に登録するシフト自動入力設定
     */
    suspend fun upsertAutoShiftInputConfig(authInfo: AuthInfo, shopID: String, shiftAutoInputConfigEntity: ShiftAutoInputConfigEntity) {
        // The same ownership checks as the list version, applied to one row before it is upserted.
        check(authInfo.companyKey == shiftAutoInputConfigEntity.companyKey)
        check(authInfo.authUID == shiftAutoInputConfigEntity.userID)
        check(shopID == shiftAutoInputConfigEntity.shopID)

        upsertAutoShiftInputConfig(shiftAutoInputConfigEntity)
    }

    /**
     * ポーリング情報を取得
     *
     * @param name ポーリング名
     * @param companyKey 会社キー
     * @param userID ユーザーID
     * @return ポーリング情報
     */
    @Query(QUERY_POLLING_CONFIG)
    fun getPollingConfig(name: String, companyKey: String, userID: String): PollingConfig?

    /**
     * ポーリング情報を取得（LiveData版）
     *
     * @param name ポーリング名
     * @param companyKey 会社キー
     * @param userID ユーザーID
     * @return ポーリング情報を LiveData でラップしたもの
     */
    @Query(QUERY_POLLING_CONFIG)
    fun getPollingConfigLiveData(name: String, companyKey: String, userID: String): LiveData<PollingConfig>

    /**
     * シフト用ポーリング情報を取得（LiveData版）
     *
     * @param authInfo 認証情報
     * @return ポーリング情報を LiveData でラップしたもの
     */
    fun getPollingConfigLiveData(authInfo: AuthInfo): LiveData<PollingConfig> {
        // "shift" is the same polling name that getShiftPollingConfig reads and seeds.
        return getPollingConfigLiveData("shift", authInfo.companyKey, authInfo.authUID)
    }

    /**
     * シフト用ポーリング情報を取得（コルーチン版）
     *
     * @param authInfo 認証情報
     * @return シフト用ポーリング情報
     */
    suspend fun getShiftPollingConfig(authInfo: AuthInfo): PollingConfig {
        // A missing row is turned into an exception, so both a missing row and any read failure
        // fall through to the default path. The blocking getPollingConfig and upsertPollingConfig
        // run directly inside this suspend function.
        return try {
            getPollingConfig(name = "shift", companyKey = authInfo.companyKey, authInfo.authUID) ?: throw Exception()
        } catch (e: Throwable) {
            PollingConfig(
                name = "shift",
                companyKey = authInfo.companyKey,
                userID = authInfo.authUID,
                isShortPeriod = false,
                shopIDList = listOf(),
                isValid = true
            ).also {
                // The default row starts valid, in long-period mode with no shops, until
                // updateShiftPollingDuration changes it.
                upsertPollingConfig(it)
            }
        }
    }

    /**
     * ポーリング情報を DB に保存
     *
     * @param pollingConfig ポーリング情報
     */
    @Upsert
    fun upsertPollingConfig(pollingConfig: PollingConfig)

    /**
     * シフト用ポーリング情報の更新
     *
     * @param authInfo                   認証情報
     * @param shopIDList                 ポーリング対象店舗IDリスト
     * @param isShortPeriod              短い更新ポーリング実行フラグ
     */
    suspend fun updateShiftPollingDuration(
        authInfo: AuthInfo,
        shopIDList: List<String>,
        isShortPeriod: Boolean
    ) {
        // This may insert the default row first, so the comparison below always has a config to
        // compare against.
        val pollingConfig = getShiftPollingConfig(authInfo)
        // Sorting makes the comparison ignore order, since lists saved here are stored sorted. For
        // example, ["b","a"] sorts to ["a","b"], matches a stored ["a","b"], and causes no write.
        val sortedShopIdList = shopIDList.sorted()

        // The upsert runs only if the flag or the shop list changed. copy keeps name, company key,
        // user ID and isValid from the stored row.
        if ((pollingConfig.isShortPeriod != isShortPeriod) || (sortedShopIdList != pollingConfig.shopIDList)) {
            upsertPollingConfig(pollingConfig.copy(
                isShortPeriod = isShortPeriod,
                shopIDList = sortedShopIdList
            ))
        }
    }

    companion object {
        private const val QUERY_ACTIVE_SHOP = "SELECT * FROM active_shops WHERE company_key = :companyKey AND user_id = :userID"
        /**
         * Makes the query yield true only from the second registered company on.
         */
        private const val QUERY_HAS_REGISTRATION_COMPANIES = "SELECT COUNT(*) >= 2 FROM registration_company"
        private const val QUERY_AUTO_SHIFT_INPUT_CONFIG_LIST = "SELECT * FROM shift_auto_input_configs WHERE company_key = :companyKey AND user_id = :authUID AND shop_id = :shopID ORDER BY day_of_week"
        private const val QUERY_REGISTRATION_COMPANIES = "SELECT * FROM registration_company"
        /**
         * A polling row is identified by name, company_key and user_id together.
         */
        private const val QUERY_POLLING_CONFIG = "SELECT * FROM polling_configs WHERE name = :name AND company_key = :companyKey AND user_id = :userID"
    }
}
