/*
 * Keeps the app's configuration: Firebase Remote Config, a bundled XML resource of JSON
 * web-application configs, SharedPreferences flags, and a local DAO keyed by company key and auth
 * UID. Call start first. It installs Remote Config defaults and a one-hour minimum fetch interval,
 * then runs sync on an IO coroutine and starts the polling manager. sync fetches remote values at
 * most once per 59 minutes and publishes the decoded shift config through a LiveData. login and
 * logout feed an auth LiveData that selects the per-user polling config, and most other methods
 * hand the user's company key and auth UID straight to LocalConfigDAO.
 */
package jp.cytaro.firenze.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import jp.cytaro.firenze.R
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.LocalConfigDAO
import jp.cytaro.firenze.dao.RemoteConfigPollingManager
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Configs
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.entities.PollingConfig
import jp.cytaro.firenze.entities.RegistrationCompany
import jp.cytaro.firenze.entities.ShiftConfig
import jp.cytaro.firenze.entities.ShiftVacancyShopFilter
import jp.cytaro.firenze.entities.WebApplicationConfig
import jp.cytaro.firenze.ext.moshiKotlinBuilder
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftWeek
import jp.cytaro.firenze.shift.model.ShopId
import jp.cytaro.firenze.shift.repository.entity.ShiftAutoInputConfigEntity
import jp.cytaro.firenze.shift.repository.transfer.ShiftAutoInputConfigTransfer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import org.xmlpull.v1.XmlPullParser
import timber.log.Timber

