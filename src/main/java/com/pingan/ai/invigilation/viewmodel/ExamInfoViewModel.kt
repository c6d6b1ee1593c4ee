package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pingan.ai.invigilation.datasource.ExamDataManagerV2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExamInfoViewModel : ViewModel() {
    val subjects = MutableLiveData<List<String>>()
    fun getSubjectsSpecificDay(date: String) = GlobalScope.launch {
        val subjectsInDateAsync = ExamDataManagerV2.getSubjectsInDateAsync(date)
        val data = subjectsInDateAsync.await()
        subjects.postValue(data)
    }

    val classRooms = MutableLiveData<List<String>>()
    fun getClassroomsSpecificSubject(date: String, subject: String) = GlobalScope.launch {
        val room = ExamDataManagerV2.getClassrooms(date, subject)
        val data = room.await()
        // Sort numerically when every classroom name is a number, otherwise alphabetically
        val sort = if (data.all { it.toIntOrNull() != null }) {
            // Numeric order gives ["2","9","10"] where a plain string sort gives ["10","2","9"].
            // An empty list takes this branch and stays empty. Each name is kept as written, so
            // "01" and "1" both stay.
            data.sortedBy { it.toInt() }
        } else {
            data.sorted()
        }
        classRooms.postValue(sort)

    }
}
