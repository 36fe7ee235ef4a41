// Stand-in for Ant's FluidMarkdown (com.fluid.afm, not served): the style set its renderer takes; the text shows in Markwon's default theme.
package com.fluid.afm.styles

class MarkdownStyles {
    companion object {
        @JvmStatic
        fun getDefaultStyles() = MarkdownStyles()
    }
}
