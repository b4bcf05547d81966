/*
 * Extension helpers for Android LiveData that forward, combine, map and switch streams, all built
 * on MediatorLiveData so a result updates while it is observed. The combine variants observe two
 * sources and call the block only when both hold non-null values, passing the current result first
 * so it can build on earlier output. The coroutine-based variants run the block on the given
 * context and post the result back. The two switchMap helpers and the counter helpers are
 * independent of each other.
 */
package jp.cytaro.firenze.ext

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * LiveData拡張。observeForeverのデータを別のMutableLiveDataに流す
 */
@Deprecated("どちらかがsingletonではないLiveDataのobserveForeverはだめ。MediatorLiveData")
fun <T> LiveData<T>.observeForever(targetLiveData: MutableLiveData<T>) {
    // The observer has no lifecycle owner, so it stays registered until removed elsewhere; each
    // value reaches the target through postValue, so it arrives asynchronously.
    this.observeForever {
        targetLiveData.postValue(it)
    }
}

/**
 * MediatorLiveDataで結合してLiveDataを返す事が出来る
 * @param liveData1 1つ目のLiveData
 * @param liveData2 2つ目のLiveData
 * @param block 両方のLiveDataの値が揃った時にコールされるラムダ。3つのパラメータ、1つ目は結果戻り値、2つ目と3つ目は2つのLiveDataの値が返る
 * @param <T> 結果値の型
 * @param <L1> 1つ目のLiveDataの値のの型
 * @param <L2> 2つ目のLiveDataの値のの型
 * @return 結果値が返るLiveData
 */
fun <T, L1, L2> combine(liveData1: LiveData<L1>, liveData2: LiveData<L2>, block: (T?, L1, L2) -> T): LiveData<T> =
        MediatorLiveData<T>().apply {
            // Both sources share one callback that reads both current values, so a change on
            // either side recomputes. For example, if liveData1 holds 3 and liveData2 is still
            // null, nothing happens; when liveData2 emits 4, block(previous, 3, 4) runs.
            listOf(liveData1, liveData2).forEach {
                addSource(it) {
                    liveData1.value?.also { value1 ->
                        liveData2.value?.also { value2 ->
                            value = block(value, value1, value2)
                        }
                    }
                }
            }
        }.distinctUntilChanged()

/**
 * 初期値を持ち、結合処理をcoroutineContext上で行うcombine
 */
fun <T, L1, L2> combine(initialValue: T, liveData1: LiveData<L1>, liveData2: LiveData<L2>, coroutineContext: CoroutineContext, block: (T?, L1, L2) -> T): LiveData<T> =
        CoroutineScope(coroutineContext).let { scope ->
            MediatorLiveData<T>().apply {
                // The initial value is posted rather than set, so the block sees it as its first
                // argument only after the main thread applies it.
                postValue(initialValue)
                listOf(liveData1, liveData2).forEach {
                    addSource(it) {
                        // Each source change launches a coroutine that reads both sources' values
                        // when it runs, not the value that triggered it.
                        scope.launch {
                            liveData1.value?.also { value1 ->
                                liveData2.value?.also { value2 ->
                                    postValue(block(value, value1, value2))
                                }
                            }
                        }
                    }
                }
            }.distinctUntilChanged()
        }

/**
 * 結合処理をcoroutineContext上で行うcombine
 */
fun <T, L1, L2> combine(liveData1: LiveData<L1>, liveData2: LiveData<L2>, coroutineContext: CoroutineContext, block: (T?, L1, L2) -> T): LiveData<T> =
        CoroutineScope(coroutineContext).let { scope ->
            MediatorLiveData<T>().apply {
                // No initial value is set, so the first block call receives null as the previous
                // result.
                listOf(liveData1, liveData2).forEach {
                    addSource(it) {
                        scope.launch {
                            liveData1.value?.also { value1 ->
                                liveData2.value?.also { value2 ->
                                    postValue(block(value, value1, value2))
                                }
                            }
                        }
                    }
                }
            }.distinctUntilChanged()
        }

/**
 * 変換処理をcoroutineContext上で行うmap
 */
fun <X, Y> LiveData<X>.map(coroutineContext: CoroutineContext, block: suspend (X) -> Y): LiveData<Y> = MediatorLiveData<Y>().apply {
    addSource(this@map) {
        // Each emission starts a coroutine in a new scope on the given context, and its result is
        // posted.
        CoroutineScope(coroutineContext).launch {
            postValue(block(it))
        }
    }
}

/**
 * 初期値からswitchMapしたLiveDataを返す
 * @param initialValue switchMap内でのtransformの第一パラメータにになる値
 * @param transform Y:利用したい方のLiveDataのクエリの定義。intialValueが渡された値で返す戻り値はLiveData<Y>のFunction
 * @param <X> Transformations.switchMapの第一パラメータの値の型
 * @param <Y> Transformations.switchMapの戻り値のLiveDataの値の型
 * @return Y型のLiveData
 */
fun <X, Y> switchMap(initialValue: X, transform: (X) -> LiveData<Y>): LiveData<Y> = MediatorLiveData<X>().apply {
    // The seed is assigned with value, not posted, so this must run on the main thread; switchMap
    // emits it once observed.
    value = initialValue
}.switchMap(transform)

/**
 * Transformations.switchMapのコピー
 * @param source 元のLiveData
 * @param switchMapFunction Function
 * @param <X> sourceの値の型
 * @param <Y> 第2のLiveDataの値。戻り値
 * @return LiveData&lt;Y&gt;
 */
fun <X, Y> switchMap(source: LiveData<X>, switchMapFunction: Function<X, LiveData<Y>>): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(source, object : Observer<X> {

        // Holds the inner LiveData currently forwarded, so it can be detached when the function
        // returns a different one.
        var mSource: LiveData<Y>? = null

        override fun onChanged(x: X) {
            val newLiveData = switchMapFunction.apply(x)
            // When the function returns the same instance, the existing subscription is kept and
            // nothing is re-added.
            if (mSource===newLiveData) {
                return
            }
            // Detaching the old inner source stops its later emissions from reaching the result.
            mSource?.also {
                result.removeSource(it)
            }
            mSource = newLiveData
            // If the function returns null, the result keeps its last value and follows no inner
            // source.
            mSource?.also {
                result.addSource(it) {
                    result.value = it
                }
            }
        }
    })
    return result
}

fun MutableLiveData<Int>.increment() {
    // A null value leaves it unchanged; otherwise, for example, 5 posts 6, visible after the main
    // thread applies it.
    this.value?.also {
        postValue(it + 1)
    }
}

fun MutableLiveData<Int>.decrement() {
    // A null value is skipped; there is no lower bound, so 0 posts -1.
    this.value?.also {
        postValue(it - 1)
    }
}
