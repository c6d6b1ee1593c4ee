/*
 * Keeps any number of selected positions in one mutable set; select drops negative positions and
 * duplicates, and unselect ignores positions that are not selected.
 */
package com.pingan.ai.invigilation.ui.select

open class MultiSelectionTracker : AbstractSelectionTracker() {

    private val mSelections = mutableSetOf<Int>()


    override fun isSelected(position: Int): Boolean {
        return mSelections.contains(position)
    }

    override fun select(position: Int) {
        // A position of -1 or lower is dropped without notice.
        if (position >= 0)
            mSelections.add(position)
    }

    override fun unselect(position: Int) {
        if (mSelections.contains(position))
            mSelections.remove(position)
    }

    override fun clearSelections() {
        mSelections.clear()
    }

    override fun hasSelections(): Boolean {
        return mSelections.isNotEmpty()
    }

    /**
     * Returns a copy, so later select or clear calls do not change a set the caller already holds.
     */
    override fun selectionSet(): Set<Int> {
        return mutableSetOf<Int>().apply {
            addAll(mSelections)
        }.toSet()
    }
}
