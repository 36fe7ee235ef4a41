package w0

import android.text.InputFilter
import android.text.Spanned

/** Drops emoji (surrogate pairs and symbols) from typed text. */
class EmojiBlockFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filterNot { Character.isSurrogate(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt() }
        return if (kept.length == end - start) null else kept
    }
}

/** Drops characters other than letters, digits, spaces, '-' and '_' from typed text. */
class SpecialCharFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() || it == ' ' || it == '-' || it == '_' }
        return if (kept.length == end - start) null else kept
    }
}
