/*
 * Sealed root of validation results: Complete, Err or InComplete.
 */
package com.pingan.ai.invigilation.ui.datavalidation

sealed class DataValidateState
