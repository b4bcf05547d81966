package jp.cytaro.firenze.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A company key the user has entered, kept as a sign-in suggestion; the key text is the id.
 */
@Entity(tableName = "company_key_input")
data class CompanyKeyInput(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    val id: String
)
