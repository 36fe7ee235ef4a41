package oss

import android.content.Context
import androidx.annotation.Keep

/** The object store's client as a service: set up once per process, for production or not. */
@Keep
interface OssService {
    fun initialize(context: Context, isProduct: Boolean)
}
