package user

/** The real-name authentication service. */
interface AuthService
