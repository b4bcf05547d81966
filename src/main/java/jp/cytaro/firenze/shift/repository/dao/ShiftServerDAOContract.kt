/*
 * Declares the suspend shift server operations that ShiftServerDAO implements. In that
 * implementation, reads report failure as null or as an Error result. Add and update return a
 * ShiftRequest and declare IOException for Java callers.
 */
package jp.cytaro.firenze.shift.repository.dao

import java.io.IOException

import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.shift.repository.api.param.ShiftRequestParam
import jp.cytaro.firenze.shift.repository.api.response.RequestDaysResponse
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.ShiftRequest

import org.threeten.bp.OffsetDateTime

/**
 * Four return types are classes nested in ShiftServerDAO, so this interface cannot compile without
 * that implementation class.
 */
interface ShiftServerDAOContract {

    suspend fun getShiftRequest(
        auth: Authentication,
        shopID: String,
    ): ShiftRequest?

    @Throws(IOException::class)
    suspend fun updateShiftRequest(
        auth: Authentication,
        shiftRequestID: Long,
        firebaseShopId: String,
        comment: String,
        shiftRequestList: List<ShiftRequestParam>,
    ): ShiftRequest

    @Throws(IOException::class)
    suspend fun addShiftRequest(
        auth: Authentication,
        firebaseShopId: String,
        comment: String,
        shiftRequestRequirementEntity: ShiftRequestRequirementEntity,
        shiftRequestList: List<ShiftRequestParam>,
    ): ShiftRequest

    /**
     * Returns the server response type directly rather than an entity.
     */
    suspend fun getRequestDays(
        auth: Authentication,
        shopID: String,
    ): RequestDaysResponse?

    suspend fun getCommittedShiftList(
        auth: Authentication,
        shopID: String,
        lastUpdatedAt: OffsetDateTime?,
        isJurisdiction: Boolean?,
    ): List<CommittedShiftEntity>?

    suspend fun getCurrentShiftRequestRequirement(
        auth: Authentication,
        shopID: String,
        isJurisdiction: Boolean?,
    ): ShiftRequestRequirementEntity?

    suspend fun getAllSettings(
        auth: Authentication,
        shopID: String,
        isJurisdiction: Boolean?,
    ): ShiftServerDAO.AllSettingsResult

    /**
     * There is no date parameter because the implementation queries the current day.
     */
    suspend fun getEntireShiftPdfsDayOfWeek(
        auth: Authentication,
        companyID: String,
        firebaseShopId: String,
    ): ShiftServerDAO.EntireShiftDayOfWeekResult

    suspend fun getDailyEntireShiftPdf(
        auth: Authentication,
        companyID: String,
        fsShopID: String,
        date: String
    ): ShiftServerDAO.DailyEntireShiftPdfResponseResult

    /**
     * endData is the end of the range and is passed through unchanged with startDate.
     */
    suspend fun getWeeklyEntireShiftPdf(
        auth: Authentication,
        companyID: String,
        fsShopID: String,
        startDate: String,
        endData: String
    ): ShiftServerDAO.WeeklyEntireShiftPdfResponseResult
}
