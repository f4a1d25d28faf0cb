package com.garrolix.baseapplication.data.model

/** set: -1 = the whole app_section, else only the files mapped to this product. */
data class InAppProductItem(
    val id: Int,
    val id_android: String,
    val app_section: String,
    val type: String,
    val set: Int,
    val file_set: Int
) {
    val isSubscription get() = type == "subscription"
}
