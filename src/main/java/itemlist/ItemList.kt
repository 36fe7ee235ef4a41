package itemlist

/** The list of items that `app.collection.ItemListProvider` hands out. */
interface ItemList<T>
