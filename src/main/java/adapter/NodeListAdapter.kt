package adapter

import com.xwray.groupie.Section

/** The rows of one level of a tree. */
class NodeListAdapter : Section()
