package jp.cytaro.firenze.di

import android.provider.Settings
import jp.cytaro.firenze.employeeidcard.EmployeeIDCardMode
import jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel
import jp.cytaro.firenze.employeeidcard.EmployeeIDCardUseCase
import jp.cytaro.firenze.employeeidcard.EmployeePhotoPolicyViewModel
import jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistViewModel
import jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileUseCase
import jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope

private fun Scope.getUniqueID(): String {
    val uniqueVal = androidApplication().contentResolver.run {
        Settings.Secure.getString(
            this,
            Settings.Secure.ANDROID_ID
        )
    }
    // ANDROID_ID can be null, so a fixed all-zero string is returned instead; every device without
    // an ID then shares the same value.
    return if (uniqueVal != null) {
        uniqueVal
    } else {
        //なんでもいいからとりあえず文字列を返す
        "0000000000000000"
    }
}

/************* マイページ ***************/
private fun Module.myPage() {
    //マイページトップ
    viewModel {
        // The empty lambda passes a no-op callback for My mode.
        EmployeeIDCardSharedViewModel(
            useCase = get(),
            EmployeeIDCardMode.My,
            {})
    }
    viewModel {
        EmployeePhotoRegistViewModel(
            useCase = get(),
            EmployeeIDCardMode.My
        )
    }
    viewModel { EmployeePhotoPolicyViewModel(useCase = get(), EmployeeIDCardMode.My) }
    // factory builds a new use case on each get(), so each of the three view models above receives
    // its own instance fixed to My mode.
    factory { EmployeeIDCardUseCase(get(), EmployeeIDCardMode.My) }
}

//プロフィール編集
private fun Module.profileEdit() {
    // Registered as a plain factory, not viewModel, so every lookup creates a fresh instance with
    // no ViewModelStore retention across configuration changes.
    factory<EditMyProfileViewModel> { EditMyProfileViewModel(useCase = get()) }
    factory<EditMyProfileUseCase> {
        EditMyProfileUseCase(
            myInfoRepository = get(),
            miscellaneousRepository = get(),
            fcmRepository = get(),
            countryInfoRepository = get()
        )
    }
}
