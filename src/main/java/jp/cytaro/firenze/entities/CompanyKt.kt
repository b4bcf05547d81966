/*
 * Builds Company values from Firestore document snapshots, through a plain function and an
 * extension that delegates to it, and defines a fixed disabled Company.
 */
@file:JvmName("CompanyKt")

package jp.cytaro.firenze.entities

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot

import jp.cytaro.firenze.ext.getTimestampOrEstimate

/**
 * A disabled company with no services and epoch-zero timestamps; memberStatuses is left null.
 */
val COMPANY_FAIL = Company(
    companyKey = "",
    createdAt = Timestamp(0, 0),
    enabled = false,
    name = "",
    services = listOf(),
    shopMode = null,
    updatedAt = Timestamp(0, 0),
    memberStatusEnabled = false
)

/**
 * enabled, name and services are cast without null checks, so the call throws if any of them is
 * absent or has another type; shopMode and memberStatusEnabled may be null.
 */
fun toCompany(snapshot: DocumentSnapshot) = Company(
    companyKey = snapshot.id,
    createdAt = snapshot.getTimestampOrEstimate("createdAt"),
    enabled = snapshot.get("enabled") as Boolean,
    name = snapshot.get("name") as String,
    services = snapshot.get("services") as List<String>,
    shopMode = snapshot.get("shopMode") as String?,
    updatedAt = snapshot.getTimestampOrEstimate("updatedAt"),
    memberStatusEnabled = snapshot.get("memberStatusEnabled") as Boolean?,
    memberStatuses = mutableMapOf<String, Status>().apply {
        (snapshot.get("memberStatuses") as? Map<String, Any?>)?.let {
            putAll(
                it.map { entry ->
                    val document = entry.value as Map<String, *>
                    entry.key to Status(
                        entry.key,
                        document["enabled"] as Boolean,
                        document["name"] as String,
                        (document["priority"] as Long).toInt()
                    )
                }
                    .toMap()
            )
        }
    }
)

/**
 * Both functions compile to a static toCompany(DocumentSnapshot) in CompanyKt, so this JVM name
 * keeps their signatures apart.
 */
@JvmName("toCompanyFromSnapshot")
fun DocumentSnapshot.toCompany(): Company = toCompany(this)
