/*
 * Stores exam and candidate data as one parent JSON object holding two children, "normal" and
 * "update", in the "exam_info" store. Each instance reads and writes only the child chosen by its
 * update flag, while instances with the same key share the parent. Reads deserialize the child
 * into Summary with Gson, falling back to a default Summary when the child is empty. modify does
 * read, change, write, and syncUpdateToNormal copies the update child over normal.
 */
package com.pingan.ai.invigilation.datasource.sharedprefs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pingan.ai.invigilation.datasource.Summary
import com.pingan.ai.invigilation.log
import com.pingan.mobilebase.datastorage.sharedprefs.JsonSharedPrefs

/**
 * 考试考生信息本地存储类
 * @property update 是否是读取最新数据,这里维护两份一份是最新获取的数据,这里叫做update,另一份是已经作为依赖的正常使用的数据,叫做normal。
 *
 */
class ExamInfoSharedPrefs(private val update: Boolean, override val key: String = "examinfo") :
    JsonSharedPrefs("exam_info") {


    /**
     * Picks which child of the shared parent this instance uses.
     */
    private val childKey = if (update) "update" else "normal"

    /**
     * 修改考试信息
     *
     */
    fun modify(block: Summary.() -> Unit) {
        // Changes made in block are kept only because the mutated Summary is serialized and
        // written back into this child.
        val info = readExamInfo()
        val summary = Gson().fromJson<Summary>(info, Summary::class.java)
        block.invoke(summary)
        val json = Gson().toJson(summary)
        val saveObj = JsonParser().parse(json).asJsonObject
        saveExamInfo(saveObj)
    }

    /**
     * 清除当前文件
     *
     */
    fun clear() {
        // Replaces the whole parent with an empty object, wiping both children for every instance
        // sharing the key; the next read rebuilds the empty skeleton.
        putJson(JsonObject())
    }

    /**
     * 将update数据复制到normal,normal数据将会被覆盖。
     *
     */
    fun syncUpdateToNormal() {
        // Reads the parent, then replaces "normal" with the stored "update" child and writes the
        // parent back.
        val parentJson = getParentJson()
        //获取更新的json
        val updateJson = parentJson.get("update")
        //使用获取的json替换当前normal的json
        parentJson.add("normal", updateJson.asJsonObject)
        //保存
        putJson(parentJson)
    }

    /**
     * 获取当前的考试信息
     *
     */
    @get:JvmName("summary")
    val summary: Summary
        get() = getSummary()

    /** Logs the current summary. */
    fun printSummary() = log("$childKey summary: ${Gson().toJson(getSummary())}")

    /**
     * An empty child yields the default Summary, e.g. numberOfStudents -1, which is not saved
     * until modify writes it.
     */
    fun getSummary(): Summary {
        val info = readExamInfo()
        return Gson().fromJson<Summary>(info, Summary::class.java)
    }

    /**
     * 保存考试基础信息
     *
     */
    private fun saveExamInfo(obj: JsonObject) {
        // Re-reads the parent before replacing the child, so the other child written by another
        // instance is kept.
        val parentJson = getParentJson()
        parentJson.add(childKey, obj)
        putJson(parentJson)
    }

    /**
     * 获取存放的父级json对象
     *
     */
    private fun getParentJson(): JsonObject {
        var jsonObject = getJson()
        // Only a completely empty stored object gets the skeleton; a parent that already holds any
        // key is returned unchanged.
        if (jsonObject.size() == 0) {
            jsonObject = JsonObject()
            jsonObject.add("normal", JsonObject())
            jsonObject.add("update", JsonObject())
        }
        return jsonObject
    }

    /**
     * 读取对应的父级json下的指定信息
     *
     */
    private fun readExamInfo(): JsonObject {
        //获取上级json
        val parentJson = getParentJson()
        //获取指定信息json
        val childJson = parentJson.get(childKey).asJsonObject
        // The default is built as a Summary and turned back into JSON so that it has every field
        // Gson expects for Summary.
        return if (childJson.size() == 0) {
            //创建空的json对象，按照实体类的属性配置，符合Gson解析
            val json = Gson().toJson(
                Summary(
                    "",
                    "",
                    "",
                    "",
                    schedulesParseDone = false,
                    isStudentDataComplete = false,
                    numberOfStudents = -1,
                    downloadedTime = "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    missingFeaStudentSet = linkedSetOf<Pair<String, String>>(),
                    examDays = linkedSetOf<String>(),
                    examSubjects = linkedSetOf<String>()
                )
            )
            JsonParser().parse(json).asJsonObject
        } else {
            childJson
        }
    }

}
