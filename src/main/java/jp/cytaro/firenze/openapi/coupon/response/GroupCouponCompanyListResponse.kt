/*
 * Moshi-mapped reply for group coupon companies, sorted into three groups: the company belonged
 * to, companies shown above the rest, and all others; the data block defaults to null.
 */
package jp.cytaro.firenze.openapi.coupon.response

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class GroupCouponCompanyListResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "data")
    val data: CompaniesData? = null
) {
    data class CompaniesData(
        @Json(name = "companies")
        val companies: Companies
    )
    data class Companies(
        @Json(name = "belong_company")
        val belongCompany: Company,
        @Json(name = "show_above_other_companies")
        val showAboveOtherCompanies: List<Company>,
        @Json(name = "other_companies")
        val otherCompanies: List<Company>
    ) {
        /**
         * Each company is an id-and-name pair, and both are non-null strings.
         */
        data class Company(
            @Json(name = "company_id")
            val companyId: String,
            @Json(name = "name")
            val name: String
        )
    }
}
