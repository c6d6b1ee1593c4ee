/*
 * Sets the contract for tracking selected integer positions: test, add, remove, clear, check for
 * any, and snapshot them.
 */
package com.pingan.ai.invigilation.ui.select

abstract class AbstractSelectionTracker {

    abstract fun isSelected(position: Int): Boolean

    abstract fun select(position: Int)

    abstract fun unselect(position: Int)

    abstract fun clearSelections()

    abstract fun hasSelections(): Boolean

    abstract fun selectionSet(): Set<Int>
}
