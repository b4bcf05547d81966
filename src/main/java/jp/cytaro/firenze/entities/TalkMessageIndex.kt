/*
 * Declares an empty marker interface with no members of its own.
 */
package jp.cytaro.firenze.entities

interface TalkMessageIndex
