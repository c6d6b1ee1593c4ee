/*
 * Gson type token for Map<String, String>, the same type as ExamDataInfoMapToken.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.reflect.TypeToken

class ExamInfoMapsToken : TypeToken<Map<String, String>>()
