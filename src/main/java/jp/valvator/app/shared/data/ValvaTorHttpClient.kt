/*
 * Builds a single Ktor HttpClient on the OkHttp engine that decodes JSON bodies with
 * ApiClient.JSON_DEFAULT and logs traffic through println. Full request and response bodies are
 * logged only when BuildKonfig.FLAVOR is "development"; with FLAVOR set to "production", logging
 * is off. Each instance creates its own client.
 */
package jp.valvator.app.shared.data

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json

import jp.valvator.app.shared.BuildKonfig
import jp.valvator.app.shared.data.information.infrastructure.ApiClient

class ValvaTorHttpClient {
    val client = HttpClient(OkHttp) {
        install(ContentNegotiation) {
            json(ApiClient.JSON_DEFAULT)
        }
        install(Logging) {
            level = if (BuildKonfig.FLAVOR == "development") {
                LogLevel.BODY
            } else {
                LogLevel.NONE
            }
            logger = object : Logger {
                override fun log(message: String) {
                    println(message)
                }
            }
        }
    }
}
