package model

/** The kind of item that `app.collection.Bindable2` and `ItemListProvider` are over. */
interface BaseModel
