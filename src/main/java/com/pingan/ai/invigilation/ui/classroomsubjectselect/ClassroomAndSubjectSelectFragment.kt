/*
 * Lets the user pick exam subjects and classrooms, shows the exam date, and starts identification
 * when the slider is pushed to the end. The fragment draws whatever
 * ClassroomSubjectSelectViewModel publishes through LiveData. Each row click goes to the view
 * model, which publishes a new selection tracker. The matching adapter then swaps that tracker in
 * and redraws. Sliding shows a loading dialog and asks the view model to load face data; an empty
 * result from loadFaceDataDone navigates to the facial identify screen, and any other text is
 * shown as a toast.
 */
package com.pingan.ai.invigilation.ui.classroomsubjectselect

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.classroomsubjectselect.pojo.WarnSelectionSubjectInfo
import com.pingan.ai.invigilation.ui.select.MultiSelectionTracker
import com.pingan.ai.invigilation.ui.widget.SlideRelativeLayout
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.ToastUtils
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.ui.dialog.LoadingDialog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ClassroomAndSubjectSelectFragment : Fragment() {

    private lateinit var classroomSubjectVM: ClassroomSubjectSelectViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toastUtils: ToastUtils

    private lateinit var subjectAdapter: SubjectAdapter
    private lateinit var classRoomAdapter: ClassRoomAdapter

    /**
     * Created lazily on the first slide and reused after that, so repeated slides never stack
     * several dialogs.
     */
    private var loading: LoadingDialog? = null



    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory and toastUtils are set before
        // any later lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.classroomsubjectselect_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment and built through the injected factory.
        classroomSubjectVM =
            ViewModelProviders.of(this, viewModelFactory).get(ClassroomSubjectSelectViewModel::class.java)
        // The recycler views are set up first because the observers registered below write into
        // subjectAdapter and classRoomAdapter, which are lateinit and would throw if a value
        // arrived before they were assigned.
        initSubjectRecycleView()
        initClassRoomRecycleView()
        initClicks()
        initViewModelDate()
        initViewModelSubjects()
        initViewModelClassroom()
        initViewModelClassRoomSelection()
        initViewModelSubjectSelection()
        initViewModelLoadFaceData()
        // This is called only after every observer is registered, so anything the view model
        // publishes in response reaches the UI.
        classroomSubjectVM.onActivityCreated()
        initFaceSdk()
    }

    private fun initFaceSdk(){
        PaFaceSDk.auth(requireActivity())
    }

    private fun initSubjectRecycleView() {
        subjectAdapter = SubjectAdapter(mutableListOf(), classroomSubjectVM)
        requireView().findViewById<RecyclerView>(R.id.subjectList).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = subjectAdapter
        }
    }

    private fun initClassRoomRecycleView() {
        classRoomAdapter = ClassRoomAdapter(mutableListOf(), classroomSubjectVM)
        requireView().findViewById<RecyclerView>(R.id.classRoomList).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = classRoomAdapter
        }
    }

    private fun initClicks() {
        requireView().findViewById<LinearLayout>(R.id.btn_Back).onClick { requireActivity().onBackPressed() }
        requireView().findViewById<TextView>(R.id.btn_SelectAll).onClick {
            classroomSubjectVM.selectAll()
        }
        requireView().findViewById<TextView>(R.id.btn_Reset).onClick {
            classroomSubjectVM.reset()
        }
        // The loading dialog shown here stays up until loadFaceDataDoneObserver dismisses it, on
        // success or on error.
        requireView().findViewById<SlideRelativeLayout>(R.id.btnSlideToStart).onSlidingDoneAction = {
            showLoading()
            classroomSubjectVM.slideToStartIdentify()
        }
    }

    private fun showLoading() {
        if (loading == null) {
            loading = LoadingDialog(requireContext())
        }
        // The isShowing check keeps a second slide from calling show on a dialog that is already
        // visible.
        if (!loading!!.isShowing) {
            loading!!.show()
        }
    }

    private fun dismissLoading() {
        // Does nothing when no slide has happened yet or the dialog is already hidden.
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        }
    }

    // An empty message means the face data finished loading; otherwise it is an error to show
    private val loadFaceDataDoneObserver = Observer<String> {
        // The dialog is dismissed before branching, so it closes whether loading succeeded or
        // returned an error message.
        dismissLoading()
        if (it.isEmpty()) {
            findNavController().navigate(R.id.action_classroomAndSubjectSelectFragment_to_facialIdentifyFragment)
            // After navigating, the observer is detached so a later emission cannot trigger a
            // second navigate from this fragment.
            clearLoadFaceDataDoneObserver()
        }else{
            toastUtils.centerToast(it)
        }
    }

    private fun clearLoadFaceDataDoneObserver() {
        // removeObserver needs the same instance that was registered, which is why the observer is
        // kept in a property rather than passed as an inline lambda.
        classroomSubjectVM.loadFaceDataDone.removeObserver(loadFaceDataDoneObserver)
        classroomSubjectVM.resetLoadFaceDataDone()
    }

    private fun initViewModelLoadFaceData() {
        // The observer is bound to the view lifecycle, so it stops receiving values when the view
        // is destroyed, even if it is never removed by hand.
        classroomSubjectVM.loadFaceDataDone.observe(viewLifecycleOwner, loadFaceDataDoneObserver)
    }

    private fun initViewModelDate() {
        classroomSubjectVM.examDate.observe(viewLifecycleOwner, Observer {
            // The view is looked up on every emission rather than cached in a field.
            requireView().findViewById<TextView>(R.id.tv_Date).text = it
        })
    }

    private fun initViewModelSubjects() {
        classroomSubjectVM.subjectInfo.observe(viewLifecycleOwner, Observer {
            subjectAdapter.setData(it)
        })
    }

    private fun initViewModelSubjectSelection() {
        classroomSubjectVM.subjectSelection.observe(viewLifecycleOwner, Observer {
            subjectAdapter.updateSelection(it)
        })
    }

    private fun initViewModelClassroom() {
        classroomSubjectVM.classrooms.observe(viewLifecycleOwner, Observer {
            // The list is cleared and refilled in place because the adapter reads from this same
            // MutableList instance.
            classRoomAdapter.list.clear()
            classRoomAdapter.list.addAll(it)
            classRoomAdapter.notifyDataSetChanged()
        })
    }

    private fun initViewModelClassRoomSelection() {
        classroomSubjectVM.classRoomSelection.observe(viewLifecycleOwner, Observer {
            classRoomAdapter.updateSelection(it)
        })
    }

    internal class SubjectAdapter(
        val list: MutableList<WarnSelectionSubjectInfo>,
        val vm: ClassroomSubjectSelectViewModel
    ) : RecyclerView.Adapter<SubjectViewHolder>() {

        /**
         * Serves as an empty default until the view model publishes a tracker. Its positions index
         * into list, so the tracker must follow the same order as the data.
         */
        private var tracker = WarningSingleSelectTracker()

        fun updateSelection(tk: WarningSingleSelectTracker) {
            // The whole tracker is replaced and every row is redrawn, because one change can move
            // the selection or warning on any row.
            tracker = tk
            notifyDataSetChanged()
        }

        fun setData(data: List<WarnSelectionSubjectInfo>) {
            // The old contents are dropped before the copy, so setData replaces the list rather
            // than appending to it.
            list.clear()
            list.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.subject_select_item,
                parent,
                false
            )
            return SubjectViewHolder(v)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            val sub = list[position]
            // Selection and warning state are read by position, not by item. If list and tracker
            // fall out of step, the wrong rows get highlighted.
            holder.show(sub, tracker.isSelected(position), tracker.isWarn(position))
            // The listener is reattached on each bind so a recycled holder sends the item now
            // shown in it, not the one it held before.
            holder.itemView.onClick { vm.selectSubject(sub) }
        }
    }

    internal class SubjectViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvNormalSubject: TextView = v.findViewById(R.id.tv_NormalSubjectInfo)
        val warnContainer: View = v.findViewById(R.id.warnContainer)
        val tvWarnSubject: TextView = v.findViewById(R.id.tv_WarnSubjectInfo)

        /**
         * The colours are parsed once for each holder instead of on each show call.
         */
        val normalSelectTextColor = Color.parseColor("#1B9EF6")
        val normalSelectBgColor = Color.parseColor("#ECF7FF")
        val normalUnSelectTextColor = Color.parseColor("#4A4A4A")
        val normalUnSelectBgColor = Color.WHITE


        fun show(item: WarnSelectionSubjectInfo, select: Boolean, warn: Boolean) {
            // For example, a time of 09:00 and a name of Math give "09:00 Math". Both labels get
            // the same text, so switching to the warning view keeps the wording.
            val subString = "${item.time} ${item.name}"
            tvNormalSubject.text = subString
            tvWarnSubject.text = subString
            // Selected rows get blue text on a light blue background; other rows get grey text on
            // white.
            if (select) {
                tvNormalSubject.setTextColor(normalSelectTextColor)
                tvNormalSubject.setBackgroundColor(normalSelectBgColor)
            } else {
                tvNormalSubject.setTextColor(normalUnSelectTextColor)
                tvNormalSubject.setBackgroundColor(normalUnSelectBgColor)
            }

            // A warned row hides the normal label and shows the warning container in its place.
            // Using invisible rather than gone keeps the row height fixed when it switches.
            if (warn) {
                tvNormalSubject.invisible()
                warnContainer.visible()
            } else {
                tvNormalSubject.visible()
                warnContainer.invisible()
            }
        }
    }

    internal class ClassRoomAdapter(
        val list: MutableList<String>,
        val vm: ClassroomSubjectSelectViewModel
    ) : RecyclerView.Adapter<ClassRoomViewHolder>() {
        /**
         * Starts empty until the view model publishes a tracker. Unlike the subject tracker, it
         * can mark several positions at once.
         */
        private var selections = MultiSelectionTracker()

        fun updateSelection(s: MultiSelectionTracker) {
            selections = s
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ClassRoomViewHolder {
            val v: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.classroom_select_list_item, parent, false)
            return ClassRoomViewHolder(v)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ClassRoomViewHolder, position: Int) {
            val item = list[position]
            holder.tvName.text = item
            // A selected row gets blue text, a light background and a visible indicator. An
            // unselected row goes back to grey on white, and its indicator stays invisible so the
            // text does not shift.
            if (selections.isSelected(position)) {
                holder.tvName.setTextColor(Color.parseColor("#1B9EF6"))
                holder.v.setBackgroundColor(Color.parseColor("#ECF7FF"))
                holder.indicator.visibility = View.VISIBLE
            } else {
                holder.tvName.setTextColor(Color.parseColor("#4A4A4A"))
                holder.v.setBackgroundColor(Color.WHITE)
                holder.indicator.visibility = View.INVISIBLE
            }
            // Clicks send the classroom name string itself to the view model, not the row
            // position.
            holder.v.onClick { vm.selectClassRoom(item) }
        }
    }

    /**
     * The root view is kept as a property so the adapter can colour the whole row and attach its
     * click listener.
     */
    internal class ClassRoomViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val tvName: TextView = v.findViewById(R.id.tvText)
        val indicator: ImageView = v.findViewById(R.id.ivSelectIndicator)
    }
}
