/*
 * Validation failure result; info carries a human-readable reason.
 */
package com.pingan.ai.invigilation.ui.datavalidation

data class DataValidateErr(val info: String) : DataValidateState()
