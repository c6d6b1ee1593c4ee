/*
 * Lets the user pick one exam subject for the current day and one or more classrooms for it, then
 * loads those students' face features and opens FaceRecognizeActivity. Subject and classroom lists
 * come from ExamInfoViewModel LiveData and are copied into the two adapters' lists in place.
 * SingleSelectionTracker and MultiSelectionTracker store selections as list positions, so each
 * tracker is cleared whenever its list is replaced. Tapping a subject empties the classroom list
 * and requests classrooms for that day and subject. Sliding the start control reads the date and
 * subject back from the header TextViews and the classroom names from the selected positions.
 */
package com.pingan.ai.invigilation.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.ui.select.MultiSelectionTracker
import com.pingan.ai.invigilation.ui.select.SingleSelectionTracker
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper
import com.pingan.ai.invigilation.ui.widget.SlideRelativeLayout
import com.pingan.ai.invigilation.utils.addSpecificFaceFeatureToLibraryEx
import com.pingan.ai.invigilation.viewmodel.ExamInfoViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ClassRoomAndSubjectChooseActivity : AppBaseActivity() {

    /**
     * Lazy, so the observers are registered on first access, which happens in initData just before
     * the first subjects request.
     */
    private val mExamInfoVM by lazy { examInfoInitializer() }

    private val subjectAdapter = SubjectAdapter()

    private val classRoomAdapter = ClassRoomsAdapter()

    /**
     * Holds positions in subjectAdapter.subjects, not names; the inner adapters read it.
     */
    val subjectSelectionTracker = SingleSelectionTracker()

    /**
     * Holds positions in classRoomAdapter.classrooms; it is mapped back to names when the label is
     * built and when the exam starts.
     */
    val classRoomSelectionTracker = MultiSelectionTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_classroomandsubject)
        fullScreenRemainBottomNav(findViewById<RelativeLayout>(R.id.topNav))
        // Adapters are attached before initData triggers the first load, so the first emission has
        // a RecyclerView to refresh.
        initViews()
        initClickEvent()
        initData()
    }

    private fun initViews() {
        findViewById<RecyclerView>(R.id.subjectList).run {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = subjectAdapter
        }

        findViewById<RecyclerView>(R.id.classRoomList).run {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = classRoomAdapter
        }
    }

    private fun examInfoInitializer() = getViewModel(ExamInfoViewModel::class.java).apply {
        // An empty emission is ignored, so the previous lists stay on screen. A non-empty subject
        // list also empties the classrooms, since they belonged to the earlier subject.
        liveDataObserve(subjects) {
            if (it.isNotEmpty()) {
                // Trackers are cleared before their lists change, so old positions never index
                // into new contents.
                classRoomSelectionTracker.clearSelections()
                classRoomAdapter.classrooms.run {
                    clear()
                    classRoomAdapter.notifyDataSetChanged()
                }
                val subjects = subjectAdapter.subjects
                subjectSelectionTracker.clearSelections()
                subjects.run {
                    clear()
                    addAll(it)
                }
                subjectAdapter.notifyDataSetChanged()
            }
        }

        liveDataObserve(classRooms) {
            if (it.isNotEmpty()) {
                val classRooms = classRoomAdapter.classrooms
                classRoomSelectionTracker.clearSelections()
                classRooms.run {
                    clear()
                    addAll(it)
                }
                classRoomAdapter.notifyDataSetChanged()
            }
        }
    }


    private fun initData() {
        // The date shown in the header is the same string later sent with the classroom request
        // and the start intent.
        getToday("").run {
            findViewById<TextView>(R.id.timeChoose).text = this
            mExamInfoVM.getSubjectsSpecificDay(this)
        }

        // Only hidden, not cleared; subjectChoose keeps its last text.
        findViewById<TextView>(R.id.subjectChoose).visibility = View.INVISIBLE

        findViewById<TextView>(R.id.classRoomChoose).visibility = View.INVISIBLE
    }

    /**
     * An empty argument yields the current date as four-digit year, month and day joined by
     * hyphens; any other string is returned unchanged.
     */
    private fun getToday(specific: String): String {
        return if (specific.isEmpty()) {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        } else {
            specific
        }
    }

    private fun initClickEvent() {
        findViewById<LinearLayout>(R.id.btnBack).setOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.btnReset).setOnClickListener { reset() }

        // Runs once the slider completes. With no classroom selected it only shows a toast and
        // starts nothing.
        findViewById<SlideRelativeLayout>(R.id.btnSlideToStart).onSlidingDoneAction = {
            if (!classRoomSelectionTracker.hasSelections()) {
                centerToast("请选择考场")
            } else GlobalScope.launch(Dispatchers.Main) {
                showLoading()
                val date = findViewById<TextView>(R.id.timeChoose).text.toString()
                val subject = findViewById<TextView>(R.id.subjectChoose).text.toString()
                // Positions are turned into names here, before any suspension, while they still
                // match the list.
                val classRooms = classRoomSelectionTracker.selectionSet()
                    .map { classRoomAdapter.classrooms[it] }
                val students =
                    ExamDataManagerV2.getStudentIdSetAsync(date, subject, classRooms).await()
                val job = addSpecificFaceFeatureToLibraryEx(students.toSet())
                // Waits until the features are added to the library before navigating, so
                // recognition starts with the selected students loaded.
                job.join()
                dismissLoading()
                Intent(
                    this@ClassRoomAndSubjectChooseActivity,
                    FaceRecognizeActivity::class.java
                ).apply {
                    // Packs the same date, subject and classroom names that were used for the
                    // student lookup.
                    ScenarioHelper.putIntentExtra(
                        this,
                        date,
                        subject,
                        classRooms.toTypedArray()
                    )
                    startActivity(this)
                }
            }
        }
    }

    private fun reset() {
        // Reloads the current day's subjects. The lists are only replaced if the new result is
        // non-empty.
        initData()
    }

    /**
     * Single-choice subject list; a tap also drives the classroom request.
     */
    inner class SubjectAdapter : RecyclerView.Adapter<SubjectVH>() {

        val subjects = arrayListOf<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectVH {
            return LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_subject, parent, false
            ).run { SubjectVH(this) }
        }

        override fun getItemCount(): Int {
            return subjects.size
        }

        override fun onBindViewHolder(holder: SubjectVH, position: Int) {
            // The click listener captures this bind's position. Each tap calls
            // notifyDataSetChanged, so every row is rebound and gets a fresh position.
            holder.contentTextView.text = subjects[position]
            if (subjectSelectionTracker.isSelected(position)) {
                holder.contentTextView.setTextColor(Color.parseColor("#1B9EF6"))
                holder.contentTextView.setBackgroundColor(Color.parseColor("#ECF7FF"))
            } else {
                holder.contentTextView.setTextColor(Color.parseColor("#4A4A4A"))
                holder.contentTextView.setBackgroundColor(Color.WHITE)
            }
            holder.contentTextView.setOnClickListener {
                // Tapping the selected subject deselects it and empties the classrooms without
                // requesting new ones.
                if (subjectSelectionTracker.isSelected(position)) {
                    classRoomSelectionTracker.clearSelections()
                    classRoomAdapter.classrooms.run {
                        clear()
                        classRoomAdapter.notifyDataSetChanged()
                    }
                    findViewById<TextView>(R.id.classRoomChoose).run {
                        visibility = View.INVISIBLE
                        text = null
                    }
                    subjectSelectionTracker.unselect(position)
                    notifyDataSetChanged()
                } else {
                    // Old classrooms and their selections are dropped before the request, so no
                    // stale rows stay selectable while the new list loads.
                    classRoomSelectionTracker.clearSelections()
                    classRoomAdapter.classrooms.run {
                        clear()
                        classRoomAdapter.notifyDataSetChanged()
                    }
                    findViewById<TextView>(R.id.classRoomChoose).run {
                        visibility = View.INVISIBLE
                        text = null
                    }
                    findViewById<TextView>(R.id.subjectChoose).run {
                        visibility = View.VISIBLE
                        text = subjects[position]
                    }
                    // The day comes from the header text set by initData.
                    val day = findViewById<TextView>(R.id.timeChoose).text.toString()
                    mExamInfoVM.getClassroomsSpecificSubject(day, subjects[position])
                    subjectSelectionTracker.select(position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The inflated list_item_subject root is cast directly, so that layout's root must be a
     * TextView.
     */
    inner class SubjectVH(view: View) : RecyclerView.ViewHolder(view) {
        val contentTextView = view as TextView
    }

    /**
     * Multi-choice classroom list. Each tap toggles one position and refreshes the header label.
     */
    inner class ClassRoomsAdapter : RecyclerView.Adapter<ClassRoomsVH>() {

        val classrooms = arrayListOf<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassRoomsVH {
            return LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_classroom, parent, false
            ).run { ClassRoomsVH(this) }
        }

        override fun getItemCount(): Int {
            return classrooms.size
        }

        override fun onBindViewHolder(holder: ClassRoomsVH, position: Int) {
            holder.tvName.text = classrooms[position]
            if (classRoomSelectionTracker.isSelected(position)) {
                holder.tvName.setTextColor(Color.parseColor("#1B9EF6"))
                // contentTextView is the whole row view, so the background colours the entire row.
                holder.contentTextView.setBackgroundColor(Color.parseColor("#ECF7FF"))
                holder.ivIndicator.visibility = View.VISIBLE
            } else {
                holder.tvName.setTextColor(Color.parseColor("#4A4A4A"))
                holder.contentTextView.setBackgroundColor(Color.WHITE)
                holder.ivIndicator.visibility = View.INVISIBLE
            }

            // Both branches rebind all rows and then rebuild the label from the tracker.
            holder.contentTextView.setOnClickListener {
                if (classRoomSelectionTracker.isSelected(position)) {
                    classRoomSelectionTracker.unselect(position)
                    notifyDataSetChanged()
                    updateClassRoomSelectionsIndicate()
                } else {
                    classRoomSelectionTracker.select(position)
                    notifyDataSetChanged()
                    updateClassRoomSelectionsIndicate()
                }
            }
        }

        fun updateClassRoomSelectionsIndicate() {
            // The hasSelections check comes first because reduce throws on an empty list.
            if (!classRoomSelectionTracker.hasSelections()) {
                findViewById<TextView>(R.id.classRoomChoose).run {
                    visibility = View.INVISIBLE
                    text = null
                }
            } else {
                // Names are joined with "/" in the order selectionSet returns. For example,
                // positions 0 and 2 of [A, B, C] give "A/C".
                val indicate = classRoomSelectionTracker.selectionSet().map { classrooms[it] }
                    .reduce { acc, s -> acc + "/" + s }
                findViewById<TextView>(R.id.classRoomChoose).run {
                    visibility = View.VISIBLE
                    text = indicate
                }
            }
        }
    }

    inner class ClassRoomsVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row root itself; the name and indicator views are looked up inside it by id.
         */
        val contentTextView = view
        val tvName = view.findViewById<TextView>(R.id.tvText)
        val ivIndicator = view.findViewById<ImageView>(R.id.ivSelectIndicator)
    }
}
