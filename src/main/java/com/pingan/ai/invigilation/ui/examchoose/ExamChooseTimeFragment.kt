package com.pingan.ai.invigilation.ui.examchoose

import androidx.fragment.app.Fragment

/**
 * No-argument subclass; AndroidX recreates fragments through the public no-argument constructor.
 */
class ExamChooseTimeFragment : Fragment()
