/*
 * Registers Koin singletons for the QR feature: the QR API and a QrRepository built from two
 * injected dependencies.
 */
package jp.cytaro.firenze.qr

import jp.cytaro.firenze.di.initQrDefaultApi
import jp.cytaro.firenze.qr.repository.QrRepository

import org.koin.core.module.Module

fun Module.qr(usesStubAPIServer: Boolean) {
    single { initQrDefaultApi(get(), usesStubAPIServer) }
    single { QrRepository(get(), get()) }
}
