package app.media.util

/** The FFmpeg argument lists (without the program name) of the compress/convert and reverse jobs. */
object CommandBuilder {
    /**
     * Re-encodes [inputPath] into [outputPath], whose extension picks the container: [codec]
     * (the converter's codec choice, H.264 or H.265)/AAC, or VP9/Opus for webm. With [scale] the
     * frame is scaled to [width] x [height]. The preset is "veryfast": "ultrafast" gives files
     * larger than most inputs, which defeats compressing.
     */
    @JvmStatic
    fun build(inputPath: String, outputPath: String, width: Int, height: Int, scale: Boolean, codec: String = "libx264"): Array<String> {
        val args = arrayListOf("-y", "-i", inputPath)
        if (scale) {
            args.add("-vf")
            args.add("scale=$width:$height")
        }
        if (outputPath.endsWith(".webm", true)) {
            args.addAll(listOf("-c:v", "libvpx-vp9", "-c:a", "libopus"))
        } else {
            args.addAll(listOf("-c:v", codec, "-preset", "veryfast", "-crf", "28", "-pix_fmt", "yuv420p", "-c:a", "aac"))
        }
        args.add(outputPath)
        return args.toTypedArray()
    }

    /**
     * Reverses [lengthMs] ms of [inputPath] from [startMs] into [outputPath]; the sound is reversed
     * too, or dropped when the video is [silent].
     */
    @JvmStatic
    fun buildArgs(inputPath: String, outputPath: String, silent: Boolean, startMs: Long, lengthMs: Int): Array<String> {
        val args = arrayListOf(
            "-ss", MediaUtils.formatTime(startMs), "-t", MediaUtils.formatTime(lengthMs.toLong()),
            "-i", inputPath, "-vf", "reverse"
        )
        if (silent) {
            args.add("-an")
        } else {
            args.add("-af")
            args.add("areverse")
        }
        args.addAll(listOf("-preset", "ultrafast", outputPath))
        return args.toTypedArray()
    }
}
