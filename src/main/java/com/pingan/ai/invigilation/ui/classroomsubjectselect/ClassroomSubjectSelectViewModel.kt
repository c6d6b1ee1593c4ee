/*
 * Drives a screen where the user picks one exam subject and one or more classrooms for today, then
 * loads face data for that choice. Subjects come from the repository by today's date. Picking a
 * subject reloads the classroom list for that subject and clears the classroom picks. Selections
 * are stored as indices into the private lists and exposed through the tracker LiveData. Work runs
 * on Dispatchers.Default, so every update uses postValue, and the classroom list is locked while
 * its indices are read or rebuilt.
 */
package com.pingan.ai.invigilation.ui.classroomsubjectselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pingan.ai.invigilation.datasource.repository.ClassSubjectRepository
import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.classroomsubjectselect.pojo.SubjectInfo
import com.pingan.ai.invigilation.ui.classroomsubjectselect.pojo.WarnSelectionSubjectInfo
import com.pingan.ai.invigilation.ui.select.MultiSelectionTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClassroomSubjectSelectViewModel @Inject constructor(
    private val classSubjectRepo: ClassSubjectRepository,
    private val faceSdkRepo: FaceSdkRepository
) : ViewModel() {
    val examDate = MutableLiveData<String>()
    val subjectInfo = MutableLiveData<List<WarnSelectionSubjectInfo>>()
    val classrooms = MutableLiveData<List<String>>()
    /**
     * Backing list for subjectInfo; subject tracker indices point into it.
     */
    private val _subjectInfo: MutableList<WarnSelectionSubjectInfo>
    /**
     * Backing list for classrooms; classroom tracker indices point into it, so it is only changed
     * or read by index while locked.
     */
    private val _classrooms: MutableList<String>
    private val subjectSelectTracker: WarningSingleSelectTracker
    val subjectSelection: MutableLiveData<WarningSingleSelectTracker>
    private val classSelectTracker: MultiSelectionTracker
    val classRoomSelection: MutableLiveData<MultiSelectionTracker>

    /**
     * Carries the result of slideToStartIdentify: an empty string once loading is done, or a short
     * message for each early exit.
     */
    var loadFaceDataDone = MutableLiveData<String>()
        private set

    fun selectAll(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // Holding the lock stops selectSubject from replacing the list halfway through, so
            // every index selected here matches the current list.
            synchronized(_classrooms) {
                classSelectTracker.clearSelections()
                _classrooms.forEachIndexed { i, _ ->
                    classSelectTracker.select(i)
                }
            }
            classRoomSelection.postValue(classSelectTracker)
        }
    }

    fun reset(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            classSelectTracker.clearSelections()
            classRoomSelection.postValue(classSelectTracker)
        }
    }

    fun slideToStartIdentify(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // The checks run in order: SDK readiness, then subject, then classrooms. The first one
            // that fails posts its message and stops before any face data is loaded.
            if (faceSdkRepo.faceSdkNotReady()) {
                loadFaceDataDone.postValue("SDK 未初始化")
                return@launch
            }

            val subjectSelectionSet = subjectSelectTracker.selectionSet()

            if (subjectSelectionSet.isEmpty()) {
                loadFaceDataDone.postValue("科目未选择")
                return@launch
            }
            // The subject tracker is single-choice, so the first element of the set is the chosen
            // subject's index into _subjectInfo.
            val subjectPositonSelectIndex = subjectSelectionSet.toMutableList()[0]
            val subjectName = _subjectInfo[subjectPositonSelectIndex].name

            val classSelectionSet = synchronized(_classrooms) {
                // Indices are turned into classroom names while locked, because a concurrent
                // selectSubject could rebuild the list.
                classSelectTracker.selectionSet().map { _classrooms[it] }
            }

            val today = getToday()

            if (classSelectionSet.isEmpty()) {
                loadFaceDataDone.postValue("考场未选择")
                return@launch
            }
            // The camera flag is set and success is posted only after loadFaceData returns.
            faceSdkRepo.loadFaceData(today, subjectName, classSelectionSet)
            faceSdkRepo.isBackCamera = true
            loadFaceDataDone.postValue("")
        }
    }

    fun resetLoadFaceDataDone() {
        // Swaps in a new LiveData instance that has no value, rather than posting to the existing
        // one.
        loadFaceDataDone = MutableLiveData()
    }

    fun selectClassRoom(classroom: String): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            synchronized(_classrooms) {
                val index = _classrooms.indexOf(classroom)
                // A classroom that is not in the current list is ignored, and nothing is posted.
                if (index == -1) return@launch
                // Toggles the pick, so tapping a selected classroom again unselects it.
                if (classSelectTracker.isSelected(index)) {
                    classSelectTracker.unselect(index)
                } else {
                    classSelectTracker.select(index)
                }
            }
            classRoomSelection.postValue(classSelectTracker)
        }
    }

    /**
     * 注意：这个选择假定只有单选
     */
    fun selectSubject(subject: WarnSelectionSubjectInfo): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val subjectIndex = _subjectInfo.indexOf(subject)
            // Picking the subject that is already selected returns at once, so the classroom list
            // and its picks are left as they are.
            if (subjectSelectTracker.selectionSet().contains(subjectIndex)) return@launch
            if (subjectIndex == -1) return@launch
            subjectSelectTracker.select(subjectIndex)

            // The warn flag is set only on a newly selected index and is computed from the current
            // clock time.
            val warn = checkIfShowWarning(subject)
            if (warn) {
                subjectSelectTracker.setWarn(subjectIndex)
            }
            subjectSelection.postValue(subjectSelectTracker)
            val today = getToday()

            val classroomsForSubject =
                classSubjectRepo.getClassroomByDateSubject(today, subject.name)
            synchronized(_classrooms) {
                // The list is replaced and the classroom picks cleared inside one lock, because
                // old indices would point at the wrong rooms in the new list.
                _classrooms.clear()
                _classrooms.addAll(classroomsForSubject)
                classrooms.postValue(_classrooms.toList())
                classSelectTracker.clearSelections()
            }
            classRoomSelection.postValue(classSelectTracker)
        }
    }

    private fun checkIfShowWarning(item: WarnSelectionSubjectInfo): Boolean {
        val currentTime = SimpleDateFormat("HH:mm").format(Date())
        // Expects item.time as "HH:mm~…". A start time with no colon or with non-numeric parts
        // throws inside this coroutine.
        val examTime = item.time.split("~")[0]
        val agoHourString = examTime.split(":")[0]
        val agoMinString = examTime.split(":")[1]
        val currentHourString = currentTime.split(":")[0]
        val currentMinString = currentTime.split(":")[1]
        val agoHour = agoHourString.toInt()
        val currentHour = currentHourString.toInt()

        // Example: a start of 10:30 at 09:15 gives an hour gap of 1 and a minute gap of 15, so the
        // result is true. At 09:45 the minute gap is -15, so false. A start of 11:00 at 09:50 has
        // a gap of 2, so true. Later starts warn, while same-hour or past starts do not.
        val hourInterval = agoHour - currentHour

        return if (hourInterval == 1) {
            val agoMin = agoMinString.toInt()
            val currentMin = currentMinString.toInt()
            val minInterval = agoMin - currentMin
            if (minInterval >= 0) {
                true
            } else {
                false
            }
        } else if (hourInterval > 1) {
            true
        } else {
            false
        }
    }

    /**
     * 更新页面技术数据
     */
    fun onActivityCreated(): Job {
        // Posts the display date first, then loads today's subjects and maps each entry's
        // exam_time and exam_subject into a WarnSelectionSubjectInfo.
        return viewModelScope.launch(Dispatchers.Default) {
            val formatChineseStyle = getToadyFormatChineseStyle()
            examDate.postValue(formatChineseStyle)
            val today = getToday()
            val data = getToadySubjectInfo(today)
            val workData = data.map {
                WarnSelectionSubjectInfo(it.exam_time, it.exam_subject)
            }
            // The list is filled in place because the subject tracker's indices refer to positions
            // in it.
            _subjectInfo.clear()
            _subjectInfo.addAll(workData)
            subjectInfo.postValue(_subjectInfo)
        }
    }

    private fun getToday(): String {
        // Gives a zero-padded year-month-day string. It is the date key for every repository
        // lookup and for loadFaceData.
        val simpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.CHINA
        )
        return simpleDateFormat.format(Date())
    }

    /**
     * Same date in Chinese display form, used only for examDate.
     */
    private fun getToadyFormatChineseStyle(): String {
        val simpleDateFormat = SimpleDateFormat(
            "yyyy年MM月dd日",
            Locale.CHINA
        )
        return simpleDateFormat.format(Date())
    }

    private suspend fun getToadySubjectInfo(date: String): List<SubjectInfo> {
        log(" getToadySubjectInfo: $date")
        return classSubjectRepo.getSubjectsByDate(date)
    }

    /**
     * examDate、subjectInfo：首页展示当天考试日期
     * subjectSelection、classRoomSelection：用户选择后的科目与考场
     */
    init {
        // Runs after the property initializers above, so all trackers and lists exist before any
        // public method can launch work.
        _subjectInfo = mutableListOf()
        _classrooms = mutableListOf()
        subjectSelectTracker =
            WarningSingleSelectTracker() // 科目只能选一项
        subjectSelection = MutableLiveData<WarningSingleSelectTracker>()
        classSelectTracker =
            MultiSelectionTracker() // 考场为多选
        classRoomSelection = MutableLiveData<MultiSelectionTracker>()
    }
}
