/*
 * Vote record for a book; every field defaults to 0, so an empty JSON object decodes to all zeros.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VoteModel(
    @Json(name = "book_id") var bookId: Int = 0,
    @Json(name = "vote_num") var quantity: Int = 0,
    @Json(name = "vote_type") var type: Int = 0
)
