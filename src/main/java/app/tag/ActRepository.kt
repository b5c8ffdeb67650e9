package app.tag

/**
 * Popup acts; PopupRepository implements it.
 */
interface ActRepository
