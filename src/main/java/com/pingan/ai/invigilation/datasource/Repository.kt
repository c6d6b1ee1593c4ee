/*
 * Passes each request, keyed by access code and optionally a timestamp and id, straight through to
 * dataSource and returns its NetResult<String> unchanged, with no caching or conversion.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.net.NetResult

class Repository {

    fun getExamStudentInfo(accessCode: String): NetResult<String> {
        return dataSource.getExamStudent(accessCode)
    }

    fun getIncrementalUpdateInfo(accessCode: String, timestamp: String): NetResult<String> {
        return dataSource.getIncrementalUpdateInfo(accessCode, timestamp)
    }

    fun getIndisciplineUpdate(accessCode: String, timestamp: String, id: String): NetResult<String> {
        return dataSource.getIndisciplineTemplateUpdate(accessCode, timestamp, id)
    }
}
