package com.zenletor.core.utils.activityresult

import android.content.Intent

class ActivityResultHelper {
    /**
     * Gets the result of one activity started through [HolderFragment].
     */
    interface Callback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
