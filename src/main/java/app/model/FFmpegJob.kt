package app.model

import app.ffmpeg.FFmpegRun
import java.io.Serializable

/**
 * One FFmpeg job: the source video, the output file ([filePath]), the length of the result in ms,
 * the FFmpeg arguments, the export type (studio tab) and, under scoped storage, the app-specific
 * file the encoder writes ([tempFilePath]) before it is copied into the MediaStore entry.
 */
open class FFmpegJob(
    videoPath: String,
    output: String,
    lengthVideo: Long,
    inputOutputArray: Array<String>,
    optionType: Int,
    resultPath: String
) : Serializable {
    @JvmField val originalPath = videoPath
    @JvmField val filePath = output
    @JvmField val duration = lengthVideo
    @JvmField val commandArgs = inputOutputArray
    @JvmField val exportType = optionType
    @JvmField val tempFilePath = resultPath
    @JvmField var orientation = FFmpegRun.Orientation.NONE
}
