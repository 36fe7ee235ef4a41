package app.error

/** No account is signed in: the back-end gave none for the session's token. */
class AccountNotFoundException : Exception()
