/*
 * Parsed response: flag is true on failure, plus message and data text.
 */
package com.pingan.mobilebase.net

class CommonResponse(val flag:Boolean,val message: String,val data :String)
