package config

import androidx.annotation.Keep

/** The app's build settings as a service: the environment it was built for (dev, test, pre or release). */
@Keep
interface AppConfig {
    fun environment(): String?

    /** Whether this is the production build. */
    fun isProduct(): Boolean
}
