package cn.obbenix.labour_services

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
interface LabourComponentInitService {
    fun showWithdrawAuthDialog(content: Context, path: String)

    // fun getModule(): component.ComponentModule — left out: that type is not in the build yet
    fun getFindLabourFragment(): Fragment
}
