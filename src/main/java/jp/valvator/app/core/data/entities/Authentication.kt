package jp.valvator.app.core.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 認証情報のエンティティ
 */

@Entity
data class Authentication(
    val companyKey: String,
    @PrimaryKey val authUID: String,
    val token: String
)
