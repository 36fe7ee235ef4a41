package cn.obbenix.labour_services

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import component.ComponentModule

@Keep
interface LabourComponentInitService {
    fun showWithdrawAuthDialog(content: Context, path: String)

    fun getModule(): ComponentModule
    fun getFindLabourFragment(): Fragment
}
