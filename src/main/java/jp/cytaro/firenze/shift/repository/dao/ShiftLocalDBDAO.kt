/*
 * Defines the local-database contract for shift data, and its default methods chain the abstract
 * calls into write sequences. The abstract members read, insert, update and delete these records:
 * shift request requirements, submitted, unsubmitted and committed shifts, shift patterns, regular
 * shifts, and shop and company settings. Server data comes in through saveAllSettings or the
 * three-argument sync. These group it by shop and pass each shop to the single-shop sync, to
 * mergeShiftPattern and to the settings upserts. Reads return suspend results, Flow or LiveData,
 * and the auth-based overloads fill in the company key and user ID.
 */
package jp.cytaro.firenze.shift.repository.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.entities.ShopSettingEntity
import jp.cytaro.firenze.ext.nowMicroSecond
import jp.cytaro.firenze.shift.model.SubmittedShiftList
import jp.cytaro.firenze.shift.repository.entity.AllSettingsEntity
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.CompanyShiftSettingsEntity
import jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity
import jp.cytaro.firenze.shift.repository.entity.ShiftPatternListEntity
import jp.cytaro.firenze.shift.repository.entity.ShiftRequestBody
import jp.cytaro.firenze.shift.repository.entity.SubmittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.UnsubmittedShiftEntity
import jp.cytaro.firenze.util.JST
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import timber.log.Timber

/**
 * Implementations supply the abstract queries. Because the interface is a KoinComponent,
 * upsertUnsubmittedShiftList can resolve a Clock itself rather than take one as a parameter.
 */
interface ShiftLocalDBDAO : KoinComponent {

    /**
     * ShiftRequestRequirement情報をDBへ登録する
     */
    suspend fun upsert(shiftRequestRequirementEntity: ShiftRequestRequirementEntity)

    fun upsert(shiftRequestBody: ShiftRequestBody)

    /**
     * 提出済みシフトを存在すれば更新・存在しなければ作成する.
     */
    fun upsert(submittedShiftEntityList: List<SubmittedShiftEntity>)

    /**
     * シフトパターンを更新する
     */
    fun upsertShiftPatterns(shiftPatternListEntity: List<ShiftPatternListEntity>)

    fun upsertCompanyShiftSettings(companyShiftSettingsEntities: List<CompanyShiftSettingsEntity>)

    fun upsertRegularShift(regularShiftEntity: List<RegularShiftEntity>)

    fun upsertShopSettings(shopSettingEntities: ShopSettingEntity)

    /**
     * 確定シフトを登録する
     */
    suspend fun upsert(committedShiftEntityList: List<CommittedShiftEntity>)

    /**
     * This method only deletes the user's unsubmitted shifts for this requirement; it upserts
     * nothing. It ignores the Boolean from deleteUnsubmittedShift, so a delete failure that method
     * swallows still gives true here. False comes only from an exception thrown by the lookup
     * step, which is then sent to Crashlytics and logged.
     */
    suspend fun upsertShiftRequestAndDeleteUnsubmittedShift(
        auth: Authentication,
        fsShopID: String,
        shiftRequestRequirementID: Long
    ): Boolean {
        return try {
            deleteUnsubmittedShift(auth, fsShopID, shiftRequestRequirementID)
            true
        } catch (e: Throwable) {
            Firebase.crashlytics.recordException(e)
            // The treeCount guard skips message formatting when no Timber tree is planted; the
            // same guard recurs throughout.
            if (Timber.treeCount() > 0) Timber.w(e, "upsertShiftRequestAndDeleteUnsubmittedShift failed.")
            false
        }
    }

