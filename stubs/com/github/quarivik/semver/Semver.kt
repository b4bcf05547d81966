// Stand-in for the Semver class of com.github.quarivik.semver (no served artifact provides it);
// SemverExt.parse builds it from a version string. Versions compare by semantic versioning
// precedence: major, minor, patch numerically, then pre-release; build metadata is ignored.
package com.github.quarivik.semver

import java.math.BigInteger

data class Semver(
    val major: String,
    val minor: String,
    val patch: String,
    val preRelease: List<String>,
    val buildMetadata: List<String>
) : Comparable<Semver> {

    override fun compareTo(other: Semver): Int {
        compareNumbers(major, other.major).let { if (it != 0) return it }
        compareNumbers(minor, other.minor).let { if (it != 0) return it }
        compareNumbers(patch, other.patch).let { if (it != 0) return it }
        // A version without pre-release identifiers ranks above one with them.
        if (preRelease.isEmpty() || other.preRelease.isEmpty()) {
            return other.preRelease.size.coerceAtMost(1) - preRelease.size.coerceAtMost(1)
        }
        for (i in 0 until minOf(preRelease.size, other.preRelease.size)) {
            comparePreRelease(preRelease[i], other.preRelease[i]).let { if (it != 0) return it }
        }
        return preRelease.size.compareTo(other.preRelease.size)
    }

    private companion object {
        fun compareNumbers(a: String, b: String): Int = BigInteger(a).compareTo(BigInteger(b))

        /** Numeric identifiers compare as numbers and rank below alphanumeric ones. */
        fun comparePreRelease(a: String, b: String): Int {
            val aNumeric = a.isNotEmpty() && a.all { it in '0'..'9' }
            val bNumeric = b.isNotEmpty() && b.all { it in '0'..'9' }
            return when {
                aNumeric && bNumeric -> compareNumbers(a, b)
                aNumeric -> -1
                bNumeric -> 1
                else -> a.compareTo(b)
            }
        }
    }
}
