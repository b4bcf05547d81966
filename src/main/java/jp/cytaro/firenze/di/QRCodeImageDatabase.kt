package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import jp.cytaro.firenze.dao.QRCodeImageDBDAO

/**
 * 画像リソースのために特化したDB
 */
@Database(entities = [(EncodedQRCodeImage::class)], version = 1, exportSchema = true)
@TypeConverters(value = [(ListArrayLongConverter::class)])
abstract class QRCodeImageDatabase: RoomDatabase() {
    /**
     * Room database holding encoded QR images. List columns go through ListArrayLongConverter.
     */
    abstract fun QRCodeImageDAO(): QRCodeImageDBDAO
}
