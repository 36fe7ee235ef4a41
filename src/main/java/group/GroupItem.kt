package group

/** The project's name for a Groupie item. */
typealias GroupItem<VH> = com.xwray.groupie.Item<VH>
