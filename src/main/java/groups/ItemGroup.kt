package groups

/** A group of list items, as the app's lists add them to a Groupie adapter. */
typealias ItemGroup = com.xwray.groupie.Group
