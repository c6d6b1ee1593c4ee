/*
 * Declares the listener that receives single camera video frames with their width and height.
 */
package com.pingan.mobilebase.video.camera

interface FrameDataCallback {
    // 摄像头生产的单个video数据帧
    fun onFrameData(frameData:ByteArray,width:Int,height:Int)
}
