/*
 * Data for one carousel card: title, drawable resource id for the icon, and a tag.
 */
package com.garrolix.baseapplication.ui.list.adapter

data class CarouselItem(val title: String, val image: Int, val tag: String)
