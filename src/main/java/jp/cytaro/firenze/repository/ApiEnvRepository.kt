/*
 * Persists the chosen API environment by its enum name in a private SharedPreferences file and
 * reads it back, and each Env can give its host string.
 */
package jp.cytaro.firenze.repository

import android.content.Context

/**
 * 接続先のAPIのリポジトリ
 */
class ApiEnvRepository(private val context: Context) {
    fun saveEnv(env: Env) {
        context.getSharedPreferences(ENV_FILE_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(PreferencesKeys.KEY_NAME, env.name)
            .apply()
    }

    /**
     * Matches the stored name against each constant. A missing key yields Dev through the default,
     * and a stored name that matches no case also falls through to Dev. For example, after
     * saveEnv(Env.Dev5) the stored string is "Dev5", so getEnv returns Dev5.
     */
    fun getEnv(): Env {
        when (context.getSharedPreferences(ENV_FILE_NAME, Context.MODE_PRIVATE)
            .getString(PreferencesKeys.KEY_NAME, Env.Dev.name)
        ) {
            Env.Dev.name -> {
                return Env.Dev
            }
            Env.Dev2.name -> {
                return Env.Dev2
            }
            Env.Dev4.name -> {
                return Env.Dev4
            }
            Env.Dev5.name -> {
                return Env.Dev5
            }
            Env.AppDev.name -> {
                return Env.AppDev
            }
            Env.CotEgg4.name -> {
                return Env.CotEgg4
            }
        }
        return Env.Dev
    }

    /**
     * APIのURL候補
     */
    enum class Env {
        Dev,
        Dev2,
        Dev4,
        Dev5,
        CotEgg4,
        AppDev;

        fun toUrl(): String {
            return when (this) {
                Dev -> "dev.api.example"
                Dev2 -> "dev2.api.example"
                Dev4 -> "dev4.api.example"
                Dev5 -> "dev5.api.example"
                CotEgg4 -> "cotegg4.api.example"
                AppDev -> "app-dev.api.example"
            }
        }
    }

    companion object {
        const val ENV_FILE_NAME = "env_save_file"
    }

    private object PreferencesKeys {
        val KEY_NAME = "DEV_ENV"
    }
}
