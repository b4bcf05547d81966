/*
 * Factories for the stage lambdas of three flows. Each returns a lambda whose type fits flow { },
 * onEach, transformLatest or a later per-value stage, and that lambda only builds a small helper
 * bound to the view model and invokes it. A new helper is created on every invocation, so nothing
 * is kept between emissions here; any state lives in the view model. The message flow is typed
 * with CreateTalkRoomUseCase.Result, while the entry and delete flows pass Any? downstream.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.feature.help.detail.action.ClickPdf
import jp.cytaro.firenze.shift.usecase.help.ArchiveTalkRoomUseCase
import jp.cytaro.firenze.shift.usecase.help.CreateTalkRoomUseCase
import kotlinx.coroutines.flow.FlowCollector

/*
 * The steps of the flows handleUiActionLambda builds for the message, entry and delete actions:
 * one Unit starts the chain, progress is shown, the use case runs, its result becomes dialogs,
 * detail updates or navigation, and progress is hidden again.
 */

/**
 * Downloads the PDF of the action and hands it to the PDF dialog.
 */
internal fun handleUiActionPdf(model: HelpRecruitmentDetailViewModel, action: ClickPdf): Boolean =
    LoadPdfAndShow(model, action)()

internal fun messageSource(): suspend FlowCollector<Unit>.() -> Unit = { UnitEmitter()(this) }

internal fun messageOnEach(model: HelpRecruitmentDetailViewModel): suspend (Unit) -> Unit =
    { ShowProgressEmitter(model)(it) }

/**
 * The helper gets the downstream collector, so it emits the CreateTalkRoomUseCase.Result values
 * that the next two stages receive.
 */
internal fun messageLatest(
    model: HelpRecruitmentDetailViewModel,
): suspend FlowCollector<CreateTalkRoomUseCase.Result>.(Unit) -> Unit =
    { CreateTalkRoomFlowCollector(model)(this, it) }

internal fun messageOnResult(model: HelpRecruitmentDetailViewModel): suspend (CreateTalkRoomUseCase.Result) -> Unit =
    { CreateTalkRoomResultHandler(model).handle(it) }

/**
 * Also takes a CreateTalkRoomUseCase.Result, which it hands to the hide-progress helper.
 */
internal fun messageDone(model: HelpRecruitmentDetailViewModel): suspend (CreateTalkRoomUseCase.Result) -> Unit =
    { HideProgressEmitter(model)(it) }

internal fun entryHelpSource(): suspend FlowCollector<Unit>.() -> Unit = { EmitUnitToCollector()(this) }

internal fun entryHelpOnEach(model: HelpRecruitmentDetailViewModel): suspend (Unit) -> Unit =
    { EmitShowProgress(model)(it) }

internal fun entryHelpLatest(model: HelpRecruitmentDetailViewModel): suspend FlowCollector<Any?>.(Unit) -> Unit =
    { EntryHelpRecruitmentFlowCollector(model)(this, it) }

/**
 * The entry flow's only result stage. The value goes straight to the hide-progress helper without
 * a cast.
 */
internal fun entryHelpOnResult(model: HelpRecruitmentDetailViewModel): suspend (Any?) -> Unit =
    { EmitHideProgress(model)(it) }

internal fun deleteTalkRoomSource(): suspend FlowCollector<Unit>.() -> Unit = { EmitUnitToCollectorAlt()(this) }

internal fun deleteTalkRoomOnEach(model: HelpRecruitmentDetailViewModel): suspend (Unit) -> Unit =
    { EmitShowProgressAlt(model)(it) }

/**
 * Declared as Any?, yet both stages after it cast each value to ArchiveTalkRoomUseCase.Result.
 */
internal fun deleteTalkRoomLatest(model: HelpRecruitmentDetailViewModel): suspend FlowCollector<Any?>.(Unit) -> Unit =
    { ArchiveTalkRoomFlowCollector(model)(this, it) }

/**
 * The upstream carries only ArchiveTalkRoomUseCase.Result; any other value throws
 * ClassCastException here.
 */
internal fun deleteTalkRoomOnResult(model: HelpRecruitmentDetailViewModel): suspend (Any?) -> Unit =
    { HandleArchiveResult(model)(it as ArchiveTalkRoomUseCase.Result) }

internal fun deleteTalkRoomDone(model: HelpRecruitmentDetailViewModel): suspend (Any?) -> Unit =
    { EmitHideProgressOnResult(model)(it as ArchiveTalkRoomUseCase.Result) }
