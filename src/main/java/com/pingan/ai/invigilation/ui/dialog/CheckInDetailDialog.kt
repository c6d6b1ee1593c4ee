/*
 * Shows a full-screen dialog for one check-in schedule: the student's details and photos, the
 * indiscipline records already saved, and a two-level picker (type, then reason) with an optional
 * remark for adding a new record. onStart launches three main-thread coroutines that fill the
 * student panel, the record list and the type list, then auto-clicks the first type so its reasons
 * load. The two picker adapters share state through selection trackers, and picking a type clears
 * and reloads the reason list. Submitting resolves the chosen type and reason to a template rule,
 * stores the record and asks for the newest record to be uploaded.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.pojo.CheckInStudentInfo
import com.pingan.ai.invigilation.pojo.IndisciplineRecordInfo
import com.pingan.ai.invigilation.ui.AppBaseActivity
import com.pingan.ai.invigilation.ui.select.SingleSelectionTracker
import com.pingan.ai.invigilation.ui.tools.CustomDividerItemDecoration
import com.pingan.mobilebase.extensions.gone
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.ui.dialog.BaseDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * schedulesId keys every data query here: check-in detail, capture photo, records and the new
 * record on submit.
 */
class CheckInDetailDialog(private val schedulesId: String, context: AppBaseActivity) : BaseDialog(context) {

    /**
     * Held as AppBaseActivity, not a plain Context, for centerToast and for the formatted strings
     * in the student panel.
     */
    private val mActivity: AppBaseActivity = context

    private val mTypeAdapter = TypeAdapter()
    /**
     * Holds the adapter position of the chosen type; submit reads the first entry of its selection
     * set as an index into mTypes.
     */
    private val mTypeSelectionTracker = SingleSelectionTracker()

    private val mTypeContentAdapter = TypeItemsAdapter()
    /**
     * Holds the position of the chosen reason within mTypeContents; it is cleared whenever the
     * type changes or the reason list reloads.
     */
    private val mTypeContentSelectionTracker = SingleSelectionTracker()

    private val mIndisciplineRecordAdapter = IndisciplineRecordAdapter()

    /**
     * Run from the submit button right after the save coroutine is launched, so it does not wait
     * for the record to be stored.
     */
    var submitAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null

    /**
     * Last text returned by the input dialog, kept even when the user does not confirm, so
     * reopening the dialog starts from that draft while the remarks field keeps its old text.
     */
    private var cacheRemarks: String = ""

    /**
     * Wires the buttons and the three lists only; data is loaded in onStart, so it is reloaded
     * each time the dialog starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_check_in_detail)
        setBackgroundTransparent()

        // Lets long remarks scroll inside the field rather than grow the layout.
        findViewById<TextView>(R.id.tvIndisciplineRemarks).run {
            movementMethod = ScrollingMovementMethod()
        }

        findViewById<TextView>(R.id.tvIndisciplineRemarks).onClick {
            showInputDialog { confirm, remarks ->
                cacheRemarks = remarks
                if (confirm) {
                    findViewById<TextView>(R.id.tvIndisciplineRemarks).text = cacheRemarks
                }
            }
        }

        findViewById<TextView>(R.id.btnCancel).onClick {
            // Dismissed before cancelAction runs, so the callback sees the dialog already closed.
            dismiss()
            cancelAction?.invoke()
        }

        findViewById<TextView>(R.id.btnSubmit).onClick {
            submitActionInternal()
            submitAction?.invoke()
        }

        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Type list on one side; its clicks drive what the reason list shows.
        findViewById<RecyclerView>(R.id.rvTypeSelect).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(CustomDividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_indiscipline_list)!!)
            })
            adapter = mTypeAdapter
        }

        findViewById<RecyclerView>(R.id.rvIndisciplineItem).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(CustomDividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_indiscipline_list)!!)
            })
            adapter = mTypeContentAdapter
        }

        findViewById<RecyclerView>(R.id.rvIndisciplineList).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mIndisciplineRecordAdapter
        }
    }

    /**
     * Needs both a type and a reason selected, otherwise it shows a toast and leaves the dialog
     * open.
     */
    private fun submitActionInternal() = GlobalScope.launch(Dispatchers.Main) {
        if (!mTypeSelectionTracker.hasSelections() || !mTypeContentSelectionTracker.hasSelections()) {
            mActivity.centerToast("请选择违纪类型及原因")
            return@launch
        }

        // The trackers store positions, so these indexes must still match the adapter lists; both
        // lists are cleared whenever their selection is cleared.
        val type = mTypeAdapter.mTypes[mTypeSelectionTracker.selectionSet().toTypedArray()[0]]
        val content = mTypeContentAdapter.mTypeContents[mTypeContentSelectionTracker.selectionSet().toTypedArray()[0]]

        // 获取规则ID
        ExamDataManagerV2.getIndisciplineTemplateAsync(type, content).await()?.let { rule ->
            val remarks = findViewById<TextView>(R.id.tvIndisciplineRemarks).text.toString().trim()
            // 添加违纪记录
            ExamDataManagerV2.addScheduleIndiscipline(schedulesId, rule.id, remarks).join()
        }

        dismiss()

        ExamDataManagerV2.uploadLastInsertIndisciplineRecord()
    }

