/*
 * Wraps the summary-to-upload navigation action id in a NavDirections object; the private
 * constructor leaves only the companion factory.
 */
package com.pingan.ai.invigilation.ui.dataupload

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pingan.ai.invigilation.R

class DataUploadViewFragmentDirections private constructor() {
    companion object {
        fun actionDataUploadViewFragmentToDataUploadFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dataUploadViewFragment_to_dataUploadFragment)
    }
}
