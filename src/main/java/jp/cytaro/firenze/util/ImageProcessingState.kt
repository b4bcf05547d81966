package jp.cytaro.firenze.util

enum class ImageProcessingState {
  SUCCESS, // 正常に処理完了
  FAILED, // 処理失敗
  /**
   * No comment in this file says when SKIPPED is used.
   */
  SKIPPED,
  PROCESSING // 処理中
}
