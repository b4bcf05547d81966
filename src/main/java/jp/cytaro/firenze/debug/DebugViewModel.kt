/*
 * Lets a debug screen read and change the API environment: currentEnv asks ApiEnvRepository again
 * on every access, and saveEnv writes straight through.
 */
package jp.cytaro.firenze.debug

import androidx.lifecycle.ViewModel
import jp.cytaro.firenze.repository.ApiEnvRepository

class DebugViewModel(val apiEnvRepository: ApiEnvRepository) : ViewModel() {

    val currentEnv: ApiEnvRepository.Env
        get() = apiEnvRepository.getEnv()

    fun saveEnv(env: ApiEnvRepository.Env) {
        apiEnvRepository.saveEnv(env)
    }

}
