/*
 * Mutable data holder linking a schedule id and a rule id with a time, remarks and an upload
 * state.
 */
package com.pingan.ai.invigilation.datasource.db

data class IndisciplineRecord(
        var id: Int?,
        var schedulesId: String,
        var ruleId: Int,
        var time: String,
        var remarks: String,
        var uploadState: Int
)
