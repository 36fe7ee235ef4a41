package listitem

typealias Item<VH> = com.xwray.groupie.Item<VH>
