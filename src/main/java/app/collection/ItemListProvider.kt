/*
 * Lets an implementer expose its ItemList of BaseModel items.
 */
package app.collection

import itemlist.ItemList
import model.BaseModel

interface ItemListProvider<T: BaseModel> {
    val list: ItemList<T>
}
