/*
 * Pairs a notice summary with its body text and attached files.
 */
package jp.valvator.app.core.model.notice

class NoticeDetail(
    val id: String,
    val detailText: String,
    val attachedFileList: List<AttachedFile>,
    val notice: Notice
)
