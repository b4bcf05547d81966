/*
 * Shows a full-screen picker for a group company, driven by a LoadingState that the caller passes
 * in. The public composable picks the body by the state's variant: a centred spinner, a centred
 * error message, or a sectioned lazy list of companies. Taps flow back out through two callbacks:
 * closing calls onClickNavigation and choosing a row calls onClickCompany with that CouponCompany.
 * None of these composables hold state of their own, so each recomposition draws whatever
 * couponState the caller supplies.
 */
package jp.cytaro.firenze.coupon.feature.list.company.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.list.CouponState
import jp.cytaro.firenze.coupon.model.CouponCompanies
import jp.cytaro.firenze.coupon.model.CouponCompany
import jp.cytaro.firenze.home.feature.LoadingState

/**
 * The close icon in the top bar and every company row are the only interactive elements, and both
 * only call the caller's callbacks.
 */
@Composable
fun SelectGroupCompanyScreen(
    couponState: LoadingState<CouponState>,
    onClickNavigation: () -> Unit,
    onClickCompany: (CouponCompany) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.toolbar_select_group)) },
                navigationIcon = {
                    Icon(
                        modifier = Modifier
                            .size(36.dp)
                            .clickable(onClick = {
                                onClickNavigation()
                            }),
                        painter = painterResource(R.drawable.ic_close_black_48dp),
                        contentDescription = null,
                        tint = ValvaTorColors.contentOnBrandColor,
                    )
                },
                backgroundColor = ValvaTorColors.brandColor,
                contentColor = ValvaTorColors.contentOnBrandColor,
            )
        },
        content = { padding ->
            when (couponState) {
                is LoadingState.Error -> {
                    ErrorScreen()
                }
                is LoadingState.Loaded -> {
                    // Only the company groups are read from the loaded value, and the other fields
                    // of the state are not used on this screen.
                    val couponCompanyList = couponState.values.couponCompanyList
                    // Only the list receives the Scaffold's inner padding, while the loading and
                    // error bodies fill the whole content area without it.
                    GroupCouponCompanyList(
                        modifier = Modifier.padding(padding),
                        companies = couponCompanyList,
                        onClickCompany = { onClickCompany(it) }
                    )
                }
                is LoadingState.Loading -> {
                    // A Loading state replaces the list with a spinner, and any variant not
                    // matched above leaves the body empty.
                    LoadingScreen()
                }
                else -> {

                }
            }
        })
}

@Composable
private fun LoadingScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The Column centres the spinner both horizontally and vertically within the full size.
        CircularProgressIndicator()
    }
}

@Composable
private fun ErrorScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The error text is centred the same way as the spinner and offers no retry action.
        Text(stringResource(id = R.string.coupon_group_company_error))
    }
}

/**
 * Builds the list in a fixed order: the own company header and its single row always appear first,
 * then favourites and others, each with a header only when its list is non-empty. For example, the
 * preview data with three favourites and one other gives 2 + (1 + 3) + (1 + 1) = 8 lazy items.
 */
@Composable
private fun GroupCouponCompanyList(
    modifier: Modifier = Modifier,
    companies: CouponCompanies,
    onClickCompany: (CouponCompany) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        item {
            GroupCouponSection(stringResource(id = R.string.coupont_group_company_own_company))
        }
        item {
            GroupCompanyRow(
                text = companies.belongCompany.name,
                onClickCompany = { onClickCompany(companies.belongCompany) }
            )
        }
        // This check skips the favourites header as well as the rows, so an empty list shows no
        // empty section.
        if (companies.favoriteCompany.isNotEmpty()) {
            item {
                GroupCouponSection(stringResource(id = R.string.coupon_found_favorite_company))
            }
            // Rows are emitted by index with no keys, so Compose identifies them by position, and
            // the click handler looks the company up by that index when it is tapped.
            items(companies.favoriteCompany.size) {
                GroupCompanyRow(
                    text = companies.favoriteCompany[it].name,
                    onClickCompany = { onClickCompany(companies.favoriteCompany[it]) }
                )
            }
        }
        if (companies.others.isNotEmpty()) {
            // The others section follows the same header-then-rows pattern as the favourites
            // section.
            item { GroupCouponSection(stringResource(id = R.string.coupon_found_other_company)) }
            items(companies.others.size) {
                GroupCompanyRow(
                    text = companies.others[it].name,
                    onClickCompany = { onClickCompany(companies.others[it]) }
                )
            }
        }

    }
}

@Composable
private fun GroupCouponSection(text: String) {
    // The header text uses contentOnBrandColor on sectionColor, and it spans the full width with
    // 8dp of inner padding.
    Text(
        text = text,
        modifier = Modifier
            .background(ValvaTorColors.sectionColor)
            .fillMaxWidth()
            .padding(8.dp),
        color = ValvaTorColors.contentOnBrandColor
    )
}

@Composable
private fun GroupCompanyRow(
    text: String,
    onClickCompany: () -> Unit
) {
    // clickable comes before padding, so the touch target covers the full row width including the
    // 8dp padding.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClickCompany() }
            .padding(8.dp),
        text = text
    )
}

@Preview
@Composable
fun SelectGroupCompanyScreenPreview() {
    // The preview renders the Loaded branch with three favourites and one other, so all three
    // sections appear, and both callbacks do nothing.
    SelectGroupCompanyScreen(
        couponState = LoadingState.Loaded(
            values = CouponState.OwnCompanyCoupon(
                categoryList = listOf(),
                couponCompanyList = CouponCompanies(
                    belongCompany = CouponCompany(
                        id = "",
                        name = "サンプルモール",
                    ),
                    favoriteCompany = listOf(
                        CouponCompany(
                            id = "",
                            name = "サンプルモール",
                        ), CouponCompany(
                            id = "",
                            name = "サンプルモール",
                        ), CouponCompany(
                            id = "",
                            name = "サンプルモール",
                        )
                    ),
                    others = listOf(
                        CouponCompany(
                            id = "",
                            name = "サンプルモール",
                        )
                    )
                ),
                currentCouponCompany = CouponCompany(
                    id = "",
                    name = "サンプルモール",
                ),
            )
        ),
        onClickNavigation = {},
        onClickCompany = {},
    )
}
