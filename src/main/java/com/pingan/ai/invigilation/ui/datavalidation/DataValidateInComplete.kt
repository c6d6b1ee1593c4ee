package com.pingan.ai.invigilation.ui.datavalidation

/*
    some students' data is missing; ids holds their comma separated ids.
 */
data class DataValidateInComplete(val ids: String) : DataValidateState()
