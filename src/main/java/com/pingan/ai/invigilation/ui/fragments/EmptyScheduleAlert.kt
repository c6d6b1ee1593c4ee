/*
 * Shows the empty-schedule toast on the host activity, then finishes that activity.
 */
package com.pingan.ai.invigilation.ui.fragments

class EmptyScheduleAlert(
      private val outer: ScheduleCheckStep
) {
      fun run() {
            outer.outer.outer.outer.mHostActivity.centerToast("编排数据为空，请与管理员核实")
            outer.outer.outer.outer.mHostActivity.finish()
      }
}
