/*
 * Starts the application under Robolectric, which starts Koin, then asks Koin for every definition
 * under each type it is bound to and collects one line per failure. Definitions that take caller
 * parameters get values that sample builds from the classes in callerParameters, in the caller's
 * order. viewModelParameters wraps those values so a SavedStateHandle can also be found by type,
 * and TalkRoomViewModel and TalkRoomUseCase get hand-built lists instead. The single test fails
 * with the whole list, each line giving the type, its qualifier and the deepest cause in the
 * exception chain. callerParameters has to follow the call sites, because a parametrised
 * definition missing from it gets an empty parameter list.
 */
package jp.cytaro.firenze.di

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import jp.cytaro.firenze.coupon.feature.list.shop.CouponShopViewModel
import jp.cytaro.firenze.coupon.feature.list.shopsearch.CouponAllShopViewModel
import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.TimeUnitType
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import jp.cytaro.firenze.imgviewer.ImageViewerViewModel
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailViewModel
import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.autoinput.ShiftAutoInputConfigViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.confirm.ShiftConfirmViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.datejump.ShiftDateJumpViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.multi.ShiftInputMultiViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.ShiftScheduleInputViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.single.ShiftSingleInputViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.updateconfirm.ShiftUpdateConfirmViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomFragment
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel
import jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmArgument
import jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmViewModel
import jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel
import jp.cytaro.firenze.talk.talk_member_list.TalkMemberListUseCase
import jp.cytaro.firenze.talk.talk_member_list.TalkMemberListViewModel
import jp.cytaro.firenze.talk.talk_room.TalkRoomUseCase
import jp.cytaro.firenze.talk.talk_room.TalkRoomViewModel
import jp.cytaro.firenze.talksearch.TalkSearchSharedStateViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

