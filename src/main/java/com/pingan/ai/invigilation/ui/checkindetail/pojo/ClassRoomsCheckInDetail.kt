/*
 * Pairs the flag controlling whether uploading is allowed with proctor details, which may be null.
 */
package com.pingan.ai.invigilation.ui.checkindetail.pojo

data class ClassRoomsCheckInDetail(
    /**
     * 是否允许上传
     */
    val isAllCheckIn: Boolean,

    /**
     * 领队信息
     */
    val proctorInfo: ProctorInfo?
)
