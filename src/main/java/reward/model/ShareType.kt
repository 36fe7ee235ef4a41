package reward.model

/** Where a labour is shared: the mini-program card or the poster. */
enum class ShareType { SHARE_APPLET, SHARE_POSTER }
