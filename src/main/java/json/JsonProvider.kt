package json

import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The JSON parsers the community keeps its data with. Moshi's Kotlin factory comes first: it takes
 * a class's checked-in generated adapter, and reads by reflection a class whose adapter is not there.
 */
object JsonProvider {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private val gson = Gson()

    fun gson(): Gson = gson
}
