package app.tag

/**
 * Settings and cache upkeep; CacheFactoryHolder implements it.
 */
interface EmptyRepository
