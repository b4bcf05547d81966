package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * - note ノート - star スター - task タスク - account 口座 - coupon コーポン - external_worker 外部ワーカー - shift 勤怠実績 or シフト - simple_application 汎用申請 - invalidation_hq_pre_approved 無効化本社事前承認 - bonus ミニボーナス 
 *
 * Values: note,star,task,account,coupon,externalWorker,shift,simple_application,invalidation_hq_pre_approved,mini_bonus,unknown
 */
enum class FeatureType(val value: kotlin.String){

    @Json(name = "note")
    note("note"),

    @Json(name = "star")
    star("star"),

    @Json(name = "task")
    task("task"),

    @Json(name = "account")
    account("account"),

    @Json(name = "coupon")
    coupon("coupon"),

    @Json(name = "external_worker")
    externalWorker("external_worker"),

    @Json(name = "shift")
    shift("shift"),

    @Json(name = "simple_application")
    simple_application("simple_application"),

    @Json(name = "invalidation_hq_pre_approved")
    invalidation_hq_pre_approved("invalidation_hq_pre_approved"),

    /**
     * The wire name "bonus" differs from value "mini_bonus", so toString returns "mini_bonus", not
     * the JSON name. Keep both when renaming.
     */
    @Json(name = "bonus")
    mini_bonus("mini_bonus"),

    unknown("");

    /**
     * Returns [value] instead of the enum constant name.
     */
    override fun toString(): String = value

}
