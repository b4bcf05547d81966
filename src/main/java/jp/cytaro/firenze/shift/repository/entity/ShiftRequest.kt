/*
 * Holds a user's shift request: header fields such as IDs, status, comment and timestamps, plus
 * the list of submitted shifts. The secondary constructor builds one from a ShiftRequestBody and a
 * list by copying every body field and attaching the list. getShiftRequestBody goes the other way
 * and copies the same fields back into a new ShiftRequestBody, dropping the list. A request can be
 * split into body and list and then rebuilt through that constructor.
 */
package jp.cytaro.firenze.shift.repository.entity

import org.threeten.bp.OffsetDateTime

/**
 * シフト希望
 *
 * @property submittedShiftEntityList 提出シフト一覧
 *
 * @see ShiftRequestBody
 * @see SubmittedShiftEntity
 */
data class ShiftRequest(
    val shiftRequestID: Long,
    val companyID: String,
    val shopID: Long,
    val fsShopID: String,
    val userID: Long,
    val fsUserID: String,
    val status: ShiftRequestStatus,
    val shiftRequestRequirementID: Long,
    val submittedShiftEntityList: List<SubmittedShiftEntity>,
    val comment: String,
    val createdAt: OffsetDateTime,
    val updatedAt: OffsetDateTime,
    val deletedAt: OffsetDateTime?,
    val receivedAt: OffsetDateTime
) {
    /**
     * Shared default instance for callers that need a ShiftRequest before real data exists.
     */
    companion object {
        /**
         * Built from ShiftRequestBody.EMPTY with no submitted shifts, so every header value comes
         * from that body's empty instance.
         */
        val EMPTY: ShiftRequest = ShiftRequest(
            ShiftRequestBody.EMPTY,
            emptyList()
        )
    }

    /**
     * @param body 設定したいリクエストボディ
     * @param list 設定したい提出シフト一覧
     */
    constructor(body: ShiftRequestBody, list: List<SubmittedShiftEntity>) : this(
        shiftRequestID = body.getShiftRequestID(),
        companyID = body.getCompanyID(),
        shopID = body.getShopID(),
        fsShopID = body.getFsShopID(),
        userID = body.getUserID(),
        fsUserID = body.getFsUserID(),
        status = body.getStatus(),
        shiftRequestRequirementID = body.getShiftRequestRequirementID(),
        submittedShiftEntityList = list,
        comment = body.getComment(),
        createdAt = body.getCreatedAt(),
        updatedAt = body.getUpdatedAt(),
        deletedAt = body.getDeletedAt(),
        receivedAt = body.getReceivedAt()
    )

    /**
     * リクエストボディ(submittedShiftEntityListを除いたデータ)を取得する
     *
     * @return リクエストボディ
     */
    fun getShiftRequestBody(): ShiftRequestBody = ShiftRequestBody(
        shiftRequestID = this.shiftRequestID,
        companyID = this.companyID,
        shopID = this.shopID,
        fsShopID = this.fsShopID,
        userID = this.userID,
        fsUserID = this.fsUserID,
        status = this.status,
        shiftRequestRequirementID = this.shiftRequestRequirementID,
        comment = this.comment,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        deletedAt = this.deletedAt,
        receivedAt = this.receivedAt
    )
}
