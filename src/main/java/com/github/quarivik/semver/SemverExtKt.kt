/*
 * Public entry points that build a Semver from a String or Number through SemverExt.parse, with
 * throwing and null-returning variants.
 */
@file:JvmName("SemverExtKt")

package com.github.quarivik.semver

internal fun require(
    condition: Boolean,
    message: String
) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

fun Semver(version: String): Semver = SemverExt.parse(version)

/**
 * Parses the number's toString, so 1.5 yields major 1, minor 5 and patch 0.
 */
fun Semver(version: Number): Semver = SemverExt.parse(version.toString())

fun String.toVersion(): Semver = Semver(this)

fun String.toVersionOrNull(): Semver? =
    try {
        Semver(this)
    } catch (e: IllegalArgumentException) {
        null
    }

fun Number.toVersion(): Semver = Semver(this)

fun Number.toVersionOrNull(): Semver? =
    try {
        Semver(this)
    } catch (e: IllegalArgumentException) {
        null
    }
