/*
 * Fetches the indiscipline rule template for an access code and parses the discipline_rule_list
 * array. It then replaces the stored templates with the parsed rules.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.JsonParser
import com.pingan.ai.invigilation.datasource.db.Indiscipline

internal suspend fun syncIndisciplineTemplateBody(accessCode: String) {
    val response = dataSource.getIndisciplineTemplate(accessCode)

    val indisciplineTemplates = arrayListOf<Indiscipline>()

    // A null result changes nothing, so the existing templates and records remain. A missing key
    // or field makes the JSON accessors fail before any delete runs.
    response.result?.let { result ->
        val rule_list = JsonParser().parse(result)
            .asJsonObject.get("discipline_rule_list").asJsonArray.map { it.asJsonObject }
        rule_list.forEach {
            val type = it.get("rule_type").asString
            val content = it.get("rule_content").asString
            val content_id = it.get("rule_content_id").asInt
            val type_id = it.get("rule_type_id").asInt
            val rule_id = it.get("rule_id").asInt
            indisciplineTemplates.add(Indiscipline(rule_id, type_id, type, content_id, content))
        }

        db.examDao().run {
            // Old records are deleted together with the templates, so no records are left from the
            // previous rule set.
            deleteIndiscipline()
            deleteIndisciplineRecord()
            insertIndiscipline(*indisciplineTemplates.toTypedArray())
        }
    }
}
