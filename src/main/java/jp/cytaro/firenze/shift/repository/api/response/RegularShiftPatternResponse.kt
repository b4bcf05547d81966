/*
 * Describes one regular shift pattern with id, name, abbreviation, and start and end times kept as
 * strings.
 */
package jp.cytaro.firenze.shift.repository.api.response

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegularShiftPatternResponse (
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "abbreviation")
    val abbreviation: String,
    @Json(name = "start_work_time")
    val startWorkTime: String,
    @Json(name = "end_work_time")
    val endWorkTime: String
) : Parcelable
