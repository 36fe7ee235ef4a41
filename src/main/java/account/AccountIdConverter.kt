package account

/** An IM account ("<personId>_<app>") to the person id the back-end takes. */
object AccountIdConverter {
    fun convert(accountId: String?): Long? = accountId?.substringBefore('_')?.toLongOrNull()
}
