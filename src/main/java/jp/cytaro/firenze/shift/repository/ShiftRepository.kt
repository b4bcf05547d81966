/*
 * Gives the app one place to read and update a user's shift data, working between a server DAO, a
 * local database DAO and the stored authentication. Suspend methods call the server, write what
 * comes back into the local database through the Transfer objects, and return domain models. The
 * Flow getters read only from the local database and restart their query whenever the
 * authentication LiveData emits. Full synchronisation runs under a Mutex with at least one minute
 * between completed runs, and releaseListener can stop it part-way through a shared flag. A
 * combined shift and polling configuration LiveData is built at construction and is passed to the
 * polling manager only after start() is called.
 */
package jp.cytaro.firenze.shift.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.io.FileOutputStream
import java.net.UnknownHostException
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.entities.PollingConfig
import jp.cytaro.firenze.entities.ShiftConfig
import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.entities.Term
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ListenableRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.shift.model.AllSettings
import jp.cytaro.firenze.shift.model.Comment
import jp.cytaro.firenze.shift.model.CommittedShiftList
import jp.cytaro.firenze.shift.model.CompanyId
import jp.cytaro.firenze.shift.model.CompanyShiftSettings
import jp.cytaro.firenze.shift.model.DailyEntireShiftPdf
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.EntireShift
import jp.cytaro.firenze.shift.model.EntireShiftTableTerm
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftRequestId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.shift.model.SubmittedShiftList
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.model.WeeklyEntireShiftPdf
import jp.cytaro.firenze.shift.repository.api.param.ShiftRequestParam
import jp.cytaro.firenze.shift.repository.dao.ShiftLocalDBDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAOContract
import jp.cytaro.firenze.shift.repository.entity.AllSettingsEntity
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity
import jp.cytaro.firenze.shift.repository.transfer.AllSettingsTransfer
import jp.cytaro.firenze.shift.repository.transfer.CommittedShiftListTransfer
import jp.cytaro.firenze.shift.repository.transfer.CompanySettingsEntityTransfer
import jp.cytaro.firenze.shift.repository.transfer.ShiftPatternListTransfer
import jp.cytaro.firenze.shift.repository.transfer.ShiftRequestDaysTransfer
import jp.cytaro.firenze.shift.repository.transfer.ShiftRequestRequirementTransfer
import jp.cytaro.firenze.shift.repository.transfer.ShopSettingTransfer
import jp.cytaro.firenze.shift.repository.transfer.UnSubmittedShiftListTransfer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

/**
 * Takes every dependency through the constructor. The two config LiveData parameters are used only
 * to build shiftRepositoryConfig, so they are not stored as properties.
 */
class ShiftRepository(
    private val auth: AuthenticationDAO,
    private val localDB: ShiftLocalDBDAO,
    private val server: ShiftServerDAOContract,
    shiftConfig: LiveData<ShiftConfig>,
    pollingConfig: LiveData<PollingConfig>,
    private val shiftPollingManager: ShiftPollingManager,
    private val userRepository: UserRepositoryContract,
    private val authRepository: AuthRepository
) : ShiftRepositoryContract,
    ListenableRepository

