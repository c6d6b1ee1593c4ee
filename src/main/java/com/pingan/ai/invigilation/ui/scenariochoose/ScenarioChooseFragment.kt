/*
 * Declares an empty fragment that adds no members or overrides.
 */
package com.pingan.ai.invigilation.ui.scenariochoose

import androidx.fragment.app.Fragment

class ScenarioChooseFragment : Fragment()
