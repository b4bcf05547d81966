/*
 * Groups a format version, an environment name and web application configs.
 */
package jp.cytaro.firenze.entities

data class Configs(
    val formatVersion: Int,
    val environment: String,
    val webApplications: List<WebApplicationConfig>
)
