// Stand-in for react-native-screens (an npm package, on no Maven registry): only the members that
// screen.sheet's extensions read.
package com.swmansion.rnscreens

class Screen {
    enum class StackPresentation { PUSH, MODAL, TRANSPARENT_MODAL, FORM_SHEET }

    var stackPresentation = StackPresentation.PUSH
    var sheetDetents: MutableList<Double> = mutableListOf(1.0)
}
