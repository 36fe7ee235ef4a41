package bindingitem

typealias GroupItem<VB> = item.GroupItem<VB>
