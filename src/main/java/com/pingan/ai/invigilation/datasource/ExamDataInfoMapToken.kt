/*
 * Gson type token that keeps the Map<String, String> generic type for deserialization.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.reflect.TypeToken

class ExamDataInfoMapToken : TypeToken<Map<String, String>>()
