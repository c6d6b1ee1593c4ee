/*
 * Adds one warned id to a single-selection tracker; isWarn is true only when that index is both
 * selected and matches the warned id.
 */
package com.pingan.ai.invigilation.ui.classroomsubjectselect

import com.pingan.ai.invigilation.ui.select.SingleSelectionTracker

class WarningSingleSelectTracker : SingleSelectionTracker() {
    private var _id = -1
    fun setWarn(id: Int) {
        this._id = id
    }

    fun isWarn(idx: Int): Boolean {
        return if (isSelected(idx)) {
            _id == idx
        } else {
            false
        }
    }
}
