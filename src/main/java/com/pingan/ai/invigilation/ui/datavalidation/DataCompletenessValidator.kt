/*
 * Contract for a completeness check that returns a DataValidateState result.
 */
package com.pingan.ai.invigilation.ui.datavalidation

interface DataCompletenessValidator {
    fun validate(): DataValidateState
}