    /**
     * The text fields are filled even when studentId is empty; the photo steps are skipped in that
     * case.
     */
    private fun fillStudentInfo(info: CheckInStudentInfo) = GlobalScope.launch(Dispatchers.Main) {
        findViewById<TextView>(R.id.tvName).run {
            text = mActivity.getString(R.string.check_in_detail_name, info.name)
        }
        findViewById<TextView>(R.id.tvStuNo).run {
            text = mActivity.getString(R.string.check_in_detail_student_no, info.studentId)
        }
        findViewById<TextView>(R.id.tvStuSeatNo).run {
            text = mActivity.getString(R.string.check_in_detail_seat_no, info.seatNo)
        }
        findViewById<TextView>(R.id.tvExamClassNo).run {
            text = mActivity.getString(R.string.check_in_detail_class_room, info.classRoom)
        }
        findViewById<TextView>(R.id.tvSubject).run {
            text = mActivity.getString(R.string.check_in_detail_subject, info.subject)
        }
        if (info.studentId.isEmpty()) return@launch
        // Cleared first so photos from an earlier student are not shown while the new files are
        // read.
        findViewById<ImageView>(R.id.ivPreviewPhoto).setImageBitmap(null)
        findViewById<ImageView>(R.id.ivCheckInPhoto).setImageBitmap(null)

        // get student photo bitmap
        val stBmp = BitmapFactory.decodeFile(
            ExamDataManagerV2.getStudentPreviewPhotoFile(info.studentId).absolutePath
        )
        // get student snapshot bitmap
        val cpBmp = ExamDataManagerV2.getCapturePhotoFileAsync(schedulesId).await()?.let {
            BitmapFactory.decodeFile(
                it.absolutePath
            )
        }
        stBmp?.run {
            val roundBmp = processBmpRounded(this)
            findViewById<ImageView>(R.id.ivPreviewPhoto).setImageBitmap(roundBmp)
        }
        cpBmp?.run {
            val roundBmp = processBmpRounded(this)
            findViewById<ImageView>(R.id.ivCheckInPhoto).visible()
            findViewById<ImageView>(R.id.ivCheckInPhoto).setImageBitmap(roundBmp)
        } ?: findViewById<ImageView>(R.id.ivCheckInPhoto).gone()
    }

    /**
     * 生成带圆角的 Bitmap
     */
    private fun processBmpRounded(origin: Bitmap): Bitmap {
        // Every output is 480x720, so the mask and the result line up pixel for pixel.
        val safeBmp = newCropScaledBitmap(origin, 480, 720)

        val paint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL_AND_STROKE
        }

        val canvas = Canvas()
        val maskBmp = Bitmap.createBitmap(
            safeBmp.width,
            safeBmp.height,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(maskBmp)

        // Opaque black rounded rectangle with corner radius 20; only its alpha matters for the
        // masking below.
        canvas.drawRoundRect(RectF(0f, 0f, maskBmp.width.toFloat(), maskBmp.height.toFloat()), 20f, 20f, paint)

        val paint2 = Paint()
        val resultBmp = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(resultBmp)

        canvas.drawBitmap(safeBmp, 0f, 0f, paint2)

        // DST_IN keeps the drawn photo only where the mask is opaque, making the four corners
        // transparent.
        paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        canvas.drawBitmap(maskBmp, 0f, 0f, paint2)

        return resultBmp
    }

    /**
     * 生成两张带圆角的 Bitmap
     */
    private fun processBitmaps(stPhoto: Bitmap, stCapture: Bitmap): Pair<Bitmap, Bitmap> {
        // Same rounding as processBmpRounded, for two images at once, sharing a single mask and
        // canvas.
        val safePhoto = newCropScaledBitmap(stPhoto, 480, 720)
        val safeCapture = newCropScaledBitmap(stCapture, 480, 720)

        val paint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL_AND_STROKE
        }

