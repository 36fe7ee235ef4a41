/*
 * Properties that classify a react-native-screens Screen by presentation: any form sheet, or a
 * form sheet whose only detent equals -1.0.
 */
package screen.sheet

import com.swmansion.rnscreens.Screen

val Screen.hasFullSheetDetent: Boolean
    get() =
        this.stackPresentation == Screen.StackPresentation.FORM_SHEET &&
                this.sheetDetents.size == 1 &&
                this.sheetDetents.first().toDouble() == -1.0

val Screen.isFormSheet: Boolean
    get() = this.stackPresentation == Screen.StackPresentation.FORM_SHEET
