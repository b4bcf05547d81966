/*
 * Returns the list of Koin modules, which holds only dataModule.
 */
package jp.valvator.app.shared.di

import org.koin.core.module.Module

fun appModule(): List<Module> {
  return listOf(
    dataModule
  )
}
