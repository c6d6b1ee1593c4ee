/*
 * An empty Fragment subclass that overrides nothing from its base class.
 */
package com.pingan.ai.invigilation.ui.facerecog

import androidx.fragment.app.Fragment

class FaceRecognizeFragment : Fragment()
