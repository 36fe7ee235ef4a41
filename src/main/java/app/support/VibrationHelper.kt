/*
 * Triggers short device vibrations, choosing the API by Android version: from S the default
 * vibrator comes from VibratorManager, earlier from the deprecated Vibrator service.
 * vibrateOrCancel tolerates a missing service and can also cancel, while vibrateFor only vibrates
 * for the given length.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object VibrationHelper {

    /**
     * 统一处理振动逻辑（支持开启/关闭）
     * @param context Context
     * @param milliseconds 振动时长（毫秒）
     * @param isVibrationOn 是否开启振动（true=振动，false=取消振动）
     */
    fun vibrateOrCancel(
        context: Context,
        milliseconds: Long = 50L,
        isVibrationOn: Boolean = true
    ) {
        // A null service on either path ends the call silently with no vibration.
        val vibrator = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
                vibratorManager?.defaultVibrator
            }
            else -> {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            }
        } ?: return

        when {
            // From O a one-shot effect at default amplitude is used; createOneShot rejects a
            // duration of zero or less with IllegalArgumentException.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                if (isVibrationOn) {
                    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.cancel()
                }
            }
            else -> {
                @Suppress("DEPRECATION")
                if (isVibrationOn) {
                    vibrator.vibrate(milliseconds)
                } else {
                    vibrator.cancel()
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun vibrateFor(context: Context, milliseconds: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The casts here are non-null, so a missing service throws instead of returning, and
            // the deprecated vibrate(long) is used on every version.
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }.vibrate(milliseconds)
    }

}
