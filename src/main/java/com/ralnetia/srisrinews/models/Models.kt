/*
 * Groups one quote's text, author, category, id and image as strings that default to empty.
 */
package com.ralnetia.srisrinews.models

object Models {

    data class FavouriteListModel(
        var Quotes: String = "",
        var AuthorName: String = "",
        var Category: String = "",
        var QuoteId: String = "",
        var Image: String = ""
    )

}
