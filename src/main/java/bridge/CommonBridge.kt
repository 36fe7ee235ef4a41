package bridge

import androidx.annotation.Keep

@Keep
interface CommonBridge
