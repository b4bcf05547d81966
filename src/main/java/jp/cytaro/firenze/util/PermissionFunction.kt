/*
 * Lists two features as constants: the camera and a screen capture notice.
 */
package jp.cytaro.firenze.util

enum class PermissionFunction {
    CAMERA,  // カメラ機能
    SCREENCAPTURE_WARNING,  // スクリーンキャプチャ機能利用のお願い
}
