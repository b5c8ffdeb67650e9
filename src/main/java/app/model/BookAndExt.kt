package app.model

/** A book on the shelf or in the history with its reading state; the screens also call it BookAndExt. */
typealias BookAndExt = ReadingHistory
