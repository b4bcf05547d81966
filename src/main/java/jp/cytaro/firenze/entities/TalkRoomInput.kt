/*
 * Groups company, talk room and user IDs with the user's input text.
 */
package jp.cytaro.firenze.entities

data class TalkRoomInput(val companyKey: String, val talkRoomID: String, val userID: String, val userInput: String = "")
