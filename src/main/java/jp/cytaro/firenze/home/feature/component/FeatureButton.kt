/*
 * Draws a clickable, raised card with a drawable image stacked above a bold caption, both loaded
 * from resource ids, and passes taps to the caller's onClick. The two previews render it with
 * sample resources for the design tools. The second preview passes imagePadding explicitly, using
 * the same value as the default.
 */
package jp.cytaro.firenze.home.feature.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R

/**
 * imagePadding changes only the space around the image. The card and the caption keep their fixed
 * 8dp insets.
 */
@Composable
fun FeatureButton(
    @DrawableRes imageId: Int,
    @StringRes textId: Int,
    imagePadding: Dp = 8.dp,
    onClick: () -> Unit
) {
    // Padding comes after the fixed 100dp height, so it sits inside that row and acts as an outer
    // margin. Because clickable follows the padding, taps register only on the inset card area.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        elevation = 8.dp
    ) {

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // weight(1f) gives the image whatever height is left after the caption is measured,
            // and FillHeight scales the image to that height. The null contentDescription makes
            // accessibility services skip it.
            Image(
                painter = painterResource(id = imageId),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
                    .padding(imagePadding),
                contentScale = ContentScale.FillHeight
            )
            // The caption keeps its natural height plus 8dp of bottom padding, and the image
            // shrinks to fit around it.
            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = stringResource(id = textId),
                color = ValvaTorColors.brandColorHome,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun FeatureButtonPreview() {
    FeatureButton(R.drawable.ic_home_note, R.string.home_feature_note) {}
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun FeatureButtonWorkFlowPreview() {
    FeatureButton(R.drawable.ic_simple_application, R.string.home_feature_note, imagePadding = 8.dp) {}
}