/**
 * The Koin graph that ValvaTorApplication starts: every definition it holds (and every type it is
 * bound to) can be created; the failure lists each one that throws, with its root cause.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(KoinInternalApi::class)
class KoinGraphTest {

    @After
    fun tearDown() {
        // Koin refuses a second start, so the global context is cleared for the next test's
        // application.
        stopKoin()
    }

    /**
     * The parameter types each caller passes with parametersOf (the viewModel/get call sites in the
     * fragments and activities), in the caller's order; values are built by [sample].
     */
    private val callerParameters: Map<KClass<*>, List<KClass<*>>> = mapOf(
        AddTalkRoomViewModel::class to listOf(AddTalkRoomFragment.Argument::class),
        AddTalkRoomConfirmViewModel::class to listOf(AddTalkRoomConfirmArgument::class),
        CommittedShiftViewModel::class to listOf(FirebaseShopId::class),
        CouponAllShopViewModel::class to listOf(String::class),
        CouponShopViewModel::class to listOf(Int::class, String::class, String::class),
        HelpRecruitmentDetailViewModel::class to listOf(HelpRecruitmentId::class),
        HelpRecruitmentListViewModel::class to listOf(FirebaseShopId::class),
        ImageViewerViewModel::class to listOf(String::class),
        ShiftAutoInputConfigViewModel::class to listOf(FirebaseShopId::class),
        ShiftConfirmViewModel::class to listOf(FirebaseShopId::class, String::class, ShiftRequestRequirement.Define::class),
        ShiftDateJumpViewModel::class to listOf(FirebaseShopId::class),
        ShiftInputMultiViewModel::class to
            listOf(FirebaseShopId::class, ShiftRequestRequirement.Define::class, ShiftDate.RequestRequireDay::class),
        ShiftInputSelectableWorkTypeViewModel::class to
            listOf(ShiftRequest::class, ExtendedDuration::class, TimeUnitType::class, FirebaseShopId::class),
        ShiftInputNotSelectableWorkTypeViewModel::class to
            listOf(ShiftRequest::class, ExtendedDuration::class, TimeUnitType::class),
        ShiftListViewModel::class to listOf(FirebaseShopId::class),
        ShiftScheduleInputViewModel::class to listOf(ShiftDayOfWeek::class, ShopShiftSetting::class),
        ShiftSingleInputViewModel::class to listOf(ShiftRequestRequirement.Define::class, ShiftDate.RequestRequireDay::class),
        ShiftUpdateConfirmViewModel::class to listOf(ShiftRequestRequirement.Define::class),
        TalkMemberListUseCase::class to listOf(String::class),
        TalkMemberListViewModel::class to listOf(String::class),
        TalkRoomEditViewModel::class to listOf(UserTalkRoom::class),
        TalkSearchSharedStateViewModel::class to listOf(SavedStateHandle::class),
    )

    @Test
    fun everyDefinitionResolves() {
        /**
         * The result is unused; the call is made only for the application it creates.
         */
        ApplicationProvider.getApplicationContext<Application>() // ValvaTorApplication starts Koin
        val koin = GlobalContext.get()
        /**
         * The instance registry can hold more than one entry per definition, so distinct keeps
         * each beanDefinition once. The primary type and every secondary type are then resolved
         * with the definition's qualifier, so a definition bound to one interface is fetched
         * twice. Parameters always come from the primary type because both lookups build the same
         * definition. Walking the cause chain to its last element reports the innermost exception
         * rather than Koin's wrapper.
         */
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().flatMap { d ->
            (listOf(d.primaryType) + d.secondaryTypes).mapNotNull { type ->
                runCatching { koin.get<Any>(type, d.qualifier) { parameters(d.primaryType) } }.exceptionOrNull()
                    ?.let { e -> "${type.qualifiedName} ${d.qualifier ?: ""}: ${generateSequence(e) { it.cause }.last()}" }
            }
        }
        /**
         * The message reads "N definitions fail:" followed by one line per failure, and it is
         * shown only when the list is not empty.
         */
        assertTrue(failures.joinToString("\n", "${failures.size} definitions fail:\n"), failures.isEmpty())
    }

    /**
     * TalkRoomFragment's parameters for the talk room view model, which hands the formatter on to
     * TalkRoomUseCase; the rest from [callerParameters].
     */
    private fun parameters(type: KClass<*>): ParametersHolder {
        // The formatter appends " (left)" to a name, so "x" becomes "x (left)" and null becomes
        // "null (left)".
        val removedUserName = { name: String? -> "$name (left)" }
        return viewModelParameters(when (type) {
            // Five values in TalkRoomFragment's order: a sample profile, a shop string, a null, an
            // empty highlight list and the formatter.
            TalkRoomViewModel::class ->
                mutableListOf(sample(UserTalkRoomProfile::class), "shop", null, emptyList<HighlightElement>(), removedUserName)
            // TalkRoomUseCase takes only the formatter that the view model hands on.
            TalkRoomUseCase::class -> mutableListOf(removedUserName)
            else -> callerParameters[type].orEmpty().map { sample(it) }.toMutableList()
        })
    }

    /** Like Koin's Android view model parameters: a SavedStateHandle is handed out by type. */
    private fun viewModelParameters(values: MutableList<Any?>) = object : ParametersHolder(values) {
        // The cast to T cannot be checked because of erasure; only SavedStateHandle is answered by
        // type, and everything else falls back to the holder's normal lookup.
        @Suppress("UNCHECKED_CAST")
        override fun <T> getOrNull(clazz: KClass<*>): T? =
            if (clazz == SavedStateHandle::class) SavedStateHandle() as T else super.getOrNull(clazz)
    }

    /** A value of [k]: plain values for the basic types, else its first case or primary constructor. */
    private fun sample(k: KClass<*>): Any = when {
        // Every String parameter, ids included, gets the same value.
        k == String::class -> "id1"
        k == Long::class -> 1L
        k == Int::class -> 1
        k == Boolean::class -> true
        k == LocalDate::class -> LocalDate.of(2025, 4, 1)
        k == OffsetDateTime::class -> OffsetDateTime.of(2025, 4, 1, 9, 0, 0, 0, ZoneOffset.UTC)
        k == Instant::class -> Instant.EPOCH
        // Timestamp.now gives a different value on each run, which is fine because no test reads
        // it.
        k == Timestamp::class -> Timestamp.now()
        k == SavedStateHandle::class -> SavedStateHandle()
        // List and ArrayList parameters both get an empty ArrayList, and Map gets an empty map.
        k == List::class || k == ArrayList::class -> ArrayList<Any>()
        k == Map::class -> emptyMap<Any, Any>()
        // Enums take their first declared constant.
        k.java.isEnum -> k.java.enumConstants!!.first()
        // A Kotlin object is used as it is, since it has no constructor to call.
        k.objectInstance != null -> k.objectInstance!!
        // A sealed type takes its first listed subclass, recursing until it reaches a type that
        // can be built.
        k.isSealed -> sample(k.sealedSubclasses.first())
        else -> k.primaryConstructor!!.let { c ->
            c.callBy(c.parameters.filter { !it.isOptional }.associateWith { p ->
                if (p.type.isMarkedNullable) null else sample(p.type.classifier as KClass<*>)
            })
        }
    }
}
