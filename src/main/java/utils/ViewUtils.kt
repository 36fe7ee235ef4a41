package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object ViewUtils {
    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    fun dialPhone(context: Context, phone: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
