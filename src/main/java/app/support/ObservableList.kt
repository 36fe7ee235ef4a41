/*
 * A MutableList that keeps its elements in the public items list and, after each mutating call,
 * marks itself changed and notifies java.util.Observable observers, while read methods delegate
 * straight to items. Observers mostly get no argument; only remove(element) passes the element.
 * Notification follows each mutating call even when that call reports no change, such as removeAll
 * returning false.
 */
package app.support

import java.util.Observable

class ObservableList<T>: Observable(), MutableList<T> {
    /**
     * Changing items directly, or through the iterators returned below, sends no notification,
     * since only this class's own mutators call notifyObservers.
     */
    val items = mutableListOf<T>()

    override val size: Int get() = items.size

    override fun add(element: T): Boolean {
        return items.add(element).also {
            // setChanged must come first: Observable's notifyObservers does nothing unless the
            // changed flag is set, and it clears the flag afterwards.
            setChanged()
            notifyObservers()
        }
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        return items.addAll(index, elements).also {
            setChanged()
            notifyObservers()
        }
    }

    override fun clear() {
        items.clear()
        setChanged()
        notifyObservers()
    }

    override fun contains(element: T): Boolean {
        return items.contains(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return items.containsAll(elements)
    }

    override fun get(index: Int): T {
        return items.get(index)
    }

    override fun indexOf(element: T): Int {
        return items.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun iterator(): MutableIterator<T> {
        return items.iterator()
    }

    override fun lastIndexOf(element: T): Int {
        return items.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<T> {
        return items.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        return items.listIterator(index)
    }

    override fun remove(element: T): Boolean {
        return items.remove(element).also {
            setChanged()
            // Unlike the other mutators, observers receive the element as argument, and it is sent
            // even when nothing was removed.
            notifyObservers(element)
        }
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        return items.removeAll(elements).also {
            setChanged()
            notifyObservers()
        }
    }

    override fun removeAt(index: Int): T {
        // Notifies without argument, so observers cannot tell from the call which element left.
        return items.removeAt(index).also {
            setChanged()
            notifyObservers()
        }
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        return items.retainAll(elements).also {
            setChanged()
            notifyObservers()
        }
    }

    override fun set(index: Int, element: T): T {
        return items.set(index, element).also {
            setChanged()
            notifyObservers()
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        return items.subList(fromIndex, toIndex).also {
            setChanged()
            notifyObservers()
        }
    }

    override fun add(index: Int, element: T) {
        items.add(index, element)
        setChanged()
        notifyObservers()
    }

    override fun addAll(elements: Collection<T>): Boolean {
        return items.addAll(elements).also {
            setChanged()
            notifyObservers()
        }
    }
}
