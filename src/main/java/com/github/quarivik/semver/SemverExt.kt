/*
 * Parses a version string into a Semver, matching major, minor, patch, pre-release and build
 * metadata in that order and cutting each match off a working string. Minor and patch default to
 * "0", and both lists default to empty.
 */
package com.github.quarivik.semver

internal class SemverExt {

    internal companion object {

        internal fun parse(input: String): Semver {
            // Only ASCII letters, digits, '-', '.' and '+' pass; an empty input has no match and
            // fails.
            val charset = Regex("^([0-9A-Za-z\\-\\.\\+]+)$")
            require(charset.find(input)?.value?.length == input.length,
                "Invalid character in version (${input})")

            val majorMatchResult = Regex("[0-9]+").find(input)

            // For "-1.0.0" this is '-', so a negative major is rejected.
            val previousMajorChar =  majorMatchResult?.range?.start?.let { input.getOrNull(it - 1) }
            require(previousMajorChar == null || previousMajorChar != '-',
                "Major cannot be negative ." +
                        "(${input})")

            // Each matched part is cut off the front; whatever is left at the end is invalid.
            var versionString = input

            // The first let stores the text after the digits and yields a non-null Unit, so the
            // second let can return the digits; "1.2.3-rc.1+b5" gives "1" and leaves
            // ".2.3-rc.1+b5".
            val major =  majorMatchResult?.range?.endInclusive?.let { versionString = input.substring(it + 1) }
                ?.let { majorMatchResult?.value } ?: throw IllegalArgumentException("No major in version (${input})")

            // The lookbehind only matches digits right after a leading dot, so ".2.3-rc.1+b5"
            // yields "2" and keeps ".3-rc.1+b5"; for input "1" nothing matches and minor falls
            // back to "0".
            val minorMatchResult = versionString.let { Regex("(?<=^\\.)[0-9]+").find(it) }
            val minor = minorMatchResult?.range?.endInclusive?.let { versionString = versionString.substring(it + 1) }?.let { minorMatchResult.value } ?: "0"

            val patchMatchResult = versionString.let { Regex("(?<=^\\.)[0-9]+").find(it) }
            val patch = patchMatchResult?.range?.endInclusive?.let { versionString = versionString.substring(it + 1) }?.let { patchMatchResult.value } ?: "0"

            // Takes everything after '-' up to '+', split on dots: "-rc.1+b5" gives ["rc", "1"]
            // and leaves "+b5".
            val preReleaseMatchResult = versionString.let { Regex("(?<=^\\-)([0-9A-Za-z\\-\\.]+)").find(it) }
            val preRelease = preReleaseMatchResult?.range?.endInclusive?.let { versionString = versionString.substring(it + 1) }?.let { preReleaseMatchResult.value.split(".") } ?: emptyList()

            val buildMetadataMatchResult = versionString.let { Regex("(?<=^\\+)([0-9A-Za-z\\-\\.]+)").find(it) }
            val buildMetadata = buildMetadataMatchResult?.range?.endInclusive?.let { versionString = versionString.substring(it + 1) }?.let { buildMetadataMatchResult.value.split(".") } ?: emptyList()

            require(versionString.isEmpty(),
                "Invalid version (${input})")

            return Semver(
                major = major,
                minor = minor,
                patch = patch,
                preRelease = preRelease,
                buildMetadata = buildMetadata
            )
        }
    }
}
