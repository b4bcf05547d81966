// Stand-in for Firebase Firestore (not served by any registry): queries evaluated over the in-memory documents.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * An immutable query over one collection. Results keep only documents that pass every filter and
 * hold every ordered field, sorted by the orderBy fields and then by document id, cut at the
 * cursor and the limit.
 */
open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Filter> = emptyList(),
    private val orders: List<Order> = emptyList(),
    private val limit: Long? = null,
    private val cursor: Cursor? = null
) {

    enum class Direction {
        ASCENDING,
        DESCENDING
    }

    fun whereEqualTo(field: String, value: Any?): Query =
        where(Filter(field, Op.EQUAL, listOf(FirestoreValues.normalize(value))))

    /**
     * Accepts any number of values, even none, unlike Firestore, which rejects an empty list for
     * an in filter and limits how many values it may hold.
     */
    fun whereIn(field: String, values: List<Any?>): Query =
        where(Filter(field, Op.IN, values.map { FirestoreValues.normalize(it) }))

    fun whereIn(fieldPath: FieldPath, values: List<Any?>): Query {
        if (fieldPath.name != FirestoreValues.DOC_ID) return whereIn(fieldPath.name, values)
        // Document ids are matched as plain ids; a reference counts only when it is in this collection.
        val ids = values.map {
            when (it) {
                is String -> it
                is DocumentReference -> if (it.path.substringBeforeLast('/') == collectionPath) it.id else it.path
                else -> throw IllegalArgumentException("Invalid query. Expected a string or DocumentReference for documentId(), got $it")
            }
        }
        return where(Filter(FirestoreValues.DOC_ID, Op.IN, ids))
    }

    fun whereGreaterThan(field: String, value: Any): Query =
        where(Filter(field, Op.GREATER, listOf(FirestoreValues.normalize(value))))

    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query =
        where(Filter(field, Op.GREATER_OR_EQUAL, listOf(FirestoreValues.normalize(value))))

    /**
     * Accepted after startAt or startAfter, unlike Firestore, which throws when orderBy is called
     * after a cursor has been set.
     */
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        copy(orders = orders + Order(field, direction))

    fun limit(limit: Long): Query {
        require(limit > 0) { "Invalid Query. Query limit ($limit) is invalid. Limit must be positive." }
        return copy(limit = limit)
    }

    fun startAt(snapshot: DocumentSnapshot): Query = copy(cursor = cursorFrom(snapshot, inclusive = true))

    fun startAfter(snapshot: DocumentSnapshot): Query = copy(cursor = cursorFrom(snapshot, inclusive = false))

    fun get(): Task<QuerySnapshot> = get(Source.DEFAULT)

    /**
     * The query runs at once on the calling thread and the Task is already complete, unlike
     * Firestore, which completes it later; SERVER reads the same data and never fails for being
     * offline.
     */
    fun get(source: Source): Task<QuerySnapshot> =
        Tasks.forResult(firestore.querySnapshot(this, source == Source.CACHE))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen(this, listener)

    // ---- evaluation ----------------------------------------------------------------------------

    private fun where(filter: Filter): Query = copy(filters = filters + filter)

    private fun copy(
        filters: List<Filter> = this.filters,
        orders: List<Order> = this.orders,
        limit: Long? = this.limit,
        cursor: Cursor? = this.cursor
    ): Query = Query(firestore, collectionPath, filters, orders, limit, cursor)

    /** The explicit orders, an implied order on the first range field, then the document id. */
    private fun effectiveOrders(): List<Order> {
        val result = orders.toMutableList()
        if (result.isEmpty()) {
            filters.firstOrNull { it.op == Op.GREATER || it.op == Op.GREATER_OR_EQUAL }
                ?.let { result.add(Order(it.field, Direction.ASCENDING)) }
        }
        if (result.none { it.field == FirestoreValues.DOC_ID }) {
            result.add(Order(FirestoreValues.DOC_ID, result.lastOrNull()?.direction ?: Direction.ASCENDING))
        }
        return result
    }

    private fun cursorFrom(snapshot: DocumentSnapshot, inclusive: Boolean): Cursor {
        require(snapshot.exists()) { "Can't use a DocumentSnapshot for a document that doesn't exist." }
        val values = effectiveOrders().map { order ->
            val value = FirestoreValues.lookup(snapshot.path, snapshot.fields, order.field)
            require(value !== FirestoreValues.MISSING) {
                "Invalid query. You are trying to start or end a query using a document for which the field '${order.field}' (used as the orderBy) does not exist."
            }
            value
        }
        return Cursor(values, inclusive)
    }

    /** Runs the query over [docs] (path to data); called under the store lock. */
    internal fun evaluate(docs: Map<String, Map<String, Any?>>): List<Pair<String, Map<String, Any?>>> {
        val orderList = effectiveOrders()
        val prefix = "$collectionPath/"
        val matched = docs.entries
            .filter { (path, data) ->
                path.startsWith(prefix) && path.indexOf('/', prefix.length) < 0 &&
                    filters.all { it.matches(path, data) } &&
                    orderList.all { FirestoreValues.lookup(path, data, it.field) !== FirestoreValues.MISSING }
            }
            .map { it.key to it.value }
        var rows = matched.sortedWith { a, b -> compareRows(orderList, a, b) }
        cursor?.let { c ->
            rows = rows.filter { row ->
                val r = compareToCursor(orderList, row, c.values)
                if (c.inclusive) r >= 0 else r > 0
            }
        }
        return limit?.let { rows.take(minOf(it, Int.MAX_VALUE.toLong()).toInt()) } ?: rows
    }

    private fun compareRows(
        orderList: List<Order>,
        a: Pair<String, Map<String, Any?>>,
        b: Pair<String, Map<String, Any?>>
    ): Int {
        for (order in orderList) {
            val r = FirestoreValues.compare(
                FirestoreValues.lookup(a.first, a.second, order.field),
                FirestoreValues.lookup(b.first, b.second, order.field)
            )
            if (r != 0) return if (order.direction == Direction.DESCENDING) -r else r
        }
        return 0
    }

    private fun compareToCursor(orderList: List<Order>, row: Pair<String, Map<String, Any?>>, values: List<Any?>): Int {
        for ((i, value) in values.withIndex()) {
            val order = orderList.getOrNull(i) ?: break
            val r = FirestoreValues.compare(FirestoreValues.lookup(row.first, row.second, order.field), value)
            if (r != 0) return if (order.direction == Direction.DESCENDING) -r else r
        }
        return 0
    }
}

internal enum class Op { EQUAL, IN, GREATER, GREATER_OR_EQUAL }

internal class Filter(val field: String, val op: Op, val values: List<Any?>) {
    fun matches(path: String, data: Map<String, Any?>): Boolean {
        val value = FirestoreValues.lookup(path, data, field)
        if (value === FirestoreValues.MISSING) return false
        return when (op) {
            Op.EQUAL, Op.IN -> values.any { FirestoreValues.equal(value, it) }
            Op.GREATER -> FirestoreValues.sameType(value, values[0]) && FirestoreValues.compare(value, values[0]) > 0
            Op.GREATER_OR_EQUAL -> FirestoreValues.sameType(value, values[0]) && FirestoreValues.compare(value, values[0]) >= 0
        }
    }
}

internal class Order(val field: String, val direction: Query.Direction)

internal class Cursor(val values: List<Any?>, val inclusive: Boolean)
