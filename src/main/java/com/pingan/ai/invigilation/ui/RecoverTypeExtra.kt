/*
 * Adds the extra "type" = "recover" to the given Intent, replacing any earlier value under that
 * key.
 */
package com.pingan.ai.invigilation.ui

import android.content.Intent

object RecoverTypeExtra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(
            "type",
            "recover"
        )
    }

}
