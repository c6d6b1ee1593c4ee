/*
 * Declares a view model that adds nothing to NetBaseViewModel.
 */
package com.pingan.ai.invigilation.viewmodel

import com.pingan.mobilebase.viewmodel.NetBaseViewModel

class AboutProductViewModel: NetBaseViewModel()
