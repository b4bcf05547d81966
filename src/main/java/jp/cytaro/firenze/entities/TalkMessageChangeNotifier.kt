/*
 * Declares an empty marker interface, implemented by TalkMessageEntityDiff.
 */
package jp.cytaro.firenze.entities

interface TalkMessageChangeNotifier
