/*
 * Keeps at most one selected position, since each select first clears any earlier one.
 */
package com.pingan.ai.invigilation.ui.select

open class SingleSelectionTracker : MultiSelectionTracker() {
    override fun select(position: Int) {
        if (hasSelections()) {
            clearSelections()
        }
        // A negative position leaves nothing selected.
        super.select(position)
    }

}
