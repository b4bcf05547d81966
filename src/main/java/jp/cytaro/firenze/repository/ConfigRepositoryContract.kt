/*
 * Declares the storage contract for app configuration: per-subsystem web app settings, shift
 * config, the login, start, logout and sync lifecycle, registration companies, each user's active
 * shop, auto shift input configs, shop filters, shift polling and the log output flag. Most reads
 * come in up to three forms: a one-shot suspend call, a LiveData or a Flow. Suspend writes are
 * tagged @WorkerThread.
 */
package jp.cytaro.firenze.repository

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.entities.PollingConfig
import jp.cytaro.firenze.entities.RegistrationCompany
import jp.cytaro.firenze.entities.ShiftConfig
import jp.cytaro.firenze.entities.ShiftVacancyShopFilter
import jp.cytaro.firenze.entities.WebApplicationConfig
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftWeek
import jp.cytaro.firenze.shift.repository.entity.ShiftAutoInputConfigEntity
import kotlinx.coroutines.flow.Flow

interface ConfigRepositoryContract {

    // ==================== System Info ====================
    fun getWebApplication(context: Context): Map<ValvaTorSubSystem, WebApplicationConfig>?
    fun getShiftConfig(): LiveData<ShiftConfig>

    // ==================== Auth & Sync ====================
    fun login(authInfo: AuthInfo)
    fun start()
    /**
     * Both lifecycle calls that suspend must run inside a coroutine, unlike login and start.
     */
    suspend fun logout()
    suspend fun sync()



    // ==================== ShopConfigData > RegistrationCompany ====================
    @WorkerThread
    suspend fun getRegistrationCompany(): List<RegistrationCompany>

    /**
     * This is the observable counterpart to getRegistrationCompany, exposing only whether any
     * exist.
     */
    fun hasRegistrationCompanies(): LiveData<Boolean>

    @WorkerThread
    suspend fun upsertRegisterCompany(registrationCompany: RegistrationCompany)

    @WorkerThread
    suspend fun deleteRegistrationCompany(registrationCompany: RegistrationCompany)

    @WorkerThread
    suspend fun deleteAllRegistrationCompanies()

    /**
     * This takes a bare UID string rather than AuthInfo, unlike the other per-user methods.
     */
    @WorkerThread
    suspend fun deleteNotLoginRegistrationCompanies(authUID: String)

    // ==================== ShopConfigData > MyPageShop ====================
    fun getActiveShopLiveData(authInfo: AuthInfo): LiveData<MyPageShop?>
    /**
     * Values are nullable, so collectors must handle the case where no MyPageShop is present.
     */
    fun getActiveShopFlow(authInfo: AuthInfo): Flow<MyPageShop?>

    @WorkerThread
    suspend fun getActiveShop(authInfo: AuthInfo): MyPageShop?

    @WorkerThread
    suspend fun insertActiveShop(shop: MyPageShop)

    @WorkerThread
    suspend fun upsertActiveShop(shop: MyPageShop)

    /**
     * Deletion is keyed by AuthInfo rather than MyPageShop, matching how the getters look the shop
     * up.
     */
    @WorkerThread
    suspend fun deleteActiveShop(authInfo: AuthInfo)



    // ==================== ShopConfigData > AutoShiftInputConfig ====================
    @WorkerThread
    suspend fun getAutoShiftInputConfigList(
        authInfo: AuthInfo,
        shopID: String
    ): List<ShiftAutoInputConfigEntity>

    /**
     * This is the LiveData twin of the suspend list getter, with the same String shopID key.
     */
    fun getAutoShiftInputConfigListLiveData(
        authInfo: AuthInfo,
        shopID: String
    ): LiveData<List<ShiftAutoInputConfigEntity>>

    /**
     * Unlike the other two getters, this takes a FirebaseShopId and a ShiftPatternList and emits
     * ShiftWeek values instead of entity lists.
     */
    fun getAutoShiftInputConfigListFlow(
        authInfo: AuthInfo,
        firebaseShopId: FirebaseShopId,
        shiftPatternList: ShiftPatternList
    ): Flow<ShiftWeek>

    /**
     * The whole-list upsert reports a Boolean, while the per-day upsert below returns nothing.
     */
    @WorkerThread
    suspend fun upsertAutoShiftInputConfigList(
        authInfo: AuthInfo,
        shopID: String,
        list: List<ShiftAutoInputConfigEntity>
    ): Boolean

    /**
     * There is no shopID parameter here; the target is given only by AuthInfo and ShiftDayOfWeek.
     */
    @WorkerThread
    suspend fun upsertAutoShiftInputConfig(
        authInfo: AuthInfo,
        shiftDayOfWeek: ShiftDayOfWeek
    )

    // ==================== ShopFilterData ====================
    @WorkerThread
    suspend fun getShiftVacancyShopFilters(authInfo: AuthInfo): ShiftVacancyShopFilter?

    fun getHelpShopFiltersFlow(authInfo: AuthInfo): Flow<ShiftVacancyShopFilter?>

    /**
     * shopIDs is a single String, not a List as in updateShiftPollingDuration.
     */
    @WorkerThread
    suspend fun upsertShiftVacancyShopFilters(authInfo: AuthInfo, shopIDs: String)

    /**
     * This sets the flag that isFinishedUpdateAllShopFilter reads for the same AuthInfo.
     */
    @WorkerThread
    suspend fun setFinishedUpdateAllShopFilter(authInfo: AuthInfo): Boolean

    @WorkerThread
    suspend fun isFinishedUpdateAllShopFilter(authInfo: AuthInfo): Boolean



    // ==================== LiveServerShiftPolling ====================
    fun getShiftPollingConfig(): LiveData<PollingConfig>
    fun updateShiftPollingDuration(shopIDList: List<String>, isShortPeriod: Boolean)

    // ==================== Config(その他のみ) ====================
    fun getOutputsLog(): LiveData<Boolean>

    /**
     * This suspend writer pairs with the getOutputsLog LiveData above.
     */
    suspend fun updateOutputLog(outputsLog: Boolean)
}
