package jp.cytaro.firenze.di

import jp.cytaro.firenze.imgviewer.ImageViewerViewModel
import jp.cytaro.firenze.repository.StampGroupRepository
import jp.cytaro.firenze.stamp.StampUseCase
import jp.cytaro.firenze.stamp.StampViewModel
import jp.cytaro.firenze.talksearch.TalkSearchSharedStateViewModel
import jp.cytaro.firenze.talksearch.TalkSearchUseCase
import jp.cytaro.firenze.talksearch.tab.TalkSearchTabStateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

private fun Module.talkSearch() {
    // Each get() is resolved by type from this container at creation time, so every constructor
    // dependency must be declared in some loaded module.
    viewModel { TalkSearchSharedStateViewModel(get()) }
    viewModel { TalkSearchTabStateViewModel(get(), get(), get(), get()) }
    // factory builds a new TalkSearchUseCase on every resolution, so each view model gets its own
    // instance.
    factory { TalkSearchUseCase(get(), get(), get()) }
}

private fun Module.imageViewer() {
    viewModel { ImageViewerViewModel(get(), get(), get()) }
}

private fun Module.stamp() {
    viewModel { StampViewModel(get(), get(), get()) }
    factory { StampUseCase(get(), get()) }
    // single keeps one StampGroupRepository for the whole Koin container, so any state it holds is
    // shared by every StampUseCase and StampViewModel.
    single { StampGroupRepository(get(), get(), get()) }
}