        val canvas = Canvas()
        // The mask is sized from the raw capture, not from the 480x720 crops.
        val maskBmp = Bitmap.createBitmap(
            stCapture.width,
            stCapture.height,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(maskBmp)

        canvas.drawRoundRect(
            RectF(0f, 0f, maskBmp.width.toFloat(), maskBmp.height.toFloat()),
            20f, 20f, paint
        )
        // ----- st ---
        val paint2 = Paint()
        val stResultBmp = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(stResultBmp)

        canvas.drawBitmap(safePhoto, 0f, 0f, paint2)

        paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        canvas.drawBitmap(maskBmp, 0f, 0f, paint2)


        // ----- capture ---
        val paint3 = Paint()
        val cpResultBmp = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(cpResultBmp)

        // A fresh Paint, so the DST_IN mode set on paint2 does not apply to drawing the capture
        // itself.
        paint3.xfermode = null

        canvas.drawBitmap(safeCapture, 0f, 0f, paint3)

        paint3.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        canvas.drawBitmap(maskBmp, 0f, 0f, paint3)

        // The intermediate crops are no longer needed once copied into the results; the caller
        // owns the two returned bitmaps.
        safePhoto.recycle()
        safeCapture.recycle()

        return Pair(stResultBmp, cpResultBmp)
    }

    /**
     * Center-crops bmp to the target aspect ratio, then scales the crop into a new width x height
     * bitmap without distortion.
     */
    private fun newCropScaledBitmap(bmp: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            val canvas = Canvas(it)

            val srcRect = RectF(0F, 0F, bmp.width.toFloat(), bmp.height.toFloat())
            val dstRect = RectF(0F, 0F, width.toFloat(), height.toFloat())
            val m = Matrix()
            // Maps the target-shaped rect into the source, scaled to fit and centered. For a
            // 1000x1000 source and a 480x720 target the scale is min(1000/480, 1000/720) ≈ 1.389,
            // giving about 667x1000, so the crop is left 166, top 0, right 833, bottom 1000.
            m.setRectToRect(dstRect, srcRect, Matrix.ScaleToFit.CENTER)
            m.mapRect(dstRect)
            // toInt truncates, so the crop can be up to one pixel narrower than the exact mapped
            // rect.
            var scaleRect = Rect(
                dstRect.left.toInt(),
                dstRect.top.toInt(), dstRect.right.toInt(),
                dstRect.bottom.toInt()
            )
            canvas.drawBitmap(bmp, scaleRect, RectF(0F, 0F, width.toFloat(), height.toFloat()), null)

        }


    /**
     * The three loads run as separate coroutines in no fixed order; each updates only its own
     * views.
     */
    override fun onStart() {
        super.onStart()
        getIndisciplineTemplateTypes()
        getIndisciplineRecords(schedulesId)
        getCheckInDetail(schedulesId)
    }

    private fun getCheckInDetail(schedulesId: String) = GlobalScope.launch(Dispatchers.Main) {
        ExamDataManagerV2.getStudentCheckInDetailAsync(schedulesId).await()?.let { fillStudentInfo(it) }
    }

