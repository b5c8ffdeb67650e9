package app.tag

/**
 * Sign-in; LoginRepository implements it.
 */
interface AuthRepository
