package com.pingan.ai.invigilation.ui.demonstrate

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ExperienceViewModel @Inject constructor() : ViewModel()
