/*
 * Has the same three constants as EntryStatus, but without Parcelable support.
 */
package jp.cytaro.firenze.shift.model

enum class HelpEntryStatus {
    Entry,
    HelpIn,
    HelpOut;
}
