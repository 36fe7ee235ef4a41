// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, not served; its ffmpeg is a native library that can't
// load here): a command runs nothing and ends in error, as on a device without the codec.
package io.microshow.rxffmpeg

class RxFFmpegInvoke private constructor() {
    /** Told how a command ended. */
    interface IFFmpegListener {
        fun onError(message: String) {}
    }

    /** Runs an ffmpeg command line; 0 when it succeeded. */
    fun runCommand(command: Array<String>, listener: IFFmpegListener?): Int {
        listener?.onError("ffmpeg is not available")
        return 1
    }

    companion object {
        private val instance = RxFFmpegInvoke()

        @JvmStatic
        fun getInstance() = instance
    }
}
