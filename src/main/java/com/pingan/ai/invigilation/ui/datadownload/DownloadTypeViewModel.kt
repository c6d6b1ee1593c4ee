/*
 * Empty injectable ViewModel with no state or methods of its own.
 */
package com.pingan.ai.invigilation.ui.datadownload

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class DownloadTypeViewModel @Inject constructor() : ViewModel()