class ConfigRepository(
    private val context: Context,
    private val authenticationDAO: AuthenticationDAO,
    private val localConfigDAO: LocalConfigDAO,
    private val remoteConfigPollingManager: RemoteConfigPollingManager
) : ConfigRepositoryContract {

    companion object {
        /**
         * One Moshi instance is shared by every repository instance. CONFIG_ADAPTER decodes each
         * value element in loadConfig, and SHIFT_ADAPTER decodes the remote shiftConfig string.
         */
        private val MOSHI = moshiKotlinBuilder().build()
        private val CONFIG_ADAPTER =
            MOSHI.adapter(Configs::class.java)
        private val SHIFT_ADAPTER =
            MOSHI.adapter(ShiftConfig::class.java)
        /**
         * Used as the name of a separate preferences file, not as a key. Inside that file each
         * user's authUID is the boolean key.
         */
        private const val KEY_IS_FINISHED_ENABLE_ALL_SHOP_FILTER =
            "KEY_IS_FINISHED_ENABLE_ALL_SHOP_FILTER"
        /**
         * Key in local_config_preference for the output-log flag. When the key is absent, it reads
         * as false.
         */
        private const val SP_OUTPUT_LOG = "SP_OUTPUT_LOG"
    }

    /**
     * Lazy, so the preferences file is opened only when getOutputsLog or updateOutputLog first
     * needs it.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("local_config_preference", Context.MODE_PRIVATE)
    }

    /**
     * Null until login posts a value, and logout posts null again. Because postValue is used, the
     * change reaches observers later on the main thread.
     */
    private val authInfo = MutableLiveData<AuthInfo?>(null)

    /**
     * Whenever auth changes, switchMap moves the source to the DAO's per-user polling LiveData.
     * With null auth it emits null from a fresh holder, and distinctUntilChanged drops consecutive
     * equal values.
     */
    private val shiftPollingConfig: LiveData<PollingConfig> = authInfo
        .switchMap { it?.let { localConfigDAO.getPollingConfigLiveData(it) } ?: MutableLiveData<PollingConfig>(null) }
        .distinctUntilChanged()

    override fun getShiftPollingConfig() = shiftPollingConfig

    /**
     * Holds no value until a sync succeeds and decodes shiftConfig, so observers receive nothing
     * before then.
     */
    private val shiftConfig = MutableLiveData<ShiftConfig>()

    override fun getShiftConfig(): LiveData<ShiftConfig> = shiftConfig

    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    /**
     * Set only after a successful sync. After a failure it keeps its old value, so the next call
     * fetches again.
     */
    private var lastSyncedAt: OffsetDateTime? = null

    /**
     * Parsed XML cache, filled once inside the synchronized getWebApplication.
     */
    private var webApplicationMap: Map<String, Configs>? = null

    /**
     * Empty until getOutputsLog seeds it from preferences or updateOutputLog posts a value.
     */
    private val mutableOutputsLog = MutableLiveData<Boolean>()

    /**
     * observeForever asserts the main thread, so the repository must be constructed on it. These
     * observers are never removed, so the chain stays subscribed for the repository's whole
     * lifetime.
     */
    init {
        // 常に監視してLiveDataをアクティブに保つ
        authInfo.observeForever {  }
        shiftPollingConfig.observeForever {
            // Checking the tree count skips building the log string when no Timber tree is
            // planted.
            if (Timber.treeCount() > 0) {
                Timber.d("shiftPollingConfig=$it")
            }
        }
    }

    override fun start() {
        // The XML defaults let getString return a value even when no remote value has been
        // activated. Neither this task nor the settings task is awaited, so they may still be
        // pending when sync starts.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // The polling manager starts only after the first sync returns. sync catches every
        // Throwable, so this happens whether the fetch worked or not.
        GlobalScope.launch(Dispatchers.IO) {
            sync()
            remoteConfigPollingManager.start()
        }
    }

    @Synchronized // コンフィグマップ取得の同期とり
    override fun getWebApplication(context: Context): Map<ValvaTorSubSystem, WebApplicationConfig>? {
        // loadConfig runs only while the cache is null. If it throws, the cache stays null and the
        // next call parses again.
        var webApplicationMap = webApplicationMap
        if (webApplicationMap == null) {
            webApplicationMap = loadConfig(context)
            this.webApplicationMap = webApplicationMap
        }
        // Returns null when the production key is absent. Entries whose webApplicationID
        // ValvaTorSubSystem.from cannot map are dropped, and a later duplicate subsystem
        // overwrites an earlier one in toMap.
        return webApplicationMap.takeIf { it.containsKey("web_application_production") }
            ?.let { map ->
                checkNotNull(map["web_application_production"]) { "not found web_application_production" }
                    .webApplications
                    .filter { ValvaTorSubSystem.from(it.webApplicationID) != null }
                    .map { ValvaTorSubSystem.from(it.webApplicationID)!! to it }
                    .toMap()
        }
    }

    override fun getOutputsLog(): LiveData<Boolean> {
            // Seeds the LiveData from preferences on the first call. Because postValue is used,
            // the returned LiveData can still hold null at return time, and observers get the
            // value afterwards.
            if (mutableOutputsLog.value == null) {
                val outputsLog = sharedPreferences.getBoolean(SP_OUTPUT_LOG, false)
                mutableOutputsLog.postValue(outputsLog)
            }
            return mutableOutputsLog
    }

    /**
     * Walks the XML events and remembers the latest start tag. Text under key becomes the key, and
     * text under value is decoded as JSON. Once both are set, the pair is stored and both are
     * cleared. For example, key web_application_production followed by its value yields one entry,
     * and a repeated key overwrites the earlier entry. A value whose JSON decodes to null never
     * completes a pair, so the pending key carries over to the next value.
     */
    private fun loadConfig(context: Context): Map<String, Configs> {
        val configs = mutableMapOf<String, Configs>()
        var key: String? = null
        var value: Configs? = null
        val parser = context.resources.getXml(R.xml.web_application)
        var tag: String? = null
        var type = parser.eventType
        while (type != XmlPullParser.END_DOCUMENT) {
            when (type) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> {
                    val text = parser.text
                    if (tag == "key") {
                        key = text
                    } else if (tag == "value") {
                        value = CONFIG_ADAPTER.fromJson(text)
                    }
                    // Clearing the tag after each text event stops later text outside any element
                    // from overwriting key or value.
                    tag = null
                }
            }
            if (key != null && value != null) {
                configs[key] = value
                key = null
                value = null
            }
            parser.next()
            type = parser.eventType
        }

        return configs
    }

    override suspend fun getShiftVacancyShopFilters(authInfo: AuthInfo): ShiftVacancyShopFilter? {
        return localConfigDAO.getShiftVacancyShopFilters(
            companyID = authInfo.companyKey,
            userID = authInfo.authUID
        )
    }

    override fun getHelpShopFiltersFlow(authInfo: AuthInfo): Flow<ShiftVacancyShopFilter?> {
        return localConfigDAO.getShiftVacancyShopFiltersFlow(
            companyID = authInfo.companyKey,
            userID = authInfo.authUID
        )
    }

    override suspend fun isFinishedUpdateAllShopFilter(authInfo: AuthInfo): Boolean {
        return context.getSharedPreferences(
            KEY_IS_FINISHED_ENABLE_ALL_SHOP_FILTER,
            Context.MODE_PRIVATE
        )
            .getBoolean(authInfo.authUID, false)
    }

    /**
     * commit writes synchronously on the caller's dispatcher and returns whether the write
     * succeeded.
     */
    override suspend fun setFinishedUpdateAllShopFilter(authInfo: AuthInfo): Boolean {
        return context.getSharedPreferences(
            KEY_IS_FINISHED_ENABLE_ALL_SHOP_FILTER,
            Context.MODE_PRIVATE
        )
            .edit()
            .putBoolean(authInfo.authUID, true)
            .commit()
    }

    /**
     * Stores the shop IDs as one string; callers define its format.
     */
    override suspend fun upsertShiftVacancyShopFilters(authInfo: AuthInfo, shopIDs: String) {
        localConfigDAO.upsertShiftVacancyShopFilters(
            ShiftVacancyShopFilter(
                companyID = authInfo.companyKey,
                userID = authInfo.authUID,
                shopIDs = shopIDs
            )
        )
    }

    /**
     * The skip window uses whole minutes, truncated. For example, if the last sync was at 10:00, a
     * call at 10:58:59 counts as 58 minutes and is skipped, while a call at 10:59 fetches again.
     */
    override suspend fun sync() {
        val remoteConfig = remoteConfig
        val now = OffsetDateTime.now()
        val lastSyncedAt = this.lastSyncedAt
        if (lastSyncedAt != null && Duration.between(lastSyncedAt, now).toMinutes() < 59) { // 前回同期から59分未満ならスキップ
            if (Timber.treeCount() > 0) {
                Timber.v("sync called but finished because of skip.")
            }
            return
        }
        if (Timber.treeCount() > 0) {
            Timber.d("sync called.")
        }
        try {
            // await throws if the task fails, and the catch below logs the error without setting
            // lastSyncedAt. A false result only means nothing new was activated; the string is
            // still read and posted.
            val result = remoteConfig.fetchAndActivate().await()
            if (Timber.treeCount() > 0) {
                Timber.i("fetchAndActivate=$result")
            }

            val shiftConfigJSON = remoteConfig.getString("shiftConfig")
            if (Timber.treeCount() > 0) {
                Timber.d("shiftConfigJSON=$shiftConfigJSON")
            }

            withContext(Dispatchers.IO) {
                // Malformed JSON throws and is caught below, so no value is posted and
                // lastSyncedAt stays unchanged. A null decode result posts nothing.
                SHIFT_ADAPTER.fromJson(shiftConfigJSON)?.also {
                    // リモートのデータの状態をLiveDataとして保持
                    shiftConfig.postValue(it)
                }
            }

            this.lastSyncedAt = now
        } catch (t: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.d(t,"sync failed.")
            }
        }

        if (Timber.treeCount() > 0) {
            Timber.d("sync finished.")
        }
    }

    override suspend fun insertActiveShop(shop: MyPageShop) {
        return localConfigDAO.insertActiveShop(shop)
    }

    override suspend fun upsertActiveShop(shop: MyPageShop) {
        return localConfigDAO.upsertActiveShop(shop)
    }

    override suspend fun updateOutputLog(outputsLog: Boolean) {
        // The edit extension applies the change asynchronously by default; the in-memory LiveData
        // is updated right after.
        sharedPreferences.edit { putBoolean(SP_OUTPUT_LOG, outputsLog) }
        mutableOutputsLog.postValue(outputsLog)
    }

    override fun updateShiftPollingDuration(shopIDList: List<String>, isShortPeriod: Boolean) {
        // Fire-and-forget. It does nothing when no authentication is stored, and it uses the DAO's
        // stored authentication rather than the authInfo LiveData.
        GlobalScope.launch(Dispatchers.IO) {
            val authentication = authenticationDAO.getAuthentication() ?: return@launch
            return@launch localConfigDAO.updateShiftPollingDuration(
                authInfo = authentication.authInfo,
                shopIDList = shopIDList,
                isShortPeriod = isShortPeriod
            )
        }
    }

    override suspend fun upsertAutoShiftInputConfig(authInfo: AuthInfo, shiftDayOfWeek: ShiftDayOfWeek) {
        if (Timber.treeCount() > 0) {
            Timber.d("upsertAutoShiftInputConfig = $shiftDayOfWeek")
        }
        // Wraps the single day in a one-element entity list and delegates, keyed by the day's shop
        // id.
        this.upsertAutoShiftInputConfigList(
            authInfo = authInfo,
            shopID = shiftDayOfWeek.shopId.value,
            shiftDayOfWeeks = shiftDayOfWeek.let {
                listOf(ShiftAutoInputConfigTransfer.toEntity(authInfo.companyKey, authInfo.authUID, it))
            }
        )
    }

    override suspend fun upsertAutoShiftInputConfigList(authInfo: AuthInfo, shopID: String, shiftDayOfWeeks: List<ShiftAutoInputConfigEntity>): Boolean {
        // An empty list throws IllegalStateException. Otherwise the method returns true, and DAO
        // failures surface only as exceptions.
        check(shiftDayOfWeeks.isNotEmpty())
        localConfigDAO.upsertAutoShiftInputConfigList(authInfo = authInfo, shopID = shopID, list = shiftDayOfWeeks)
        return true
    }

    override suspend fun logout() {
        // Posting null makes shiftPollingConfig switch to a null value.
        authInfo.postValue(null)
    }

    override suspend fun deleteActiveShop(authInfo: AuthInfo) {
        localConfigDAO.deleteActiveShop(
            companyKey = authInfo.companyKey,
            userID = authInfo.authUID
        )
    }

    override fun login(authInfo: AuthInfo) {
        this.authInfo.postValue(authInfo)
    }

    override suspend fun getActiveShop(authInfo: AuthInfo): MyPageShop? {
        return localConfigDAO.getActiveShop(
            companyKey = authInfo.companyKey,
            userID = authInfo.authUID
        )
    }

    override fun getActiveShopLiveData(authInfo: AuthInfo): LiveData<MyPageShop?> {
        return localConfigDAO.getActiveShopLiveData(
            companyKey = authInfo.companyKey,
            userID = authInfo.authUID
        )
    }

    /**
     * filterNotNull drops emissions while no active-shop row exists, so collectors wait until one
     * appears.
     */
    override fun getActiveShopFlow(authInfo: AuthInfo): Flow<MyPageShop> {
        return localConfigDAO.getActiveShopFlow(
            companyKey = authInfo.companyKey,
            userID = authInfo.authUID
        ).filterNotNull()
    }

    override fun getAutoShiftInputConfigListLiveData(authInfo: AuthInfo, shopID: String): LiveData<List<ShiftAutoInputConfigEntity>> {
        return localConfigDAO.getAutoShiftInputConfigListLiveData(
            authInfo = authInfo,
            shopID = shopID
        )
    }

    override fun getAutoShiftInputConfigListFlow(
        authInfo: AuthInfo,
        firebaseShopId: FirebaseShopId,
        shiftPatternList: ShiftPatternList
    ): Flow<ShiftWeek> {
        // asFlow observes the LiveData on the main dispatcher. distinctUntilChanged compares the
        // raw entity lists before they are converted.
        return localConfigDAO.getAutoShiftInputConfigListLiveData(
            authInfo = authInfo,
            shopID = firebaseShopId.value
        ).asFlow()
            .onEach {
                if (Timber.treeCount() > 0) {
                    Timber.d("localConfigDAO :getAutoShiftInputConfigListFlow = $it")
                }
            }
            .distinctUntilChanged()
            .map { shiftTransfers ->
                val weeks = DayOfWeek.values()
                // Starts from seven empty days. toMap builds an insertion-ordered map in DayOfWeek
                // order, Monday to Sunday, and replacing a key keeps its position, so the week
                // stays in that order. For example, stored MONDAY and FRIDAY entries replace those
                // two days and leave the other five as ShiftRequest.Empty. If two entries share a
                // day, the last one wins.
                val shiftDayOfWeeks = weeks.map {
                    it to ShiftDayOfWeek(
                        shopId = ShopId(firebaseShopId.value),
                        value = it,
                        shiftRequest = ShiftRequest.Empty
                    )
                }.toMap().toMutableMap()
                shiftTransfers.map {
                    ShiftAutoInputConfigTransfer.toModel(it, shiftPatternList)
                }.forEach { shiftDayOfWeek ->
                    shiftDayOfWeeks[shiftDayOfWeek.value] = shiftDayOfWeek
                }
                ShiftWeek(
                    shiftDayOfWeekList = shiftDayOfWeeks.values.toList()
                )
            }
    }

    override suspend fun getAutoShiftInputConfigList(authInfo: AuthInfo, shopID: String): List<ShiftAutoInputConfigEntity> {
        return localConfigDAO.getAutoShiftInputConfigList(authInfo, shopID)
    }

    override suspend fun getRegistrationCompany(): List<RegistrationCompany> {
        return localConfigDAO.getRegistrationCompany()
    }

    override suspend fun upsertRegisterCompany(registrationCompany: RegistrationCompany) {
        return localConfigDAO.upsertRegisterCompany(registrationCompany)
    }

    override suspend fun deleteRegistrationCompany(
        registrationCompany: RegistrationCompany
    ) {
        localConfigDAO.deleteRegistrationCompany(registrationCompany = registrationCompany)
    }

    override fun hasRegistrationCompanies(): LiveData<Boolean> {
        return localConfigDAO.hasRegistrationCompanies()
    }

    override suspend fun deleteAllRegistrationCompanies() {
        localConfigDAO.deleteAllRegistrationCompanies()
    }

    override suspend fun deleteNotLoginRegistrationCompanies(authUID: String) {
        localConfigDAO.deleteNotLoginRegistrationCompanies(authUID = authUID)
    }
}