{

    /**
     *  [start] から起動され、設定の変化を [shiftPollingManager] に通知する。
     *  初期起動は [start] を呼ぶより前に始まる。
     */
    private val shiftRepositoryConfig: LiveData<ShiftRepositoryConfig> = MediatorLiveData<ShiftRepositoryConfig>().also { data ->
        data.addSource(shiftConfig, ShiftRepositoryConfigShiftConfigObserver(shiftConfig, pollingConfig, data))
        // Each source gets an observer built from both LiveDatas and the mediator, so a change in
        // either config can produce a new combined value.
        data.addSource(pollingConfig, ShiftRepositoryConfigPollingConfigObserver(shiftConfig, pollingConfig, data))
        // 常に監視して値の更新を有効にしておく
        data.observeForever { }
    }

    // Sets the back-reference before registering the observer because observeForever delivers the
    // current value at once if one is set, and the manager may then need the repository. Calling
    // this twice registers the same observer instance again on the same LiveData.
    override fun start() {
        shiftPollingManager.shiftRepository = this
        shiftRepositoryConfig.observeForever(shiftPollingManager)
    }

    // Returns null when nobody is logged in. Nearly every suspend method below stops early and
    // returns a neutral result in that case.
    private suspend fun auth(): Authentication? = auth.getAuthentication()
    // Used by the Flow getters through asFlow(), so each new authentication value restarts their
    // local queries.
    private fun authLD(coroutineContext: CoroutineContext) = auth.getAuthenticationLiveData(coroutineContext)

    // Looks up the jurisdiction flag once for the whole loop. For each shop it fetches the current
    // request requirement and stores it locally. A shop whose result is null keeps whatever is
    // already in the local database.
    override suspend fun syncShiftRequestRequirementList(shopIDList: List<String>) {
        val auth = auth() ?: return
        val isJurisdiction = getUser()?.isJurisdiction
        shopIDList.forEach { fsShopID ->
            server.getCurrentShiftRequestRequirement(
                auth = auth,
                shopID = fsShopID,
                isJurisdiction = isJurisdiction
            )?.also {
                localDB.sync(auth, fsShopID, it)
            }
        }
    }

    // Fetches committed shifts one shop at a time, passing the shop's last stored update time so
    // the server returns only newer rows.
    override suspend fun syncCommittedShift(shopIDList: List<String>) {
        val auth = auth() ?: return
        val isJurisdiction = getUser()?.isJurisdiction
        shopIDList.forEach { fsShopID ->
            val lastUpdatedAt = localDB.getLastUpdatedAt(auth, fsShopID)

            server.getCommittedShiftList(
                auth = auth,
                shopID = fsShopID,
                lastUpdatedAt = lastUpdatedAt,
                isJurisdiction = isJurisdiction
            )?.takeIf { it.isNotEmpty() }?.also {
                // Skips the write when the server returns null or an empty list, so no local data
                // is replaced by an empty result.
                localDB.upsert(it)
            }
        }
    }

    // Chooses among three server outcomes: on error it falls back to the cached value, when there
    // are no settings it clears the cache, and on success it refreshes the cache. The elvis at the
    // end returns NotDefine if the chosen branch yields null.
    override suspend fun fetchNewestRequestRequirement(firebaseShopId: FirebaseShopId): ShiftRequestRequirement {
        val auth = auth() ?: return ShiftRequestRequirement.NotDefine
        val isJurisdiction = getUser()?.isJurisdiction
        val result = server.getAllSettings(
            auth = auth,
            shopID = firebaseShopId.value,
            isJurisdiction = isJurisdiction
        )
        return when (result) {
            is ShiftServerDAO.Error -> {
                // first() suspends until the local flow emits once, so the caller gets the last
                // stored requirement for this shop.
                localDB.getShiftRequestRequirementFlow(auth, fsShopID = firebaseShopId.value)
                    .map { entity ->
                        ShiftRequestRequirementTransfer.toModel(shiftRequestRequirementEntity = entity)
                    }.first()
            }
            ShiftServerDAO.NoSettings -> {
                // The server reports no settings for this shop, so the local requirement is
                // deleted to keep the cache in line with the server.
                localDB.deleteShiftRequestRequirementByShop(
                    companyID = auth.companyKey,
                    fsShopID = firebaseShopId.value
                )
                ShiftRequestRequirement.NotDefine
            }
            is ShiftServerDAO.Success -> {
                // The `return run` inside the argument leaves the whole function. So a successful
                // response with no requirement deletes the local copy and returns NotDefine, the
                // same as NoSettings.
                ShiftRequestRequirementTransfer.toEntity(
                    srr = result.allSettingsResponseData.shiftRequestRequirement ?: return run {
                        localDB.deleteShiftRequestRequirementByShop(
                            companyID = auth.companyKey,
                            fsShopID = firebaseShopId.value
                        )
                        ShiftRequestRequirement.NotDefine
                    }
                ).also { entity ->
                    localDB.sync(auth, fsShopID = firebaseShopId.value, shiftRequestRequirementEntity = entity)
                }.run {
                    // Goes through the entity before building the model, so the returned value
                    // matches exactly what was just stored locally.
                    ShiftRequestRequirementTransfer.toModel(shiftRequestRequirementEntity = this)
                }
            }
        } ?: ShiftRequestRequirement.NotDefine
    }

    // Returns null in three cases: not logged in, a server error, or no settings. On success the
    // converted entity is saved as a one-element list before it is mapped to a model.
    override suspend fun fetchAllSettings(firebaseShopId: FirebaseShopId): AllSettings? {
        val auth = auth() ?: return null
        val isJurisdiction = getUser()?.isJurisdiction
        val allSettingsResponse = server.getAllSettings(
            auth = auth,
            shopID = firebaseShopId.value,
            isJurisdiction = isJurisdiction
        )
        // Checking treeCount first skips building the log string when no Timber tree is planted.
        if (Timber.treeCount() > 0){
            Timber.d("allSettingsResponse == $allSettingsResponse")
        }
        return when(allSettingsResponse){
            is ShiftServerDAO.Error ->{
                // Logs the throwable held in the error result. The caller only sees null.
                Timber.e(allSettingsResponse.t)
                null
            }
            ShiftServerDAO.NoSettings ->{
                if (Timber.treeCount() > 0){
                    Timber.d("allSettingsResponse == null")
                }
                null
            }
            is ShiftServerDAO.Success ->{
                AllSettingsTransfer.toEntity(
                    firebaseShopId = firebaseShopId.value,
                    responseData = allSettingsResponse.allSettingsResponseData
                ).also { entity ->
                    localDB.saveAllSettings(auth = auth, allSettingsEntities = listOf(entity))
                }.run {
                    AllSettingsTransfer.toModel(this)
                }
            }
        }
    }
    /**
     * 店舗の全体シフトの期間リストを取得する
     */
    override suspend fun fetchEntireShiftDurationList(firebaseShopId: FirebaseShopId): EntireShift {
        // Not being logged in gives the same empty term list as a server error, so callers cannot
        // tell the two apart.
        val auth = auth() ?: return EntireShift.EntireShiftTableTermList(value = emptyList())
        return server.getEntireShiftPdfsDayOfWeek(
            auth = auth,
            companyID = auth.companyKey,
            firebaseShopId = firebaseShopId.value
        ).run {
            when(this) {
                is ShiftServerDAO.EntireShiftDayOfWeekResult.Error -> {
                    EntireShift.EntireShiftTableTermList(value = emptyList())
                }
                is ShiftServerDAO.EntireShiftDayOfWeekResult.Success -> {
                    // Each element of data is read as a pair: index 0 is the start date and index
                    // 1 the end date, both parsed as ISO local dates. A malformed string makes
                    // LocalDate.parse throw, and an element with fewer than two entries throws an
                    // index error.
                    val model = entireShiftDayOfWeekResponse.data?.map {
                        EntireShiftTableTerm(
                            startDate = Date(
                                LocalDate.parse(it[0])
                            ),
                            endDate = Date(
                                LocalDate.parse(it[1])
                            )
                        )
                    }
                    // Null data becomes an empty list, so the result is never null.
                    EntireShift.EntireShiftTableTermList(
                        value = (model ?: emptyList())
                    )
                }
            }

        }
    }

    override fun getCompanyShiftSettings(companyId: CompanyId): Flow<CompanyShiftSettings> {
        // mapNotNull drops null rows, so the flow emits only while company settings exist for this
        // company.
        return localDB.getCompanyShiftSettings(companyId = companyId.value).mapNotNull { entity ->
            entity?.let { CompanySettingsEntityTransfer.toModel(it) }
        }
    }

    override fun getShiftPatternListFlow(firebaseShopId: FirebaseShopId): Flow<ShiftPatternList> {
        // Reads from the local database only. The list changes when sync or fetchAllSettings write
        // new patterns.
        return localDB.getShiftPatternListFlow(fsShopId = firebaseShopId.value).map { entities ->
            ShiftPatternListTransfer.toModel(entities)
        }.onEach {
            // Logs each emitted list when a Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d("getShiftPatternList: it = $it")
            }
        }
    }
    override fun getShopSettingFlow(firebaseShopId: FirebaseShopId): Flow<ShopShiftSetting> {
        // Like getCompanyShiftSettings, a missing shop setting row produces no emission rather
        // than a null.
        return localDB.getShopSettingFlow(
            fsShopId = firebaseShopId.value
        ).mapNotNull { entity ->
            entity?.let { ShopSettingTransfer.toModel(it) }
        }
    }

    override fun getCommittedShiftList(firebaseShopId: FirebaseShopId, term: Term): Flow<CommittedShiftList> {
        // flatMapLatest cancels the query for an earlier authentication when a new one
        // arrives, so only the current account's results reach the stream.
        val flow = authLD(Dispatchers.IO).asFlow().flatMapLatest { auth ->
           localDB.selectCommittedShiftListFlow(
                companyID = auth.companyKey,
                fsUserID = auth.authUID,
                fsShopID = firebaseShopId.value,
                startDate = term.start,
                endDate = term.end
            )
        }

        // Converts each list emitted for the term (start to end) into a model tagged with the shop
        // ID.
        return flow.map { entities ->
            CommittedShiftListTransfer.toModel(firebaseShopId, entities)
        }
    }

    // Same shape as getCommittedShiftList, but the query is bounded by limitDate instead of a
    // start and end date.
    override fun getNewestCommittedShiftList(
        firebaseShopId: FirebaseShopId,
        limitDate: LocalDate
    ) : Flow<CommittedShiftList>{
        val flow = authLD(Dispatchers.IO).asFlow().flatMapLatest { auth ->
           localDB.selectCommittedShiftListFlow(
                companyID = auth.companyKey,
                fsUserID = auth.authUID,
                fsShopID = firebaseShopId.value,
                limitDate = limitDate
            )
        }
        return flow.map { entities ->
            CommittedShiftListTransfer.toModel(firebaseShopId, entities)
        }
    }

    /**
     * 要求表示可日付リストを取得する
     */
    override fun getUnsubmittedShiftList(
        firebaseShopId: FirebaseShopId,
        shiftRequestRequirement: ShiftRequestRequirement
    ): Flow<UnSubmittedShiftList> {
        // Only a defined requirement has an ID to query unsubmitted shifts by. NotDefine yields an
        // empty list.
        return when (shiftRequestRequirement) {
            is ShiftRequestRequirement.Define -> {
                val flow = authLD(Dispatchers.IO).asFlow().flatMapLatest { auth ->
                    if (Timber.treeCount() > 0) {
                        Timber.d("RequestDays: get firebaseShopId = ${firebaseShopId.value}, shiftRequestRequirementID = ${shiftRequestRequirement.shiftRequestRequirementID} ")
                    }
                    // combine emits once both queries have emitted, and emits again each time
                    // either the regular shifts or the unsubmitted rows change.
                    localDB.selectRegularShift(
                        companyID = auth.companyKey,
                        fsShopID = firebaseShopId.value
                    ).combine(
                        localDB.selectUnsubmittedShiftListFlow(
                            companyID = auth.companyKey,
                            fsShopID = firebaseShopId.value,
                            fsUserID = auth.authUID,
                            shiftRequestRequirementID = shiftRequestRequirement.shiftRequestRequirementID
                        )
                    ) { a, b ->
                        a to b
                    }
                }
                // Every unsubmitted entity is converted together with the full regular-shift list,
                // so one change to regular shifts rebuilds every entry.
                flow.map { (regularShifts, unsubmittedShifts) ->
                    UnSubmittedShiftList(unsubmittedShifts.map { UnSubmittedShiftListTransfer.toModel(it, regularShifts) })
                }
            }
            ShiftRequestRequirement.NotDefine -> {
                // Emits one empty list and then completes. Collectors receive no further updates
                // for this requirement.
                flow {
                    emit(UnSubmittedShiftList.empty())
                }
            }
        }
    }

    override fun getShiftRequestRequirementFlow(fsShopID: FirebaseShopId): Flow<ShiftRequestRequirement> {
        // Like the other Flow getters, the query follows the current authentication, and each
        // stored entity is mapped to a model.
        return authLD(Dispatchers.IO).asFlow().flatMapLatest { auth ->
            localDB.getShiftRequestRequirementFlow(auth, fsShopID = fsShopID.value)
        }.map { entity ->
            ShiftRequestRequirementTransfer.toModel(
                shiftRequestRequirementEntity = entity
            )
        }
    }

    override suspend fun getShiftRequest(fsShopID: FirebaseShopId): SubmittedShiftList {
        // Reads submitted requests straight from the server without caching them. Not being logged
        // in, or a response the transfer cannot convert, gives an empty list.
        val auth = auth() ?: return SubmittedShiftList.empty()

        val response = server.getRequestDays(
            auth = auth,
            shopID = fsShopID.value
        )
        return ShiftRequestDaysTransfer.toModel(firebaseShopId = fsShopID, response = response)
            ?: SubmittedShiftList.empty()
    }

    override suspend fun getWeeklyEntireShiftPdf(
        context: Context,
        fsShopID: FirebaseShopId,
        entireShiftTableTerm: EntireShiftTableTerm
    ): WeeklyEntireShiftPdf {
        // Without authentication the term is returned with a null pdf, the same shape the error
        // branch produces.
        val auth = auth() ?: return WeeklyEntireShiftPdf(
            entireShiftTableTerm = entireShiftTableTerm,
            pdf = null
        )

        return server.getWeeklyEntireShiftPdf(
            auth = auth,
            startDate = entireShiftTableTerm.startDate.dateFormat,
            endData = entireShiftTableTerm.endDate.dateFormat,
            companyID = auth.companyKey,
            fsShopID = fsShopID.value
        ).run {
            when(this){
                is ShiftServerDAO.WeeklyEntireShiftPdfResponseResult.Error -> {
                    WeeklyEntireShiftPdf(
                        entireShiftTableTerm = entireShiftTableTerm,
                        pdf = null
                    )
                }
                is ShiftServerDAO.WeeklyEntireShiftPdfResponseResult.Success ->{
                    // A successful response may still carry no PDF bytes. That case is returned
                    // like an error, with a null pdf.
                    val pdf = this.entireShiftPdfResponse.pdf
                    if (pdf == null){
                        WeeklyEntireShiftPdf(
                            entireShiftTableTerm = entireShiftTableTerm,
                            pdf = null
                        )
                    }else{
                        // The bytes are written to the cache directory and exposed as a file Uri.
                        val file = savePdfToFile(context, pdf)
                        WeeklyEntireShiftPdf(
                            entireShiftTableTerm = entireShiftTableTerm,
                            pdf = Uri.fromFile(file)
                        )
                    }
                }
            }
        }
    }

    // Writes to one fixed file name in the cache directory, so every call replaces the previous
    // file's contents and any earlier Uri now points at the newest PDF. The use block closes the
    // stream even if the write throws.
    fun savePdfToFile(context: Context, pdfBytes: ByteArray): File {
        val file = File(context.cacheDir, "temp_file.pdf")
        FileOutputStream(file).use {
            it.write(pdfBytes)
        }
        return file
    }

    override suspend fun getDailyEntireShiftPdf(
        context: Context,
        fsShopID: FirebaseShopId,
        date: Date
    ): DailyEntireShiftPdf {
        val auth = auth() ?: return DailyEntireShiftPdf(
            date = date,
            pdf = null
        )

        return server.getDailyEntireShiftPdf(
            auth = auth,
            date = date.dateFormat,
            companyID = auth.companyKey,
            fsShopID = fsShopID.value
        ).run {
            when(this){
                is ShiftServerDAO.DailyEntireShiftPdfResponseResult.Success -> {
                    // Unlike the weekly case, the bytes are used without a null check before they
                    // are written to the cache file.
                    val pdfBytes = dailyEntireShiftPdfResponse.pdf
                    val file = savePdfToFile(context, pdfBytes)
                    DailyEntireShiftPdf(
                        date = date,
                        pdf = Uri.fromFile(file)
                    )
                }
                is ShiftServerDAO.DailyEntireShiftPdfResponseResult.Error -> {
                    DailyEntireShiftPdf(
                        date = date,
                        pdf = null
                    )
                }
            }
        }
    }

    // The order of steps is: check login, load the local requirement, call the server to update or
    // add, then clean up local unsubmitted rows. Every failure becomes a result value instead of
    // an exception.
    override suspend fun upsertShiftRequest(
        shiftRequestRequirementID: Long,
        shiftRequestParamList: List<ShiftRequestParam>,
        comment: Comment,
        shiftRequestId: ShiftRequestId?
    ): UpsertShiftRequestResult {

        // The local val has the same name as the auth constructor property, so the shadowing
        // warning is suppressed.
        @Suppress("NAME_SHADOWING") val auth = auth() ?: return run {
            UpsertShiftRequestResult.Error.NotLoggedIn
        }

        // The requirement must already be in the local database. It supplies the shop ID and the
        // entity that addShiftRequest needs.
        val shiftRequestRequirement = localDB.getShiftRequestRequirement(
            auth = auth,
            shiftRequestRequirementID = shiftRequestRequirementID
        ) ?: return run {
            UpsertShiftRequestResult.Error.NotExistShiftRequestRequirement
        }

        val id = shiftRequestId?.value

        if (Timber.treeCount() > 0) {
            Timber.d("request param = $shiftRequestParamList ")
        }

        // Catches every Throwable thrown by the server calls, the ID validation and the local
        // cleanup, and maps it to an error result in the catch block below.
        return try {
            // An existing request ID means an update, and then every parameter must carry its own
            // ID. Without a request ID a new request is added.
            val shiftRequest = if (id != null) {
                validateShiftID(shiftRequestParamList)
                server.updateShiftRequest(
                    auth = auth,
                    shiftRequestID = id,
                    firebaseShopId = shiftRequestRequirement.fsShopID,
                    comment = comment.value,
                    shiftRequestList = shiftRequestParamList
                )

            } else {
                val isJurisdiction = getUser()?.isJurisdiction
                // Only new requests are refused for a user in jurisdiction mode. This return
                // leaves the function before any server call and skips the local cleanup.
                if (isJurisdiction == true){
                    return  UpsertShiftRequestResult.Error.JurisdictionError
                }
                server.addShiftRequest(
                    auth = auth,
                    comment = comment.value,
                    firebaseShopId = shiftRequestRequirement.fsShopID,
                    shiftRequestRequirementEntity = shiftRequestRequirement,
                    shiftRequestList = shiftRequestParamList
                )

            }

            if (Timber.treeCount() > 0) {
                Timber.d("shiftRequest = $shiftRequest")
            }

            // Runs only after the server call returns without throwing. The Boolean it returns
            // decides between success and a cleanup error.
            localDB.upsertShiftRequestAndDeleteUnsubmittedShift(
                auth = auth,
                fsShopID = shiftRequestRequirement.fsShopID,
                shiftRequestRequirementID = shiftRequestRequirement.shiftRequestRequirementID
            ).run {
                if (this) {
                    UpsertShiftRequestResult.Success
                } else {
                    UpsertShiftRequestResult.Error.DeleteUnSubmittedShiftError
                }
            }
        } catch (e: Throwable) {
            // Every caught throwable is sent to Crashlytics before it is classified.
            Firebase.crashlytics.recordException(e)
            when (e) {
                is UnsupportedOperationException -> UpsertShiftRequestResult.Error.UnSupportedOperationError(
                    errorMessage = e.message
                )
                is ClientException -> UpsertShiftRequestResult.Error.ClientError(
                    statusCode = e.statusCode,
                    errorMessage = e.message
                )
                is ServerException -> UpsertShiftRequestResult.Error.ServerError(
                    statusCode = e.statusCode,
                    errorMessage = e.message
                )
                is UnknownHostException -> {
                    // A failed host lookup is reported as a client error with the code noted
                    // below, so callers handle it together with HTTP client errors.
                    UpsertShiftRequestResult.Error.ClientError(
                        statusCode = 100, // ネット接続なしエラー
                        errorMessage = e.message
                    )
                }
                else -> {
                    UpsertShiftRequestResult.Error.UnknownError(
                        errorMessage = e.message
                    )
                }
            }
        }
    }

    // Rejects requests whose dates repeat or do not exactly match the requirement's term. Example:
    // term {1,2,3} with dates [1,2,2] has list size 3 but set size 2, so the first require fails.
    // Dates [1,2] pass that check but fail the second, and the reported diff is empty because it
    // lists only dates outside the term.
    private fun validateShiftTerm(
        shiftRequestRequirementEntity: ShiftRequestRequirementEntity,
        shiftRequestParamList: List<ShiftRequestParam>
    ) {
        val shiftTermSet = shiftRequestRequirementEntity.shiftTerm.toList().toSet()

        // Only the date of each parameter matters here. The size of the list and of its set are
        // compared to detect duplicates.
        val dateList = shiftRequestParamList.map {
            it.date
        }
        val dateSet = dateList.toSet()
        require(dateList.size == dateSet.size) {
            "validateShiftTerm failed. Duplicated date(s): " +
                    "listSize=${dateList.size}," +
                    "setSize=${dateSet.size}," +
                    "shiftRequestRequirement=$shiftRequestRequirementEntity," +
                    "shiftRequestAddArgument=$shiftRequestParamList"
        }
        require(shiftTermSet == dateSet) {
            "validateShiftTerm failed. shiftTermSet has lack(s): " +
                    "diff=${dateSet - shiftTermSet}," +
                    "shiftRequestRequirement=$shiftRequestRequirementEntity,shiftRequestAddArgument=$shiftRequestParamList"
        }
    }

    // require throws IllegalArgumentException at the first parameter whose id is null. Inside
    // upsertShiftRequest that exception reaches the generic catch and ends up as UnknownError.
    private fun validateShiftID(
        list: List<ShiftRequestParam>
    ) {
        list.forEach {
            require(it.id != null) {
                "validateShiftID failed: shiftRequestAddArgument=$list"
            }
        }
    }

    override suspend fun upsertUnsubmittedShift(
        shiftRequestRequirement: ShiftRequestRequirement.Define,
        unSubmittedShiftList: UnSubmittedShiftList,
        submittedShiftList: SubmittedShiftList
    ): Boolean {
        // Conversion runs before the login check, so the transfer sees only the requirement and
        // the list.
        val entities = UnSubmittedShiftListTransfer.toEntity(
            shiftRequestRequirement = shiftRequestRequirement,
            unSubmittedShiftList = unSubmittedShiftList
        )
        val auth = auth() ?: return false
        // Stamps the current company and user onto every entity, because the transfer output alone
        // does not carry them.
        val list = entities.map {
            it.copy(
                companyID = auth.companyKey,
                fsUserID = auth.authUID
            )
        }
        if (Timber.treeCount() > 0) {
            Timber.d("RequestDays: insert info: fsShopId = ${shiftRequestRequirement.fsShopID}, requirementId = ${shiftRequestRequirement.shiftRequestRequirementID}, list = ${list}")
        }

        // Passes the submitted list along with the new rows, and returns the DAO's Boolean
        // unchanged after logging it.
        return localDB.upsertUnsubmittedShiftList(
            auth = auth,
            fsShopID = shiftRequestRequirement.fsShopID.value,
            shiftRequestRequirementID = shiftRequestRequirement.shiftRequestRequirementID,
            unsubmittedShiftEntityList = list,
            submittedShiftList = submittedShiftList
        ).run {
            if (Timber.treeCount() > 0) {
                Timber.d("RequestDays: insert result = $this")
            }
            this
        }

    }

    override suspend fun deleteAllInternalData(): Boolean {
        // Returns false when nobody is logged in or the local delete throws. A throwable is logged
        // only if a Timber tree is planted.
        return auth()?.let { auth ->
            try {
                localDB.deleteAllInternalData(auth)
                true
            } catch (t: Throwable) {
                if (Timber.treeCount() > 0) {
                    Timber.w(t, "deleteAllInternalData failed")
                }
                false
            }
        } ?: false
    }

    override suspend fun deleteLocalShiftData(fsShopID: String): Boolean {
        return auth()?.let { auth ->
            try {
                // Removes only the unsubmitted shifts of the current user and company for this
                // shop. Other local shift data is kept.
                localDB.deleteUnsubmittedShift(
                    companyID = auth.companyKey,
                    fsUserID = auth.authUID,
                    fsShopID = fsShopID
                )
                true
            } catch (t: Throwable) {
                if (Timber.treeCount() > 0) {
                    Timber.w(t, "deleteAllInternalData failed")
                }
                false
            }
        } ?: false
    }

    override suspend fun deleteUnSubmittedShiftList(
        shiftRequestRequirement: ShiftRequestRequirement.Define,
        unSubmittedList: List<ShiftDate.RequestRequireDay.UnSubmitted>
    ): Boolean {
        val auth = auth() ?: return false
        // Loads the stored unsubmitted rows for the requirement and keeps those whose date equals
        // the date of any requested day. Days with no stored row are ignored.
        localDB.getUnsubmittedShiftList(
            auth = auth,
            fsShopID = shiftRequestRequirement.fsShopID.value,
            shiftRequestRequirementID = shiftRequestRequirement.shiftRequestRequirementID
        ).filter { entity ->
            unSubmittedList.any {
                it.date.value == entity.date
            }
        }.run {
            localDB.deleteUnsubmittedShiftList(this)
        }

        // Returns true for any logged-in call, even if nothing matched and no rows were deleted.
        return true
    }

    /**
     * サーバーデータを同期する。
     */
    override suspend fun sync(shopIDList: List<String>) {
        // Logs every call, including ones that are skipped later because there is no login, the
        // lock is held, or the one-minute interval has not passed.
        if (Timber.treeCount() > 0) {
            Timber.d("sync called: shopIDList=$shopIDList")
        }
        // auth が存在しないときは同期不可
        val auth = auth()
        if (auth == null) {
            if (Timber.treeCount() > 0) {
                Timber.d("sync: auth is null.")
            }
        } else {
            // 同期完了時間決定
            val now = OffsetDateTime.now()

            // すでに同期中であればスキップ
            if (lastSyncedAtLocker.isLocked) {
                if (Timber.treeCount() > 0) {
                    Timber.d("sync: locked and skipped.")
                }
            } else {
                // 同期中でないのでトランザクション開始を試す。
                // 中断されていない場合は同期エラーが出てもトランザクションを暫定終了させる。
                runCatching {
                    // The isLocked check and withLock are separate steps, so a second caller can
                    // get past the check and then wait here. When it gets the lock, the one-minute
                    // guard skips it. The interval is measured in whole minutes, so 59 seconds
                    // counts as 0 and is skipped, while 61 seconds counts as 1 and syncs.
                    lastSyncedAtLocker.withLock {
                        // 同期防止期限が設定されており、まだその期間内の場合は同期ブロック
                        if (lastSyncedAt != null &&
                            Duration.between(lastSyncedAt, now).toMinutes() < 1
                        ) {
                            // まだ1分経過していない場合はデータ同期をスキップする
                            if (Timber.treeCount() > 0) {
                                Timber.d("sync: duration error. skipped: lastSyncedAt=$lastSyncedAt,now=$now")
                            }
                        } else {
                            // 実際の同期を行う。
                            syncImpl(auth, shopIDList)

                            // 途中でキャンセルされた可能性があるときは同期時刻更新しない
                            if (isSyncCanceled.not()) {
                                // The time is recorded only for a run that was not canceled, so a
                                // canceled run does not delay the next sync.
                                lastSyncedAt = now
                            }
                        }
                    }
                }

                // 中断された場合もロックは withLock が解放するため、ここでアンロックの必要はない。
                if (isSyncCanceled) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("sync: canceled.")
                    }
                    // Reset here so the next sync does not stop at its first check.
                    // releaseListener also clears the flag once it holds the lock.
                    isSyncCanceled = false
                }
            }
        }
        if (Timber.treeCount() > 0) {
            Timber.d("sync finished.")
        }
    }

    /**
     * 最低でも1分以上間隔を開けて同期を行う。
     */
    private var isSyncCanceled = false
    // Null means no sync has finished yet or the listener was released, and then the next sync
    // runs without waiting a minute.
    private var lastSyncedAt: OffsetDateTime? = null
    // Held for the whole syncImpl call. Its isLocked state tells sync and releaseListener whether
    // a sync is running.
    private val lastSyncedAtLocker = Mutex()

    // Runs in two read passes over the shops, first settings and then committed shifts, and writes
    // everything in one local sync call at the end. Cancellation is checked before each shop and
    // before the write, so a canceled run stores nothing.
    private suspend fun syncImpl(auth: Authentication, shopIDList: List<String>) {
        // サーバーから設定を取得
        val settingEntities = mutableListOf<AllSettingsEntity>()
        shopIDList.forEach {
            if (isSyncCanceled) return
            // The user and jurisdiction flag are looked up again for each shop, not once per run.
            val allSettings = server.getAllSettings(
                auth = auth,
                shopID = it,
                isJurisdiction = getUser()?.isJurisdiction
            )
            // Shops whose settings return an error or no settings are left out of settingEntities.
            val entity = when (allSettings) {
                is ShiftServerDAO.Error -> null
                ShiftServerDAO.NoSettings -> null
                is ShiftServerDAO.Success -> {
                    AllSettingsTransfer.toEntity(
                        firebaseShopId = it,
                        responseData = allSettings.allSettingsResponseData
                    )
                }
            }
            entity?.let {
                settingEntities.add(it)
            }
        }

        // サーバーから確定シフトを取得
        if (Timber.treeCount() > 0) {
            Timber.d("syncImpl called: shopIDList=$shopIDList,auth=$auth")
        }
        // Holds shop-to-result pairs in request order. toMap keeps the last pair for a repeated
        // shop ID, and a null server result becomes an empty list before the write.
        val committedShiftEntityMap = mutableListOf<Pair<String, List<CommittedShiftEntity>?>>()
        shopIDList.forEach {
            if (isSyncCanceled) return

            // Each shop's request is incremental, starting from the last update time already
            // stored for that shop.
            val lastUpdatedAt = localDB.getLastUpdatedAt(auth, it)
            if (Timber.treeCount() > 0) {
                Timber.d("syncImpl: shopID=$it,last=$lastUpdatedAt")
            }
            val committedShiftEntities = server.getCommittedShiftList(
                auth = auth,
                shopID = it,
                lastUpdatedAt = lastUpdatedAt,
                isJurisdiction = getUser()?.isJurisdiction
            )
            committedShiftEntityMap.add(it to committedShiftEntities)
        }

        if (isSyncCanceled) return

        // ローカルデータベースに記録
        localDB.sync(auth, settingEntities, committedShiftEntityMap.toMap().mapValues { it.value.orEmpty() })
    }

    /**
     * リスナー終了時に中断フラグを立てる。
     * 同期中であれば中断を待ってからロックを取得する。
     */
    override suspend fun releaseListener(companyKey: String, authUID: String) {
        // 同期中なら中断を要求する
        runCatching {
            // isLocked is read without holding the lock. Wrapping this in runCatching stops any
            // throwable from preventing the withLock step below.
            if (lastSyncedAtLocker.isLocked) {
                // A running syncImpl stops at its next isSyncCanceled check and then releases
                // the lock itself.
                // The flag is set only when a lock was actually held, so a quiet release never
                // marks a sync as canceled.
                isSyncCanceled = true
            }
        }
        // Waits for any running sync to release the lock. It then clears the last sync time so the
        // next sync is not throttled, and clears the cancel flag. companyKey and authUID are not
        // used here.
        lastSyncedAtLocker.withLock {
            lastSyncedAt = null
            isSyncCanceled = false
        }
    }

    // Returns null when there is no auth info. Callers then pass a null jurisdiction flag, and
    // upsertShiftRequest treats it like false.
    suspend fun getUser(): User? {
        return authRepository.getAuthInfo()?.let { info ->
            userRepository.getByUserID(authInfo = info)
        }
    }

    // Holds the function that rebuilds the combined config shared by the mediator's observers.
    companion object {
        /**
         * Rebuilds the config from both sources and assigns it to [data].
         */
        internal fun shiftRepositoryConfigUpdate(
            shiftConfig: LiveData<ShiftConfig>,
            pollingConfig: LiveData<PollingConfig>,
            data: MediatorLiveData<ShiftRepositoryConfig>
        ) {
            // Reads the current values directly, so the result reflects both sources whichever one
            // triggered the update.
            val shiftConfigValue = shiftConfig.value
            val shiftReminderConfigValue = pollingConfig.value
            // A config exists only when both values are present. If either is null the mediator's
            // value becomes null.
            val newValue = if (shiftReminderConfigValue != null &&
                shiftConfigValue != null){
                ShiftRepositoryConfig(
                    pollingConfig = shiftReminderConfigValue,
                    shiftConfig = shiftConfigValue
                )
            }else{
                null
            }
            // Assigns only when the new value differs by equals, so observers such as the polling
            // manager are not notified again for an unchanged config.
            if (data.value != newValue) {
                data.value = newValue
            }
        }
    }

    // The result type of upsertShiftRequest. Success is returned only when the server call
    // succeeded and the local cleanup returned true.
    sealed interface UpsertShiftRequestResult {
        object Success : UpsertShiftRequestResult
        sealed interface Error : UpsertShiftRequestResult {
            /**
             * Returned when the server accepted the request but the local upsert and unsubmitted
             * cleanup reported false.
             */
            object DeleteUnSubmittedShiftError : UpsertShiftRequestResult
            /**
             * Returned before any server call when the requirement ID is not found in the local
             * database.
             */
            object NotExistShiftRequestRequirement : UpsertShiftRequestResult
            object NotLoggedIn : UpsertShiftRequestResult
            /**
             * Returned when a user in jurisdiction mode tries to add a new request. Updates are
             * not blocked.
             */
            object JurisdictionError : UpsertShiftRequestResult

            data class UnSupportedOperationError(val errorMessage: String?) : UpsertShiftRequestResult

            /**
             * Built from ClientException with its status code, and also from UnknownHostException
             * with the fixed code used for no connection.
             */
            data class ClientError(val statusCode: Int, val errorMessage: String?) :
                UpsertShiftRequestResult

            /**
             * Built from ServerException, keeping the server's status code and message.
             */
            data class ServerError(val statusCode: Int, val errorMessage: String?) :
                UpsertShiftRequestResult

            /**
             * Covers every other throwable, including the IllegalArgumentException thrown by a
             * failed ID validation.
             */
            data class UnknownError(val errorMessage: String?) : UpsertShiftRequestResult
        }
    }
}