    /**
     * 未提出シフトを作成・更新し、同じ日付の提出済み希望のIDを紐付ける
     */
    suspend fun upsertUnsubmittedShiftList(
        auth: Authentication,
        fsShopID: String,
        shiftRequestRequirementID: Long,
        unsubmittedShiftEntityList: List<UnsubmittedShiftEntity>,
        submittedShiftList: SubmittedShiftList
    ): Boolean {
        try {
            // One timestamp is taken before the loop, so every row written by this call gets the
            // same updatedAt, and new rows get it as createdAt too. The Clock comes from the
            // component's own Koin scope when it has one, otherwise from the global Koin
            // container.
            val now = (
                if (this is KoinScopeComponent) scope.get<Clock>()
                else getKoin().get<Clock>()
            ).nowMicroSecond()
            // Indexes the available submitted shifts by date so each unsubmitted entry finds its
            // match; when two share a date, the later one in the list wins.
            val submittedShiftMap =
                submittedShiftList.availableList.associateBy { it.date.value }
            unsubmittedShiftEntityList.forEach {
                // The stored row is found by company, user, shop, requirement and date, and
                // whether one exists decides create versus update below.
                val data = getUnsubmittedShift(
                    companyID = it.companyID,
                    fsUserID = it.fsUserID,
                    fsShopID = it.fsShopID,
                    shiftRequestRequirementID = it.shiftRequestRequirementID,
                    date = it.date
                )
                // This is null when no submitted shift falls on that date. The null is still
                // written, so an update clears any link stored earlier.
                val desiredShiftID = submittedShiftMap[it.date]?.shiftRequestId?.value
                if (Timber.treeCount() > 0) Timber.d("desiredShiftID = $desiredShiftID")

                if (data == null) {
                    create(
                        it.copy(
                            desiredShiftID = desiredShiftID,
                            createdAt = now,
                            createdAtInstant = now.toInstant(),
                            updatedAt = now,
                            updatedAtInstant = now.toInstant()
                        )
                    )
                } else {
                    // Keeps the stored row's ID and creation times, so the existing row is updated
                    // and only the updated times move. Example: a row created at 09:00 and updated
                    // now at 10:00 keeps createdAt 09:00 and gets updatedAt 10:00.
                    update(
                        it.copy(
                            unsubmittedID = data.unsubmittedID,
                            desiredShiftID = desiredShiftID,
                            createdAt = data.createdAt,
                            createdAtInstant = data.createdAtInstant,
                            updatedAt = now,
                            updatedAtInstant = now.toInstant()
                        )
                    )
                }
            }
            // An exception stops the loop: entries already processed stay written, the rest are
            // skipped, and the call returns false.
            return true
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) Timber.w(e, "upsertUnsubmittedShiftList error")
            return false
        }
    }

    /** 未提出シフトを作成 */
    fun create(unsubmittedShiftEntity: UnsubmittedShiftEntity)

    /** 未提出シフトを更新 */
    fun update(unsubmittedShiftEntity: UnsubmittedShiftEntity)

    /** ShiftRequestRequirementを更新 */
    suspend fun update(shiftRequestRequirementEntity: ShiftRequestRequirementEntity)

    // DELETE
    suspend fun delete(companyID: String, fsShopID: String, shiftRequestRequirementID: Long)

    /**
     * 未提出希望の物理削除.
     */
    suspend fun deleteUnsubmittedShift(
        auth: Authentication,
        fsShopID: String,
        shiftRequestRequirementID: Long
    ): Boolean {
        // The lookup is outside the try, so an exception from it reaches the caller instead of
        // becoming false.
        val entityList = getUnsubmittedShiftList(
            companyID = auth.companyKey,
            fsUserID = auth.authUID,
            fsShopID = fsShopID,
            shiftRequestRequirementID = shiftRequestRequirementID
        )
        // A failed delete is swallowed without logging and shows only as the false result.
        return try {
            deleteUnsubmittedShiftList(entityList)
            true
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun deleteShiftPatternList(shiftPatternListEntity: List<ShiftPatternListEntity>)

    suspend fun deleteUnsubmittedShiftList(unsubmittedShiftEntity: List<UnsubmittedShiftEntity>)

    fun deleteUnsubmittedShift(companyID: String, fsUserID: String, fsShopID: String)

    fun deleteSubmittedShift(companyID: String, fsUserID: String, fsShopID: String)

    fun deleteAllDesiredShift(companyID: String, fsUserID: String)

    fun deleteAllFixedShift(companyID: String, fsUserID: String)

    /**
     * 店舗のShiftRequestRequirementを削除する
     */
    suspend fun deleteShiftRequestRequirementByShop(companyID: String, fsShopID: String)

    suspend fun delete(shiftRequestBody: ShiftRequestBody)

    /**
     * ShiftRequestRequirementデータを削除する
     */
    suspend fun delete(shiftRequestRequirementEntity: Array<ShiftRequestRequirementEntity>)

    fun deleteAllShiftRequestRequirement(companyID: String)
    fun deleteAllShiftRequestBody(companyID: String, fsUserID: String)
    fun deleteAllUnsubmittedShift(companyID: String, fsUserID: String)
    /**
     * Clears the signed-in user's local shift data. Requirements are removed by company key alone;
     * the other four calls are also limited to the auth UID.
     */
    fun deleteAllInternalData(auth: Authentication) {
        deleteAllDesiredShift(auth.companyKey, auth.authUID)
        deleteAllFixedShift(auth.companyKey, auth.authUID)
        deleteAllShiftRequestBody(auth.companyKey, auth.authUID)
        deleteAllShiftRequestRequirement(auth.companyKey)
        deleteAllUnsubmittedShift(auth.companyKey, auth.authUID)
    }

    /**
     * ShiftRequestRequirement情報をDBから読み出す
     */
    suspend fun getShiftRequestRequirement(
        companyID: String,
        shiftRequestRequirementID: Long
    ): ShiftRequestRequirementEntity?

    suspend fun getShiftRequestRequirement(
        auth: Authentication,
        shiftRequestRequirementID: Long
    ): ShiftRequestRequirementEntity? =
        getShiftRequestRequirement(
            companyID = auth.companyKey,
            shiftRequestRequirementID = shiftRequestRequirementID
        )

    /**
     * 店舗のShiftRequestRequirementの情報をDBから読み出す
     */
    suspend fun getShiftRequestRequirementByFSShopID(
        companyID: String,
        fsShopID: String
    ): ShiftRequestRequirementEntity?

    fun getShiftRequestRequirementFlowByFSShopID(
        companyID: String,
        fsShopID: String
    ): Flow<ShiftRequestRequirementEntity?>

    /**
     * 店舗のShiftRequestRequirementの情報をDBから読み出す(存在しない場合はEMPTY)
     */
    fun getShiftRequestRequirementFlow (
        auth: Authentication,
        fsShopID: String
    ): Flow<ShiftRequestRequirementEntity> = getShiftRequestRequirementFlowByFSShopID(
        companyID = auth.companyKey,
        fsShopID = fsShopID
    ).map {
        // Replaces a missing row with EMPTY so collectors always get a non-null entity; callers
        // check for EMPTY rather than null.
        it ?: ShiftRequestRequirementEntity.EMPTY
    }

    fun getShiftRequestRequirementLiveDataByFSShopID(
        companyID: String,
        fsShopID: String
    ): LiveData<ShiftRequestRequirementEntity?>

    /**
     * Applies the same null-to-EMPTY mapping as the Flow variant, here through the lifecycle map
     * transformation on each emitted value.
     */
    fun getShiftRequestRequirementLiveDataByFSShopID(
        auth: Authentication,
        fsShopID: String
    ): LiveData<ShiftRequestRequirementEntity> =
        getShiftRequestRequirementLiveDataByFSShopID(
            companyID = auth.companyKey,
            fsShopID = fsShopID
        ).map {
            it ?: ShiftRequestRequirementEntity.EMPTY
        }

    /**
     * 指定店舗のshift_request_requirementをすべて削除し、引数のデータを登録する
     */
    suspend fun deleteAllAndInsert(
        companyID: String,
        fsShopIDList :List<String>,
        shiftRequestRequirementEntity: ShiftRequestRequirementEntity
    ) {
        // Replaces rather than merges: every stored requirement of the listed shops is read and
        // deleted first. The delete call is skipped when nothing is stored.
        val allList = getAllShiftRequestRequirementList(
            companyID = companyID,
            fsShopIDList = fsShopIDList
        ).toTypedArray()
        if (allList.isNotEmpty()) {
            delete(allList)
        }

        // Passing EMPTY makes this a pure clear, leaving the shops with no requirement row.
        if (shiftRequestRequirementEntity == ShiftRequestRequirementEntity.EMPTY) {
            return
        }
        upsert(shiftRequestRequirementEntity)
    }

    /**
     * 指定店舗のshift_request_requirementをすべて取得する
     */
    suspend fun getAllShiftRequestRequirementList(
        companyID: String,
        fsShopIDList: List<String>
    ): List<ShiftRequestRequirementEntity>

    /**
     * シフトパターンを取得する
     */
    suspend fun getShiftPatternList(fsShopId: String): List<ShiftPatternListEntity>

    /**
     * シフトパターンを取得する
     */
    fun getShiftPatternListFlow(fsShopId: String): Flow<List<ShiftPatternListEntity>>

    fun getUnsubmittedShiftListLiveData(
        companyID: String,
        fsShopID: String,
        fsUserID: String,
        shiftRequestRequirementID: Long
    ): LiveData<List<UnsubmittedShiftEntity>>

    /**
     * Passes shopID as fsShopID and the auth UID as fsUserID.
     */
    fun getUnsubmittedShiftListLiveData(
        auth: Authentication,
        shopID: String,
        shiftRequestRequirementID: Long
    ): LiveData<List<UnsubmittedShiftEntity>> =
        getUnsubmittedShiftListLiveData(
            companyID = auth.companyKey,
            fsShopID = shopID,
            fsUserID = auth.authUID,
            shiftRequestRequirementID = shiftRequestRequirementID
        )

    suspend fun getUnsubmittedShiftList(
        companyID: String,
        fsShopID: String,
        fsUserID: String,
        shiftRequestRequirementID: Long
    ): List<UnsubmittedShiftEntity>

    suspend fun getUnsubmittedShiftList(
        auth: Authentication,
        fsShopID: String,
        shiftRequestRequirementID: Long
    ): List<UnsubmittedShiftEntity> =
        getUnsubmittedShiftList(
            companyID = auth.companyKey,
            fsUserID = auth.authUID,
            fsShopID = fsShopID,
            shiftRequestRequirementID = shiftRequestRequirementID
        )

    suspend fun getUnsubmittedShift(
        companyID: String,
        fsShopID: String,
        fsUserID: String,
        shiftRequestRequirementID: Long,
        date: LocalDate
    ): UnsubmittedShiftEntity?

    fun selectCommittedShiftListFlow(
        companyID: String,
        fsUserID: String,
        fsShopID: String,
        limitDate: LocalDate
    ): Flow<List<CommittedShiftEntity>>

    fun selectCommittedShiftListFlow(
        companyID: String,
        fsUserID: String,
        fsShopID: String,
        startDate: LocalDate,
        endDate: LocalDate
    ): Flow<List<CommittedShiftEntity>>

    fun getFixedShiftList(
        companyID: String,
        fsUserID: String,
        fsShopID: String,
        startDate: LocalDate,
        endDate: LocalDate
    ): LiveData<List<CommittedShiftEntity>>

    fun getFixedShiftList(
        auth: Authentication,
        fsShopID: String,
        startDate: LocalDate,
        endDate: LocalDate
    ): LiveData<List<CommittedShiftEntity>> {
        // Logs the whole auth object in its string form, then delegates with the company key and
        // auth UID.
        if (Timber.treeCount() > 0) {
            Timber.d("getFixedShiftList: auth=$auth,fsShopID=$fsShopID,startDate=$startDate,endDate=$endDate")
        }
        return getFixedShiftList(auth.companyKey, auth.authUID, fsShopID, startDate, endDate)
    }

    fun getShopSettingFlow(fsShopId: String): Flow<ShopSettingEntity?>

    fun selectRegularShift(companyID: String, fsShopID: String): Flow<List<RegularShiftEntity>>

    /**
     * 未提出希望の情報を取得する
     */
    fun selectUnsubmittedShiftListFlow(
        companyID: String,
        fsShopID: String,
        fsUserID: String,
        shiftRequestRequirementID: Long
    ): Flow<List<UnsubmittedShiftEntity>>

    suspend fun getLastUpdatedAtFixedShift(
        companyID: String,
        fsShopID: String,
        fsUserID: String
    ): CommittedShiftEntity?

    /**
     * DBからlastUpdateを取得する(存在しない場合はDEFAULT_MIN)
     */
    suspend fun getLastUpdatedAt(auth: Authentication, fsShopID: String): OffsetDateTime {
        // Returns DEFAULT_MIN both when no committed shift is stored and when the latest one has
        // no updatedAt, so callers always get a date to compare against.
        val entity = getLastUpdatedAtFixedShift(
            companyID = auth.companyKey,
            fsShopID = fsShopID,
            fsUserID = auth.authUID
        ) ?: return DEFAULT_MIN
        return entity.updatedAt ?: DEFAULT_MIN
    }

    /**
     * 店舗のShiftRequestRequirementをローカルDBに同期する
     *
     * ローカルに存在しない店舗の情報は追加し、
     * 空・削除済みの情報を受け取った場合はローカルから削除する
     */
    suspend fun sync(
        auth: Authentication,
        fsShopID: String,
        shiftRequestRequirementEntity: ShiftRequestRequirementEntity
    ) {
        if (Timber.treeCount() > 0) Timber.d(
            "sync(SRR): 0. auth=$auth,fsShopID=$fsShopID,shiftRequestRequirement=$shiftRequestRequirementEntity"
        )

        try {
            // The stored row for this shop, together with the incoming entity, picks the branch.
            // Incoming data that is EMPTY or has deletedAt set means removal; otherwise the row is
            // inserted, updated or upserted.
            val existData = getShiftRequestRequirementByFSShopID (
                companyID = auth.companyKey,
                fsShopID = fsShopID
            )
            // A deletedAt value is handled the same as EMPTY: the shop's stored requirement is
            // deleted if present, and nothing is written.
            if (shiftRequestRequirementEntity == ShiftRequestRequirementEntity.EMPTY
                || shiftRequestRequirementEntity.deletedAt != null
            ) {
                // 2.NoDataの場合で、エンティティの存在があれば削除・そうでなければ何もしない
                if (existData == null) {
                    if (Timber.treeCount() > 0) Timber.d("sync(SRR): 5. ignored.")
                } else {
                    if (Timber.treeCount() > 0) Timber.d("sync(SRR): 4. delete.")
                    deleteShiftRequestRequirementByShop(
                        companyID = auth.companyKey,
                        fsShopID = fsShopID
                    )
                }
                return
            } else {
                // 3. はじめて取得した場合は登録のみ、既存データがあれば入替
                if (existData == null) {
                    if (Timber.treeCount() > 0) Timber.d("sync(SRR): 1. upsert(insert)")
                    // A shop seen for the first time returns right after the insert, so the
                    // trailing delete below never runs in this case.
                    upsert(shiftRequestRequirementEntity)
                    return
                } else if (existData.isContentSame(shiftRequestRequirementEntity)) {
                    if (Timber.treeCount() > 0) Timber.d("sync(SRR): 1. update")
                    update(shiftRequestRequirementEntity)
                } else {
                    if (Timber.treeCount() > 0) Timber.d("sync(SRR): 1. upsert")
                    upsert(shiftRequestRequirementEntity)
                }
            }

            // Runs only after an update or upsert of an existing row, with the incoming
            // requirement's ID for this company and shop.
            delete(
                companyID = auth.companyKey,
                fsShopID = fsShopID,
                shiftRequestRequirementID = shiftRequestRequirementEntity.shiftRequestRequirementID
            )
        } catch (e: Throwable) {
            // Errors are only logged, not rethrown or sent to Crashlytics, so the callers'
            // per-shop loops move on to the next shop.
            if (Timber.treeCount() > 0) Timber.w(e, "sync(SRR) failed.")
        }
    }

    /**
     * 全設定データをまとめて DB に保存
     */
    suspend fun saveAllSettings(auth: Authentication, allSettingsEntities: List<AllSettingsEntity>) {
        // ShopIdとShiftSettingEntityでMapを作る
        val shiftRequestRequirementMap =
            allSettingsEntities.mapNotNull {
                // Requirements are keyed by the entity's own fsShopID, while patterns and shop
                // settings use the wrapper's firebaseShopId. EMPTY requirements are dropped here,
                // so the single-shop sync reaches its removal branch only through deletedAt. On
                // duplicate shop IDs, toMap keeps the last entry.
                it.shiftRequestRequirementEntity?.let { itt ->
                    if (itt != ShiftRequestRequirementEntity.EMPTY) itt.fsShopID to itt
                    else null
                }
            }.toMap()
        val shiftPatternMap =
            allSettingsEntities.mapNotNull {
                // Empty pattern lists are dropped, so mergeShiftPattern never receives an empty
                // list and this path never clears a shop's stored patterns.
                it.shiftPatterns?.let { shiftPatternList ->
                    if (shiftPatternList.isNotEmpty()) it.firebaseShopId to shiftPatternList
                    else null
                }
            }.toMap()
        if (Timber.treeCount() > 0) Timber.d(" shiftPatternMap = $shiftPatternMap")
        val shopSettingMap =
            allSettingsEntities.mapNotNull {
                it.shopSetting?.let { data -> it.firebaseShopId to data }
            }.toMap()

        // shopIDのリストを作成する
        val shopIDList =
            shiftRequestRequirementMap.keys + shiftPatternMap.keys + shopSettingMap.keys

        // 保存処理
        val companyShiftSettingsEntities = mutableListOf<CompanyShiftSettingsEntity>()
        // Company settings from all entries are collected and written in one call, which runs even
        // when the list is empty.
        allSettingsEntities.forEach{ allSetting ->
            if (Timber.treeCount() > 0) Timber.d( "[test][input]companyId = ${allSetting.companyShiftSettingsEntity?.companyId}")
            allSetting.companyShiftSettingsEntity?.let{
                companyShiftSettingsEntities += it
            }
        }
        upsertCompanyShiftSettings(companyShiftSettingsEntities)
        // Regular shifts are written for every entry, with no grouping or filtering by shop.
        allSettingsEntities.forEach{ allSetting ->
            upsertRegularShift(allSetting.regularShiftList)
        }
        // The key sets are joined as a set union, so each shop is handled once. Example: entry A
        // has a requirement for S1 and an empty pattern list, and entry B has only a shop setting
        // for S2. The set is {S1, S2}; S1 gets sync only and S2 gets upsertShopSettings only.
        shopIDList.forEach {
            shiftRequestRequirementMap[it]?.let { srr ->
                sync(auth, it, srr)
            }
            shiftPatternMap[it]?.let { shiftPatterns ->
                mergeShiftPattern(it, shiftPatterns)
            }
            shopSettingMap[it]?.let { shopSetting ->
                upsertShopSettings(shopSetting)
            }
        }
    }

    /**
     * 受け取ったシフトパターンに含まれないものを削除してから登録する
     */
    private suspend fun mergeShiftPattern(
        it: String,
        shiftPatterns: List<ShiftPatternListEntity>
    ) {
        // Patterns are matched by shiftPatternId within the shop passed as it. Example: stored IDs
        // 1, 2, 3 and incoming 2, 4 delete 1 and 3, then upsert 2 and 4.
        val originShiftPatterns = getShiftPatternList(it)
        val shiftPatternIds = shiftPatterns.map { shiftPattern -> shiftPattern.shiftPatternId }

        val deleteShiftPatterns = originShiftPatterns.filter { origin ->
            !shiftPatternIds.contains(origin.shiftPatternId)
        }

        // The delete call is skipped when every stored pattern is still in the incoming list.
        if (deleteShiftPatterns.isNotEmpty()) {
            deleteShiftPatternList(deleteShiftPatterns)
        }
        upsertShiftPatterns(shiftPatterns)
    }

    /**
     * 全設定データと確定シフトをまとめて DB に保存
     */
    suspend fun sync(
        auth: Authentication,
        allSettingsEntities: List<AllSettingsEntity>,
        committedShiftEntityListMap: Map<String, List<CommittedShiftEntity>>
    ) {
        // ShopIdとShiftSettingEntityでMapを作る
        val shiftRequestRequirementMap =
            allSettingsEntities.mapNotNull {
                // Groups the input the same way as saveAllSettings, but this method writes no
                // company settings or regular shifts.
                it.shiftRequestRequirementEntity?.let { itt ->
                    if (itt != ShiftRequestRequirementEntity.EMPTY) itt.fsShopID to itt
                    else null
                }
            }.toMap()
        val shiftPatternMap =
            allSettingsEntities.mapNotNull {
                it.shiftPatterns?.let { shiftPatternList ->
                    if (shiftPatternList.isNotEmpty()) it.firebaseShopId to shiftPatternList
                    else null
                }
            }.toMap()
        if (Timber.treeCount() > 0) Timber.d(" shiftPatternMap = $shiftPatternMap")
        val shopSettingMap =
            allSettingsEntities.mapNotNull { allEntity ->
                allEntity.shopSetting?.let { it -> allEntity.firebaseShopId to it }
            }.toMap()

        // shopIDのリストを作成する
        val fsShopIDList = shiftRequestRequirementMap.keys + committedShiftEntityListMap.keys

        // 保存処理
        fsShopIDList.forEach {
            // The single-shop sync returns Unit, never null, so the run block executes only when
            // the map has no requirement for this shop. A shop present only in the committed map
            // therefore has its stored requirement deleted.
            shiftRequestRequirementMap[it]?.let { srr -> sync(auth, it, srr) }
                ?: run {
                    if(Timber.treeCount() > 0) Timber.d("polling : fsShopIDList.forEach is null")
                    deleteShiftRequestRequirementByShop(auth.companyKey,it)
                }

            // Patterns and shop settings are applied only to shops in the requirement or committed
            // keys; a shop found only in these maps is skipped.
            shiftPatternMap[it]?.let { shiftPatterns ->
                mergeShiftPattern(it, shiftPatterns)
            }
            shopSettingMap[it]?.let { shopSetting -> upsertShopSettings(shopSetting) }
            // Each shop's committed shifts are written last, after its requirement, patterns and
            // settings.
            committedShiftEntityListMap[it]?.let { shiftEntityList -> upsert(shiftEntityList) }
        }
    }

    fun getCompanyShiftSettings(companyId: String): Flow<CompanyShiftSettingsEntity?>

    companion object {
        // The Unix epoch instant expressed at the JST offset. It is the same instant as the epoch,
        // so it compares as earlier than any real update time.
        private val DEFAULT_MIN: OffsetDateTime = OffsetDateTime.of(
            1970, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC
        ).withOffsetSameInstant(
            JST
        )
    }

}
