package item

/** A row of a Groupie list. */
typealias ListItem = com.xwray.groupie.Group
