/*
 * Student record whose equals and hashCode use only id, so entries differing just in name or keys
 * count as equal.
 */
package com.pingan.ai.invigilation.datasource.db

data class Students(
    var id: String,
    var name: String,
    var obsKey: String,
    var obsKeyPre: String
){
    override fun equals(other: Any?): Boolean {
        return if (other is Students) {
            id.equals(other.id)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
