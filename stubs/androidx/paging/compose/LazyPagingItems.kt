// Stand-in for androidx.paging:paging-compose (LazyPagingItems, collectAsLazyPagingItems), built on
// paging-common's PagingDataPresenter: reading an item tells the pager which index is in use, so
// further pages load as the list is read.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** The items loaded so far from a PagingData flow, as Compose state. */
class LazyPagingItems<T : Any> internal constructor(
    private val flow: Flow<PagingData<T>>
) {
    private val presenter = object : PagingDataPresenter<T>(mainContext = Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            // The snapshot is taken in the pages-updated listener below, after the pages change.
        }
    }

    private var snapshot: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())

    init {
        presenter.addOnPagesUpdatedListener { snapshot = presenter.snapshot() }
    }

    /** Number of items, counting placeholders. */
    val itemCount: Int
        get() = snapshot.size

    /** The item at index (null while it is a placeholder); also asks the pager to load around it. */
    operator fun get(index: Int): T? {
        presenter[index]
        return snapshot[index]
    }

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }
}

/** Collects this PagingData flow for as long as the caller stays in the composition. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    // Unlike paging-compose, whose collectAsLazyPagingItems takes a coroutine context and also
    // collects load states, this stub collects only the paging data and offers no loadState,
    // refresh or retry.
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) {
        items.collectPagingData()
    }
    return items
}
