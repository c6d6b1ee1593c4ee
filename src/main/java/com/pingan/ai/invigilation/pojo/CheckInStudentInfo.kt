/*
 * Holds one student's check-in details; only studentId can be reassigned later.
 */
package com.pingan.ai.invigilation.pojo

data class CheckInStudentInfo(val name: String, var studentId: String, val seatNo:String, val classRoom: String,val subject: String)
