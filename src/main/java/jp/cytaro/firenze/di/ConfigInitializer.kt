/*
 * Holds the config objects for one application context, each built lazily on first access, so
 * nothing is created or opened until it is used. configRepository pulls in the other three when it
 * is first read. At that point it also hands itself back to the polling manager, so the manager is
 * given the repository only once configRepository has been read.
 */
package jp.cytaro.firenze.di

import android.content.Context
import androidx.room.Room
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.LocalConfigDAO
import jp.cytaro.firenze.dao.RemoteConfigPollingManager
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract

class ConfigInitializer(
    applicationContext: Context,
    val usesDummyToken: Boolean
) {
    val authenticationDAO: AuthenticationDAO by lazy { AuthenticationDAO(usesDummyToken) }
    val localConfigDAO: LocalConfigDAO by lazy {
        // Opens local_config.db; the chained migrations let Room upgrade a file from any version
        // between 1 and 7 one step at a time.
        Room.databaseBuilder(
            applicationContext,
            LocalConfigDatabase::class.java,
            "local_config.db"
        ).addMigrations(LOCAL_CONFIG_DAO_MIGRATION_1_2)
            .addMigrations(LOCAL_CONFIG_DAO_MIGRATION_2_3)
            .addMigrations(LOCAL_CONFIG_DAO_MIGRATION_3_4)
            .addMigrations(LOCAL_CONFIG_DAO_MIGRATION_4_5)
            .addMigrations(LOCAL_CONFIG_DAO_MIGRATION_5_6)
            .addMigrations(LOCAL_CONFIG_DAO_MIGRATION_6_7)
            .addMigrations(LOCAL_CONFIG_DAO_MIGRATION_7_8)
            .build()
            .localConfigDAO()
    }
    val remoteConfigPollingManager by lazy { RemoteConfigPollingManager(applicationContext) }
    val configRepository: ConfigRepositoryContract by lazy {
        val configRepository = ConfigRepository(
            context = applicationContext,
            authenticationDAO = authenticationDAO,
            localConfigDAO = localConfigDAO,
            remoteConfigPollingManager = remoteConfigPollingManager,
        )

        // RemoteConfigPollingManagerにConfigRepositoryを設定
        // TODO Circular Depenceになっていて良くない
        remoteConfigPollingManager.setConfigRepository(configRepository)

        configRepository
    }
}
