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
            // Two names with the same number, e.g. "01" and "1", share one key. The last one wins,
            // and both sorted positions then show that string.
            val backFormats = data.map { it.toInt() to it }.toMap()
            // Numeric order gives ["2","9","10"] where a plain string sort gives ["10","2","9"].
            // An empty list takes this branch and stays empty.
            val sortedInt = data.map { it.toInt() }.sorted()
            sortedInt.map {
                // The lookup cannot miss, because every key comes from the same list.
                backFormats[it]!!
            }
        } else {
            data.sorted()
        }
        classRooms.postValue(sort)

    }
}
