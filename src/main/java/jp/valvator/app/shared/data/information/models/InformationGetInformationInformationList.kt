/*
 * Holds one decoded page of information entries together with the page numbers reported in the
 * JSON.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required when decoding, since none has a default.
 */
@Serializable
data class InformationGetInformationInformationList(
    @SerialName(value = "information_list")
    val informationList: List<InformationGetInformationInformation>,

    @SerialName(value = "last_page")
    val lastPage: Int,

    @SerialName(value = "current_page")
    val currentPage: Int
)
