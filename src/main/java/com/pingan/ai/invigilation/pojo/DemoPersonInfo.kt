/*
 * Pairs a person's name with an image path; validation defaults to false.
 */
package com.pingan.ai.invigilation.pojo

data class DemoPersonInfo(val name: String, val imagePath: String, val isValidated:Boolean = false)
