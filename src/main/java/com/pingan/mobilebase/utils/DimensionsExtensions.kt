/*
 * Converts dp to whole pixels by screen density, dropping any fraction.
 */
package com.pingan.mobilebase.utils

import android.content.Context
import android.util.TypedValue

fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dp,resources.displayMetrics).toInt()
}
