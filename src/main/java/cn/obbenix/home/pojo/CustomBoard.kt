package cn.obbenix.home.pojo

/** The kinds of data board template; [value] is the one the back-end takes. */
enum class ActualCategory(val value: String) {
    ENT_CREATE("ENT_CREATE"),
}

/** A module of the data board and the data cards ([child]) it offers. */
data class CustomBoard(val moduleCode: String? = null, val moduleName: String? = null, val child: List<CustomBoardChild>? = null)

/** A data card: its full name, what it shows ([desc]) and whether the user put it on the board. */
data class CustomBoardChild(val moduleCode: String? = null, val moduleFullName: String? = null, val desc: String? = null, val isSelect: Boolean = false)

/** A card's tip, as the tips dialog lists it. */
data class BoardTipData(val title: String? = null, val desc: String? = null)
