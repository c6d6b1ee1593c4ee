package com.pingan.ai.invigilation.datasource

/** A subject of the day with its time range ("HH:mm~HH:mm"). */
data class SubjectsSchedule(val subject: String, val examTime: String)
