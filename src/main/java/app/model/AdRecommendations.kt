/*
 * Holds the recommended books as a list, which stays empty when none is given.
 */
package app.model

class AdRecommendations(advertising: List<Advertising> = emptyList(),
                        val recommends: List<Book> = emptyList())
