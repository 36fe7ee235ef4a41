package groups

/** A list of items with an optional footer, as Groupie's [com.xwray.groupie.Section] keeps them. */
typealias NodeListAdapter = com.xwray.groupie.Section
