package auth

/** Where a worker stands for taking labour: real name first, then a certified work type. */
enum class AuthState { NOT_REAL_AUTH, NOT_CERTIFY, IN_CERTIFYING, CERTIFY_REJECT, CERTIFIED }
