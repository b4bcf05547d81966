package jp.cytaro.firenze.openapi.shift.models

/**
 * 共通パラメータ_成功時 拡張インターフェース 
 */
interface NotificationData {


}
