package cn.obbenix.nim.ui.dialog

/** A row of a list indexed by letter: the letter its group shows ("" for none). */
interface LetterItem {
    fun letter(): String
}
