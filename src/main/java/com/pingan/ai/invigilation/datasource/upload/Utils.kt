package com.pingan.ai.invigilation.datasource.upload

import com.pingan.ai.invigilation.datasource.api.TokenParams
import com.pingan.ai.invigilation.datasource.configurations

object Utils {
    /** The campus token (x-campus-token) of a request, signed with the settings' secureKey. */
    fun generateToken(method: String, uri: String, param: String, headers: Map<String, String>, body: String): String =
        TokenParams(configurations.accessKey, configurations.secureKey).generateToken(method, uri, param, headers, body)
}
