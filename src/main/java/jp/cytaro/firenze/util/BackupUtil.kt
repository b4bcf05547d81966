package jp.cytaro.firenze.util

/**
 * HataLuckアプリケーションの onCreate が呼ばれたか
 */
var valvaTorApplicationOnCreatedCalled = false
