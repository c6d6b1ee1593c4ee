package com.pingan.ai.invigilation.ui.studentcheckinsearch

/**
 * Matches the photo result to its request; keep distinct from other request codes.
 */
private const val REQUEST_TAKE_PHOTO = 998
