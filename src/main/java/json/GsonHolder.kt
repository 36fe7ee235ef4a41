package json

import com.squareup.moshi.Moshi

/**
 * The app's one JSON parser instance.
 */
object GsonHolder {
    private val moshi: Moshi = Moshi.Builder().build()

    fun getInstance(): Moshi = moshi
}
