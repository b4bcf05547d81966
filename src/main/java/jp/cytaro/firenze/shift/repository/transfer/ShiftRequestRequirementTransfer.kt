/*
 * Maps a shift request requirement from the API response to the stored entity, and from the stored
 * entity to the domain model. The API's Status and TimeUnitType enums are translated to their
 * entity counterparts on the way in. The model takes the entity's enum values unchanged. The model
 * result is either a Define carrying every field or NotDefine when no usable entity exists.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.entities.ShiftRequestRequirementStatus
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.repository.api.response.ShiftRequestRequirement
import jp.cytaro.firenze.shift.repository.api.response.ShiftRequestRequirement.Status
import jp.cytaro.firenze.shift.repository.api.response.TimeUnitType

import org.threeten.bp.OffsetDateTime

object ShiftRequestRequirementTransfer {
  /**
   * receivedAt defaults to the clock at each call, so converting a batch gives slightly different
   * stamps unless one value is passed in.
   */
  fun toEntity(
    srr: ShiftRequestRequirement,
    receivedAt: OffsetDateTime = OffsetDateTime.now()
  ): ShiftRequestRequirementEntity {
    // Start and end times are parsed via ExtendedLocalTime.from, and the !! throws if either parse
    // returns null.
    return ShiftRequestRequirementEntity(
      shiftRequestRequirementID = srr.id,
      companyID = srr.companyId,
      shopID = srr.shopId,
      fsShopID = srr.fsShopId,
      status = when(srr.status) {
        // Used as an expression, this when must cover every Status constant, so a new API status
        // won't compile until it gets a mapping here; the time-unit mapping below works the same
        // way.
        Status.ACCEPTING -> ShiftRequestRequirementStatus.ACCEPTING
        Status.EXPIRED_PREFERRED_DEADLINE -> ShiftRequestRequirementStatus.EXPIRED_PREFERRED_DEADLINE
        Status.EXPIRED_DEADLINE -> ShiftRequestRequirementStatus.EXPIRED_DEADLINE
      },
      startAcceptDate = srr.startAcceptDate,
      preferredDeadlineDate = srr.preferredDeadlineDate,
      deadlineDate = srr.deadlineDate,
      startDate = srr.startDate,
      endDate = srr.endDate,
      startTime = ExtendedLocalTime.from(srr.startTime)!!,
      endTime = ExtendedLocalTime.from(srr.endTime)!!,
      timeUnitType = when(srr.timeUnitType) {
        // Each API unit maps to the entity unit of the same length, e.g. _15MIN to TUT_15MIN. The
        // entity enum is written fully qualified because its simple name clashes with the imported
        // API TimeUnitType.
        TimeUnitType._5MIN -> jp.cytaro.firenze.entities.TimeUnitType.TUT_5MIN
        TimeUnitType._15MIN -> jp.cytaro.firenze.entities.TimeUnitType.TUT_15MIN
        TimeUnitType._30MIN -> jp.cytaro.firenze.entities.TimeUnitType.TUT_30MIN
        TimeUnitType._1HOUR -> jp.cytaro.firenze.entities.TimeUnitType.TUT_1HOUR
      },
      enableShiftPattern = srr.enableShiftPattern,
      createdAt = srr.createdAt,
      updatedAt = srr.updatedAt,
      receivedAt = receivedAt,
      deletedAt = srr.deletedAt
    )
  }

  /**
   * The model and the imported API response class share the name ShiftRequestRequirement, so the
   * model type is fully qualified.
   */
  fun toModel(shiftRequestRequirementEntity: ShiftRequestRequirementEntity?): jp.cytaro.firenze.shift.model.ShiftRequestRequirement {
    // The safe call folds two cases into one test: a null entity gives null, which is not false,
    // and an entity whose isEmpty() is true both go to NotDefine. Only a non-null, non-empty
    // entity reaches Define, and the smart cast allows direct field access there.
    return if(shiftRequestRequirementEntity?.isEmpty() == false) {
      // Copies fields one to one, except that fsShopID is wrapped in FirebaseShopId and
      // enableShiftPattern becomes useShiftPattern.
      jp.cytaro.firenze.shift.model.ShiftRequestRequirement.Define(
        shiftRequestRequirementID = shiftRequestRequirementEntity.shiftRequestRequirementID,
        companyID = shiftRequestRequirementEntity.companyID,
        shopID = shiftRequestRequirementEntity.shopID,
        fsShopID = FirebaseShopId(shiftRequestRequirementEntity.fsShopID),
        status = shiftRequestRequirementEntity.status,
        startAcceptDate = shiftRequestRequirementEntity.startAcceptDate,
        preferredDeadlineDate = shiftRequestRequirementEntity.preferredDeadlineDate,
        deadlineDate = shiftRequestRequirementEntity.deadlineDate,
        startDate = shiftRequestRequirementEntity.startDate,
        endDate = shiftRequestRequirementEntity.endDate,
        startTime = shiftRequestRequirementEntity.startTime,
        endTime = shiftRequestRequirementEntity.endTime,
        timeUnitType = shiftRequestRequirementEntity.timeUnitType,
        useShiftPattern = shiftRequestRequirementEntity.enableShiftPattern,
        createdAt = shiftRequestRequirementEntity.createdAt,
        updatedAt = shiftRequestRequirementEntity.updatedAt,
        deletedAt = shiftRequestRequirementEntity.deletedAt,
        receivedAt = shiftRequestRequirementEntity.receivedAt
      )
    } else {
      jp.cytaro.firenze.shift.model.ShiftRequestRequirement.NotDefine
    }
  }
}
