package com.dalravik.videocompressor.models

import app.model.FFmpegJob

/**
 * A compress/convert job of a batch and its result row: [keepAudio] is set when the video was
 * saved, [targetResolution] then holds the measured output resolution.
 */
class CompressToolModel(
    videoPath: String,
    output: String,
    lengthVideo: Long,
    inputOutputArray: Array<String>,
    optionType: Int,
    resultPath: String,
    @JvmField var originalResolution: String?,
    @JvmField var targetResolution: String?,
    @JvmField var keepAudio: Boolean
) : FFmpegJob(videoPath, output, lengthVideo, inputOutputArray, optionType, resultPath) {
    @JvmField var status = 0
}
