package com.garrolix.baseapplication.data.model

/**
 * set: -1 = the whole app_section, else only the files mapped to this product. secondary: of the
 * secondary collection. title, description, sales_tag: "locale:text|…"; image, video: asset paths.
 */
data class InAppProductItem(
    val id: Int,
    val id_android: String,
    val app_section: String,
    val type: String,
    val set: Int,
    val file_set: Int,
    val secondary: Boolean = false,
    val title: String = "",
    val description: String = "",
    val sales_tag: String? = null,
    val image: String? = null,
    val video: String? = null
) {
    val isSubscription get() = type == "subscription"
}
