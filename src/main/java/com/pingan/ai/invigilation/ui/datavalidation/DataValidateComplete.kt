/*
 * Result object for data that passed validation with nothing missing.
 */
package com.pingan.ai.invigilation.ui.datavalidation

object DataValidateComplete : DataValidateState()
