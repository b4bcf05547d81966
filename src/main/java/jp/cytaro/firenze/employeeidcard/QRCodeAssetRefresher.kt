/*
 * Each MyPageShop emission calls getQRCodeAsset(true) on the view model; the shop value itself is
 * unused.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.my_page.MyPageShop

import kotlinx.coroutines.flow.FlowCollector

private class QRCodeAssetRefresher(
    private val viewModel: EmployeeIDCardSharedViewModel,
) : FlowCollector<MyPageShop> {
    override suspend fun emit(value: MyPageShop) {
        viewModel.getQRCodeAsset(true)
    }
}
