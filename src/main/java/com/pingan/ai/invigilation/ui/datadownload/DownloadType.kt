package com.pingan.ai.invigilation.ui.datadownload

/**
 * 联网续传：没有考试数据，但是有不是最新数据，使用续传
 * 离线续传：有老的考试数据，也有新规则或者照片，使用续传
 * 第一次登录且无老的数据，使用新下载
 * <p>
 * 工具 class ：
 * 续传需记录校验通过的 listId ，唤起监考时查询校验后的有效上传记录
 * 和 listId 关联的监考人 ID 信息。
 * 新下载需记录全量的 listId ，下载完成后，清楚所有不在考场内的考试
 * 和关联数据信息
 */
sealed class DownloadType
