/*
 * Inflates the data binding layout and then adds a ComposeView to the binding's root. The root
 * must be a ViewGroup, or the cast throws. The Compose content creates one Preview and stacks its
 * five text samples in a column that scrolls vertically. A new sample is added as one more call
 * inside that column.
 */
package jp.cytaro.firenze

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil

import jp.cytaro.firenze.databinding.ValvatorGuiTemplateActivityBinding
import jp.cytaro.firenze.ui.BaseActivity
import jp.valvator.app.common_dls.component.Preview

/**
 * GUI template screen (debug menu on home): shows the common design components of
 * jp.valvator.app.common_dls in the empty container of valvator_gui_template_activity.
 */
class ValvaTorGUITemplateActivity : BaseActivity() {
    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ValvaTorGUITemplateActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ValvatorGuiTemplateActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.valvator_gui_template_activity)
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout update with
        // this activity's lifecycle.
        binding.lifecycleOwner = this
        (binding.root as android.view.ViewGroup).addView(
            ComposeView(this).apply {
                setContent {
                    // Preview is created inside the composition without remember, so each
                    // recomposition of this block builds a new one.
                    val samples = Preview()
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        samples.PrimaryTextPreview()
                        samples.PrimaryTextOneLinePreview()
                        samples.SecondaryTextPreview()
                        samples.WarningTextPreview()
                        samples.AttentionTextPreview()
                    }
                }
            }
        )
    }
}
