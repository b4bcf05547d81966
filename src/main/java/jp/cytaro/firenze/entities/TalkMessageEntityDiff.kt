/*
 * Pairs a TalkMessage with the kind of change made to it. The companion factories add, modify and
 * remove build diffs tagged ADD, MODIFIED and REMOVE. Implementing TalkMessageChangeNotifier lets
 * a diff be handled through that marker type.
 */
package jp.cytaro.firenze.entities

data class TalkMessageEntityDiff(val diffType: DiffType, val talkMessage: TalkMessage) :TalkMessageChangeNotifier{
    companion object {
        fun add(talkMessage:TalkMessage):TalkMessageEntityDiff{
            return TalkMessageEntityDiff(DiffType.ADD,talkMessage)
        }
        fun modify(talkMessage:TalkMessage):TalkMessageEntityDiff{
            return TalkMessageEntityDiff(DiffType.MODIFIED,talkMessage)
        }
        fun remove(talkMessage:TalkMessage):TalkMessageEntityDiff{
            return TalkMessageEntityDiff(DiffType.REMOVE,talkMessage)
        }
    }
}
