/*
 * Immutable compact record: an id, a name and both obs key fields.
 */
package com.pingan.ai.invigilation.pojo

data class StudentInfoMini(
    val id: String,
    val name: String,
    val obs_key: String,
    val obs_key_pre: String
)
