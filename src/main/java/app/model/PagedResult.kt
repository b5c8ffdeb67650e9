package app.model

/** The data mappers also name a server page of items PagedResult. */
typealias PagedResult<T> = Pagination<T>
