package com.norleren.comic.remote.model

import com.squareup.moshi.Json

/**
 * The reply of v1/popup.list: the pop-up activities to show, in the server's order.
 */
class PopupActListModel(
    @Json(name = "list")
    val list: List<PopupActModel> = emptyList()
)