    private fun getIndisciplineTemplateTypes() = GlobalScope.launch(Dispatchers.Main) {
        val list = ExamDataManagerV2.getIndisciplineType().await()
        // An empty result clears the type list but keeps the type selection and the reason list as
        // they are.
        if (list.isNotEmpty()) {
            // 清除item选择
            mTypeContentAdapter.run {
                mTypeContents.clear()
                notifyDataSetChanged()
            }
            // 填充类型, 清除类型选择
            mTypeAdapter.run {
                // The selection is cleared before the list is refilled, so an old position cannot
                // point into the new types.
                mTypeSelectionTracker.clearSelections()
                mTypes.clear()
                mTypes.addAll(list)
                notifyDataSetChanged()
            }
            // Clicking the first row runs the TypeAdapter click handler, which loads that type's
            // reasons. If the row has no view holder yet after 500 ms, nothing is selected.
            Handler().postDelayed({
                findViewById<RecyclerView>(R.id.rvTypeSelect).findViewHolderForAdapterPosition(0)?.itemView?.performClick()
            }, 500)
        } else {
            mTypeAdapter.run {
                mTypes.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Both branches clear the reason selection, since positions from the previous list no longer
     * apply.
     */
    private fun getIndisciplineTemplateItems(type: String) = GlobalScope.launch(Dispatchers.Main) {
        val list = ExamDataManagerV2.getIndisciplineTypeItems(type).await()
        if (list.isNotEmpty()) {
            mTypeContentAdapter.run {
                mTypeContentSelectionTracker.clearSelections()
                mTypeContents.clear()
                mTypeContents.addAll(list)
                notifyDataSetChanged()
            }
        } else {
            mTypeContentAdapter.run {
                mTypeContentSelectionTracker.clearSelections()
                mTypeContents.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Each record's ruleId is resolved to its template one after another; a rule that resolves to
     * null throws here.
     */
    private fun getIndisciplineRecords(schedulesId: String) = GlobalScope.launch(Dispatchers.Main) {
        val list = ExamDataManagerV2.getIndisciplineRecords(schedulesId).await().map {
            val templateRule = ExamDataManagerV2.getIndisciplineTemplateAsync(it.ruleId)
            val rule = templateRule.await()!!
            IndisciplineRecordInfo(it.time, rule.type, rule.content, it.remarks)
        }
        if (list.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.rvIndisciplineList).visible()
            findViewById<TextView>(R.id.tvNoIndiscipline).invisible()
            mIndisciplineRecordAdapter.run {
                mRecords.clear()
                mRecords.addAll(list)
                notifyDataSetChanged()
            }
        } else {
            findViewById<RecyclerView>(R.id.rvIndisciplineList).invisible()
            findViewById<TextView>(R.id.tvNoIndiscipline).visible()
        }
    }

    /**
     * getVal receives whether the user confirmed and the text entered; the dialog opens prefilled
     * with cacheRemarks.
     */
    private fun showInputDialog(getVal: (Boolean, String) -> Unit) {
        InputDialog(context).run {
            getInputOnDismiss = getVal
            show(cacheRemarks)
        }
    }

    internal inner class TypeVH(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The item layout's root view must be a TextView, or this cast throws.
         */
        val contentView: TextView = v as TextView
    }

    internal inner class TypeAdapter : RecyclerView.Adapter<TypeVH>() {
        val mTypes = mutableListOf<String>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeVH =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_indiscipline_type, parent, false).run {
                TypeVH(this)
            }

        override fun getItemCount(): Int = mTypes.size

        override fun onBindViewHolder(holder: TypeVH, position: Int) {
            holder.contentView.text = mTypes[position]
            updateSelectionStateColor(mTypeSelectionTracker.isSelected(position), holder.contentView)
            // position is captured at bind time; every selection change calls
            // notifyDataSetChanged, which rebinds the rows with fresh positions.
            holder.contentView.onClick {
                // A click on the type already chosen does nothing, so its reason list and reason
                // choice stay as they are.
                if (!mTypeSelectionTracker.isSelected(position)) {
                    // The reason list is emptied at once so no reason from the previous type can
                    // be submitted while the new list loads.
                    mTypeContentAdapter.run {
                        mTypeContentSelectionTracker.clearSelections()
                        mTypeContents.clear()
                        notifyDataSetChanged()
                    }
                    getIndisciplineTemplateItems(mTypes[position])
                    mTypeSelectionTracker.select(position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    internal inner class TypeItemsVH(v: View) : RecyclerView.ViewHolder(v) {
        val contentView: TextView = v as TextView
    }

    /**
     * Uses the same row layout as TypeAdapter; a click only changes the reason selection and never
     * loads data.
     */
    internal inner class TypeItemsAdapter : RecyclerView.Adapter<TypeItemsVH>() {
        val mTypeContents = mutableListOf<String>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeItemsVH =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_indiscipline_type, parent, false).run {
                TypeItemsVH(this)
            }

        override fun getItemCount(): Int = mTypeContents.size

        override fun onBindViewHolder(holder: TypeItemsVH, position: Int) {
            val title = mTypeContents[position]
            holder.contentView.text = title
            updateSelectionStateColor(mTypeContentSelectionTracker.isSelected(position), holder.contentView)
            holder.contentView.onClick {
                if (!mTypeContentSelectionTracker.isSelected(position)) {
                    mTypeContentSelectionTracker.select(position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * One pair of text and background colors marks a selected row, another pair marks an
     * unselected one; both adapters apply it on every bind.
     */
    private fun updateSelectionStateColor(select: Boolean, view: TextView) {
        if (select) {
            view.setTextColor(Color.parseColor("#1B9EF6"))
            view.setBackgroundColor(Color.parseColor("#ECF7FF"))
        } else {
            view.setTextColor(Color.parseColor("#4A4A4A"))
            view.setBackgroundColor(Color.WHITE)
        }
    }

    private inner class IndisciplineVH(v: View) : RecyclerView.ViewHolder(v) {
        val tvTime = v.findViewById<TextView>(R.id.tvTime)
        val tvContent = v.findViewById<TextView>(R.id.tvContent)
        fun fillData(r: IndisciplineRecordInfo) {
            tvTime.text = r.time
            // 追加备注提示
            val content = if (r.remarks.isEmpty()) "[${r.type}] ${r.content}" else "[${r.type}] ${r.content} (备注：${r.remarks})"
            tvContent.text = content
        }
    }

    /**
     * Rows are replaced as a whole by getIndisciplineRecords; nothing here adds or removes single
     * records.
     */
    private inner class IndisciplineRecordAdapter : RecyclerView.Adapter<IndisciplineVH>() {
        val mRecords = mutableListOf<IndisciplineRecordInfo>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndisciplineVH =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_indiscipline_record_info, parent, false).run {
                IndisciplineVH(this)
            }

        override fun getItemCount(): Int = mRecords.size

        override fun onBindViewHolder(holder: IndisciplineVH, position: Int) {
            holder.fillData(mRecords[position])
        }
    }
}
