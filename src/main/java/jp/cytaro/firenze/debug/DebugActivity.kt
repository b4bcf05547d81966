/*
 * Builds its view in code, reads the saved environment once in onCreate, and maps button ids back
 * to enum entries on each change.
 */
package jp.cytaro.firenze.debug

import android.os.Bundle
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import jp.cytaro.firenze.repository.ApiEnvRepository
import jp.cytaro.firenze.ui.BaseActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * デバッグ画面
 *
 * Lists the API environments with the saved one checked; checking another saves it through
 * [DebugViewModel.saveEnv].
 */
class DebugActivity : BaseActivity() {
    private val debugViewModel: DebugViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val current = debugViewModel.currentEnv
        val group = RadioGroup(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        ApiEnvRepository.Env.values().forEach { env ->
            group.addView(RadioButton(this).apply {
                // Ids are shifted up by one so no button gets id 0; the listener subtracts 1 to
                // index back, so ordinal 2 gets id 3 and maps to values()[2].
                id = env.ordinal + 1
                text = "${env.name} (${env.toUrl()})"
                isChecked = env == current
            })
        }
        // Set after the buttons are added, so the pre-checked button does not trigger a save when
        // the screen opens.
        group.setOnCheckedChangeListener { _, checkedId ->
            debugViewModel.saveEnv(ApiEnvRepository.Env.values()[checkedId - 1])
        }
        setContentView(group)
    }
}
