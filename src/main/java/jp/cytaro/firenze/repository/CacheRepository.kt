/*
 * Keeps downloaded remote files in a local directory and records them through cacheDao, giving
 * callers the resulting CacheFile as LiveData (get) or as a Flow (getWithFlow). Both entry points
 * first look up the DAO row for the owner's originalURI. If that row's local file still exists,
 * they reuse it and refresh its usage time; otherwise, on refresh, or on any error, they fall
 * through to getImpl. getImpl downloads with getFromHttp, stores the row, and runs compactCache
 * when the DAO-reported total exceeds cacheSize, sparing the file just fetched. Blocking network
 * and DAO work runs on Dispatchers.IO, and LiveData sources are attached on Dispatchers.Main.
 */
package jp.cytaro.firenze.repository

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import jp.cytaro.firenze.entities.CacheFile
import jp.cytaro.firenze.entities.CacheOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.coroutines.CoroutineContext

/**
 * ダウンロードしたコンテンツをローカルにキャッシュするリポジトリクラス。
 */
class CacheRepository(
        internal val  cacheDao: CacheDao,
        private val cacheDir: File,
        private var cacheSize: Long = 200 * 1024 * 1024
                                               ): CacheRepositoryContract {

    /**
     * One client per repository instance, shared by every download this repository makes.
     */
    private val client: OkHttpClient = OkHttpClient()



    /**
     * 指定されたパスからダウンロードしてファイルを作成し、CacheFileオブジェクトを返す。
     *
     * 目的のファイルをダウンロードできた場合(resultCacheFileのlocalPathに値あり)とダウンロードできなかった場合(resultCacheFileのlocalPathにnullあり)がある。
     *
     */
    private fun getFromHttp(cacheOwner: CacheOwner): CacheFile {

        // The treeCount guard skips building the log string when no Timber tree is planted; the
        // same pattern repeats throughout.
        if(Timber.treeCount() > 0) { Timber.d("getFromHttp called: cacheOwner=$cacheOwner") }


        val request = Request.Builder()
                .url(cacheOwner.originalURI)
                .build()

        // For example, a URI ending in /img.png maps to "<40 hex chars>/img.png". Different URIs
        // with the same file name therefore land in different directories.
        val relativePathFromCacheDir = getRelativeFilePath(cacheOwner.originalURI)



        // Every failure below is caught, so callers always get a CacheFile; on failure its
        // localURI, hash and size are null.
        try {

            // localファイルの親ディレクトリを確認
            val localFile = File(cacheDir, relativePathFromCacheDir)
            val localParentDir = localFile.parentFile

            // Because && binds tighter than ||, mkdirs is tried only when the parent directory is
            // missing. A null parent, or a failed mkdirs, aborts the download.
            if(localParentDir == null || !localParentDir.exists() && !localParentDir.mkdirs()) {
                throw IOException("parentDir error. parent=$localParentDir")
            }

            // ダウンロード開始
            if(Timber.treeCount() > 0) { Timber.d("download start: cacheOwner=$cacheOwner") }

            // execute blocks the calling thread, so getFromHttp must only be called from IO
            // contexts, as both getImpl variants do.
            val response = client.newCall(request).execute()

            if(!response.isSuccessful) {
                response.close()
                throw IOException("http status error. code=${response.code}")
            }

            // The sink creates or truncates the file before the body is read. A response with a
            // null body therefore leaves an empty file whose recorded size is 0.
            localFile.sink().buffer().use { sink ->
                response.body?.source()?.let { source ->
                    sink.writeAll(source)
                }
            }

            localFile.setReadable(true)

            if(Timber.treeCount() > 0) { Timber.d("download finished: cacheOwner=$cacheOwner") }


            val localUri = Uri.fromFile(localFile)

            // The size comes from the written file, and compactCache later subtracts this number
            // from the running total.
            return CacheFile(cacheOwner, localUri, localUri.toHash(), localFile.length())


        } catch(exception: Throwable) {

            if(Timber.treeCount() > 0) { Timber.w(exception, "get error occurred: cacheOwner=$cacheOwner") }

        }

        // 例外発生時のresultCacheFile
        return CacheFile(cacheOwner, null, null, null)
    }



    /**
     * 引数に指定されたオブジェクトの内容をもとに、キャッシュの作成・更新処理をするメソッド。
     * キャッシュが破棄されることがあるため、処理の流れとしては一旦DBをみて2重にダウンロードが発生しないようにする。
     *
     * ダウンロードが成功した場合とエラーになった場合の両方に対応
     *
     * @param cacheOwner キャッシュする元になるオブジェクト
     * @param coroutineContext context(=処理をするスレッド)
     * @param refresh 強制的にForceする場合にtrueを指定
     * @return CacheFile型のオブジェクトをラップするLiveData、DB上到達可能な最新のデータを返す
     */
    override fun get(cacheOwner: CacheOwner, coroutineContext: CoroutineContext, refresh: Boolean): LiveData<CacheFile> {


        /**
         * ダウンロード、ファイル保存などのIO用
         */
        val ioContext = coroutineContext + Dispatchers.IO

        /**
         * UI更新用
         */
        val mainContext = coroutineContext + Dispatchers.Main


        val mediatorLiveData = MediatorLiveData<CacheFile>()

        // The scope is built from the caller's context plus Dispatchers.IO, so a Job in that
        // context also cancels this work.
        val scope = CoroutineScope(ioContext)

        scope.launch {

            if(Timber.treeCount() > 0) { Timber.d("CacheRepository#get called: cacheOwner=$cacheOwner, refresh=$refresh") }



            // 1. refresh=True（強制ダウンロードケース)
            val newSource = if (refresh) {

                if(Timber.treeCount() > 0) { Timber.v("1.refresh") }

                getImpl(cacheOwner, coroutineContext)
            } else {



                // The DAO lookup is keyed only by originalURI. Only a row whose file still exists
                // on disk avoids a new download.
                val cacheFileFromDB = cacheDao.getByCacheOwner(cacheOwner.originalURI)
                if(cacheFileFromDB == null) {
                    if (Timber.treeCount() > 0) { Timber.v("2-1.get from DB but null.") }

                    getImpl(cacheOwner, ioContext)
                } else {
                    val localPath = cacheFileFromDB.localURI
                    try {
                        if(localPath == null) {
                            if (Timber.treeCount() > 0) { Timber.v("2-2-2.get from DB then found but localURI = null") }

                            getImpl(cacheOwner, ioContext)
                        } else {

                            // toFile throws for a URI without the file scheme. The catch below
                            // then treats that case like a missing file and downloads again.
                            val file = Uri.parse(localPath).toFile()

                            if(file.exists())  {
                                if (Timber.treeCount() > 0) { Timber.v("2-2-1-1.get from DB then found.") }



                                // usedAtを更新
                                cacheFileFromDB.copy().updateUse().apply {
                                    // The usage time is written from an updated copy of the row,
                                    // which keeps this entry from being chosen early by
                                    // compactCache.
                                    cacheDao.updateUsedAt(this.originalURI, this.usedAtMilli, this.usedAtText)
                                }



                                // from DB
                                cacheDao.getLiveDataByCacheOwner(cacheOwner)

                            } else {
                                if (Timber.treeCount() > 0) { Timber.v("2-2-1-2.get from DB then found but localURI:$localPath not exist.") }



                                getImpl(cacheOwner, ioContext)

                            }
                        }
                    } catch (exception: Throwable) {
                        if (Timber.treeCount() > 0) { Timber.w(exception, "2-2-3.get failed. cacheOwner.originalURI=${cacheOwner}.originalURI,cacheFile=${cacheFileFromDB},localURI=${localPath}") }

                        getImpl(cacheOwner, ioContext)
                    }
                }

            }


            // When newSource comes from getImpl, its value is usually still null here, because
            // getImpl attaches its DAO source asynchronously.
            if (Timber.treeCount() > 0) { Timber.d("source.value = ${newSource.value}") }

            // UIスレッドで新しいソースを追加
            val mainScope = CoroutineScope(mainContext)
            mainScope.launch {
                // addSource must run on the main thread, which is why mainContext is used. Each
                // value of the chosen source is forwarded to the returned LiveData.
                mediatorLiveData.addSource(newSource) {
                    mediatorLiveData.postValue(it)
                }
            }
        }



        return mediatorLiveData
    }

    /**
     * Emits exactly one value per collection, and all work runs on Dispatchers.IO because of
     * flowOn.
     */
    override fun getWithFlow(cacheOwner: CacheOwner, coroutineContext: CoroutineContext, refresh: Boolean): Flow<CacheFile?> {
        return flow {

            try {
                // 1. refresh=True（強制ダウンロードケース)
                if (refresh) {
                    if(Timber.treeCount() > 0) { Timber.v("1.refresh") }

                    this.emit(getImpl(cacheOwner))
                } else {


                    val cacheFileFromDB = cacheDao.getByCacheOwner(cacheOwner.originalURI)


                    val localPathOrNull = cacheFileFromDB?.localURI

                    // A missing row and a row with a null localURI are handled alike: both trigger
                    // a download.
                    val flowSource = if(localPathOrNull == null) {
                            if (Timber.treeCount() > 0) { Timber.v("2-1.get from DB but null.") }

                            getImpl(cacheOwner)
                    } else if(Uri.parse(localPathOrNull).toFile().exists()) {
                                if (Timber.treeCount() > 0) { Timber.v("2-2-1-1.get from DB then found.") }


                        // ローカルにキャッシュが存在するのでこれをそのまま使う（useAt更新)
                        cacheFileFromDB!!.copy().updateUse().apply {
                            // The row is re-read afterwards, so the emitted object carries the
                            // updated usage time.
                            cacheDao.updateUsedAt(this.originalURI, this.usedAtMilli, this.usedAtText)
                        }

                        // 最新の状態を取得して取得
                        this.emit(cacheDao.getCacheOwnerImpl(cacheOwner.companyKey, cacheOwner.authUID, cacheOwner.originalURI))
                        // Returning early skips the shared emit below, since this branch has
                        // already emitted.
                        return@flow

                    } else {

                        if (Timber.treeCount() > 0) { Timber.v("2-2-1-2.get from DB then found but localURI:${localPathOrNull} not exist.") }

                        getImpl(cacheOwner)
                    }



                    // The value can be null, because getImpl returns whatever upsertWithCache
                    // yields.
                    this.emit(flowSource)

                }
            } catch (exception: Throwable) {
                // 失敗した場合はダウンロードし直す
                this.emit(getImpl(cacheOwner))
            }
        }.flowOn(Dispatchers.IO)
    }



    /**
     * ファイルから形成したLocalCacheFileをDBに保存したものを返却するメソッド
     */
    private suspend fun getImpl(cacheOwner: CacheOwner): CacheFile? = withContext(Dispatchers.IO) {


        val cacheFile = getFromHttp(cacheOwner)


        // The row is stored even when the download failed, so later lookups see a null localURI
        // and download again.
        val cacheFileFromDB = cacheDao.upsertWithCache(cacheFile, cacheOwner)

        // キャッシュ圧縮
        val cacheSize = cacheDao.getCacheSize().toLong()
        // For example, with the default limit of 200*1024*1024 = 209,715,200 bytes, a total of
        // 210,000,000 triggers compaction.
        if(cacheSize > this@CacheRepository.cacheSize) {
            // The fresh CacheFile is passed as doNotRemove, so compaction cannot delete what was
            // just downloaded.
            compactCache(cacheSize , listOf<CacheFile>(cacheFile) )
        }

        cacheFileFromDB
    }

    /**
     * ファイルから形成したLocalCacheFileをDBに保存したものを返却するメソッド
     */
    private fun getImpl(cacheOwner: CacheOwner, coroutineContext: CoroutineContext): LiveData<CacheFile> {

        /**
         * ダウンロード、ファイル保存などのIO用
         */
        val ioContext = coroutineContext + Dispatchers.IO

        /**
         * UI更新用
         */
        val mainContext = coroutineContext + Dispatchers.Main

        val mediatorLiveData = MediatorLiveData<CacheFile>()
        val ioScope = CoroutineScope(ioContext)
        val mainScope = CoroutineScope(mainContext)
        // The mediator is returned at once and is filled only after the download, the upsert and
        // any compaction have finished.
        ioScope.launch {
            // IOスレッドで実行して、新しいソースを作成

            val cacheFile = getFromHttp(cacheOwner)


            val cacheFileFromDB = cacheDao.upsert(cacheFile, cacheOwner)

            // キャッシュ圧縮
            val cacheSize = cacheDao.getCacheSize().toLong()
            if(cacheSize > this@CacheRepository.cacheSize) {
                compactCache(cacheSize , listOf<CacheFile>(cacheFile) )
            }

            // UIスレッドで新しいソースを追加
            mainScope.launch {
                mediatorLiveData.addSource(cacheFileFromDB) {
                    mediatorLiveData.postValue(it)
                }
            }
        }

        return mediatorLiveData
    }


    /**
     * キャッシュが上限を超えていたら、使われた時期が古いものから上限を超えないように削除していく。
     * @param doNotRemove 削除しないキャッシュファイルのリスト
     */
    private fun compactCache(current: Long, doNotRemove: List<CacheFile>) {
        // A non-positive limit turns compaction off entirely.
        if(cacheSize <= 0) {
            return
        }

        val leaveFileList = doNotRemove.map {
            it.originalURI
        }.toSet()

        val readURI = mutableSetOf<String>()

        var currentSize = current
        var exceptedLastUsed : Long? = null
        // Worked example: with current = 210 MB and a limit of 200 MB, removing a 6 MB entry
        // leaves 204 MB, so the loop continues. Removing a further 5 MB entry leaves 199 MB, and
        // the loop stops.
        while (currentSize > cacheSize) {
            // The previous target's usedAtMilli is passed on each pass. A null result, a repeated
            // key, or a drop to the limit ends the loop.
            val target: CacheFile? = cacheDao.getOldest(exceptedLastUsed).value


            if (target == null) {
                // 見つからない場合はループを終了
                break
            }

            val targetCacheKey = target.originalURI


            // readURI records every key already seen. Entries that are protected or cannot be
            // deleted are skipped but still recorded, so a second sighting stops the loop instead
            // of spinning.
            if (readURI.contains(targetCacheKey)) {
                // 読み取り済みのファイルを検出した場合、無限ループを避けるためにループを終了
                break
            }


            readURI.add(targetCacheKey)

            // 最後のキーを更新
            exceptedLastUsed = target.usedAtMilli


            if (!leaveFileList.contains(targetCacheKey)) {
                // 削除対象ファイルが leaveFile に含まれていない場合は削除
                val file = target
                if (deleteCache(file)) {
                    // This !! cannot fail here, because deleteCache returns false for a null size,
                    // so this line is reached only with a non-null value.
                    val realTargetSize = target.size!!
                    currentSize -= realTargetSize
                    // The row is removed only after the file itself was deleted. An entry whose
                    // file deletion failed keeps both its row and its counted size.
                    cacheDao.deleteByOriginalURI(target.originalURI)
                }
            }
        }
    }

    /**
     * 対象のキャッシュファイルをローカルから削除
     */
    private fun deleteCache(cacheFile: CacheFile): Boolean {
        // サイズが0またはnullの場合は削除せずfalseを返却
        if(cacheFile.size == 0L || cacheFile.size == null) {
            // Entries with size 0 or null are therefore never removed by compactCache.
            return false
        }
        val localURL = cacheFile.localURI ?: return false

        return try {
            // Any failure, including a URI that is not a file URI, yields false rather than an
            // exception.
            val targetFile = Uri.parse(localURL).toFile()
            targetFile.delete()
        } catch (e: Throwable) {
            false
        }
    }


    companion object {
        private const val URL = "https://firebasestorage.googleapis.com/v0/b/your-bucket-id.appspot.com/o/"

        private fun getRelativeFilePath(uriText: String): String {


            var fileName = "file"


            try {
                // Android's pathSegments are decoded. Under this prefix, an encoded slash inside
                // the last segment becomes a real '/', so that segment is split again to keep only
                // the final name.
                if(uriText.startsWith(URL)) {
                    val originalLastSegment: String = Uri.parse(uriText).pathSegments.last()

                    fileName = originalLastSegment.split('/').last()
                } else {
                    fileName = Uri.parse(uriText).pathSegments.last()
                }



            } catch (_ : Throwable) {
            }


            // If parsing fails or the path is empty, the name stays "file", but the hash prefix
            // still separates different URIs.
            return uriText.toHash() + "/" + fileName
        }


        @Throws(NoSuchAlgorithmException::class)
        private fun Uri.toHash(): String {
            // The hash covers only the Uri's path, and the !! throws when the path is null. %040x
            // pads the number to 40 hex digits, so leading zero bytes are kept.
            return String.format("%040x", BigInteger(1, MessageDigest.getInstance("SHA-1").digest(this.path!!.toByteArray())))
        }

        private fun String.toHash(): String {
            // The hash covers the whole string, and the output has the same 40-digit form as the
            // Uri variant.
            return String.format("%040x", BigInteger(1, MessageDigest.getInstance("SHA-1").digest(this.toByteArray())))
        }
    }


}
