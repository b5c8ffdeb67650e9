package app.model

/** The screens also import the recommended book group as BookCategory. */
typealias BookCategory = BookGroup
