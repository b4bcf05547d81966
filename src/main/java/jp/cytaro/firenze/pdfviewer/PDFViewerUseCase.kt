/*
 * Turns a Uri into a Flow of PDFInput results for a PDF viewer. Content and file Uris are opened
 * directly through the ContentResolver inside a liveData builder, which is then converted to a
 * Flow. Any other Uri follows the auth flow: each auth value keys a cache lookup, and the cached
 * local file is opened. When the cache gives no local URI, an OkHttp request on the original uri
 * is tried instead. On that path, failures are reported as PDFInput.NotFound rather than thrown,
 * and both paths share the top-level getParcelFileDescriptor helper.
 */
package jp.cytaro.firenze.pdfviewer

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import jp.cytaro.firenze.entities.CacheOwner
import jp.cytaro.firenze.ext.getDisplayName
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CacheRepositoryContract

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

class PDFViewerUseCase(
    private val authRepository: AuthRepository,
    private val fileCacheRepository: CacheRepositoryContract
) {

    /**
     * Founded hands the collector an already open stream to read; NotFound means no stream could
     * be opened.
     */
    sealed interface PDFInput {
        data class Founded(val inputStream: InputStream) : PDFInput
        data object NotFound : PDFInput
    }

    /**
     * Makes a blocking OkHttp call on the calling thread. Only IOException is caught, and a
     * response without a body also yields null.
     */
    private fun getURLConnectionInputStream(uri: Uri): InputStream? {
        val client = OkHttpClient()
        val request = Request.Builder().url(uri.toString()).build()
        return try {
            client.newCall(request).execute().body?.byteStream()
        } catch (e: IOException) {
            null
        }
    }

    fun getPDFInputStream(
        uri: Uri,
        appContext: Context,
        coroutineContext: CoroutineContext
    ): Flow<PDFInput> {
        // Checking treeCount first skips building the message, including the getDisplayName
        // lookup, when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("getPDFInputStream: uri=$uri, displayName=${uri.getDisplayName(appContext)}")
        }
        // Only the content and file schemes count as local; every other scheme, including a null
        // one, takes the cache and network path.
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE -> {
                getLocalPDFInputStream(coroutineContext, appContext, uri).map {
                    if (null == it) {
                        PDFInput.NotFound
                    } else {
                        PDFInput.Founded(it)
                    }
                }.asFlow()
            }

            else -> {
                getNetworkPDFInputStream(uri, appContext, coroutineContext)
            }
        }
    }

    private fun getLocalPDFInputStream(
        coroutineContext: CoroutineContext,
        appContext: Context,
        uri: Uri
    ): LiveData<InputStream?> {
        // The block runs with IO added to the caller's context. When no descriptor opens, nothing
        // is emitted, so the converted flow produces no value at all.
        return liveData(context = coroutineContext + Dispatchers.IO) {
            val fd: ParcelFileDescriptor? = getParcelFileDescriptor(appContext, uri)

            if (null != fd) {
                // AutoCloseInputStream ties the descriptor to the stream, so closing the stream
                // also releases the descriptor.
                val input = ParcelFileDescriptor.AutoCloseInputStream(fd)
                emit(input)
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("fd is null.")
                }
            }
        }
    }

    private fun getNetworkPDFInputStream(
        uri: Uri,
        appContext: Context,
        coroutineContext: CoroutineContext
    ): Flow<PDFInput> {
        // Null auth values are dropped. transformLatest cancels the previous cache flow whenever
        // new auth info arrives, so only the latest auth's cache entry is followed. A null entry
        // or a missing localURI becomes null in the next map.
        return authRepository.getAuthInfoFlow()
            .filterNotNull()
            .transformLatest { authInfo ->
                emitAll(
                    fileCacheRepository.getWithFlow(
                        CacheOwner(
                            authInfo = authInfo,
                            originalURI = uri.toString()
                        ), coroutineContext
                    )
                )
            }
            .map { it?.localURI?.let { it1 -> Uri.parse(it1) } }
            .map {
                // A non-null Uri here points to the cached local copy, which is opened through the
                // ContentResolver like a local file.
                if (null != it) {
                    val fd: ParcelFileDescriptor? = getParcelFileDescriptor(appContext, it)
                    if (null != fd) {
                        PDFInput.Founded(ParcelFileDescriptor.AutoCloseInputStream(fd))
                    } else {
                        PDFInput.NotFound
                    }
                } else {
                    // No cached file: load the PDF directly from the original uri.
                    if (Timber.treeCount() > 0) {
                        Timber.w("DL failure. Try to load uri=$uri")
                    }
                    // This blocking request runs on the IO dispatcher, because the flowOn below
                    // applies to every upstream operator, including these maps.
                    val network = getURLConnectionInputStream(uri)
                    if (null != network) {
                        if (Timber.treeCount() > 0) {
                            Timber.d("Load success uri=$uri")
                        }
                        PDFInput.Founded(network)
                    } else {
                        if (Timber.treeCount() > 0) {
                            Timber.w("Load failure uri=$uri.")
                        }
                        PDFInput.NotFound
                    }
                }
            }.flowOn(Dispatchers.IO)
    }
}

/**
 * Opens the Uri read-only. Only FileNotFoundException becomes null; any other exception from
 * openFileDescriptor reaches the caller.
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal fun getParcelFileDescriptor(
    appContext: Context,
    uri: Uri
): ParcelFileDescriptor? {
    val contentResolver = appContext.contentResolver
    Timber.d("WebView PDF: URL = $uri")
    return try {
        contentResolver.openFileDescriptor(uri, "r")
    } catch (e: FileNotFoundException) {
        null
    }
}
