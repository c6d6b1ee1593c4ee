package com.pingan.ai.invigilation.ui.demonstrate

import com.pingan.ai.invigilation.viewmodel.DemoDataInfoViewModel
import javax.inject.Inject

/** The persons registered on the experience screen and whether each checked in there, read as the demonstration screen reads them. */
class ExperienceViewModel @Inject constructor() : DemoDataInfoViewModel()
