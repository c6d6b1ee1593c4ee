/*
 * Empty fragment subclass that overrides nothing, so it inflates no view.
 */
package com.pingan.ai.invigilation.ui.checkinreview

import androidx.fragment.app.Fragment

class CheckinReviewFragment : Fragment()
