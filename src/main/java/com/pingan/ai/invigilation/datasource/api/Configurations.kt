package com.pingan.ai.invigilation.datasource.api

import android.content.Context
import com.pingan.ai.invigilation.R
import java.util.Properties

/**
 * Server addresses and keys, read from the settings file res/raw/exam_settings.properties.
 * obsServer is a bare origin (no trailing "/"): callers append "/$obsBucket/$key".
 */
class Configurations(
    val hostUrl: String,
    val obsServer: String,
    val obsBucket: String,
    val accessKey: String,
    val secureKey: String,
    val algorithmId: String,
    val algorithmVer: String,
    val upgradeUrl: String
) {
    companion object {
        fun load(context: Context): Configurations {
            val p = Properties()
            context.resources.openRawResource(R.raw.exam_settings).use { p.load(it) }
            return Configurations(p.getProperty("hostUrl"), p.getProperty("obsServer"),
                p.getProperty("obsBucket"), p.getProperty("accessKey"), p.getProperty("secureKey"),
                p.getProperty("algorithmId"), p.getProperty("algorithmVer"), p.getProperty("upgradeUrl"))
        }
    }
}
