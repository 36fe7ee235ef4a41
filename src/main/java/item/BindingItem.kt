package item

/** The project's name for a Groupie item bound through its layout's data binding. */
typealias BindingItem<T> = com.xwray.groupie.databinding.BindableItem<T>
