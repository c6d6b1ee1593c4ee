/*
 * Same four fields as Students, but with default data-class equality over all of them.
 */
package com.pingan.ai.invigilation.datasource.db

data class StudentsUpdate(
    var id: String,
    var name: String,
    var obsKey: String,
    var obsKeyPre: String
)
