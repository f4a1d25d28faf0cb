/*
 * One characteristic of an attribute, with its id, name and image.
 */
package com.garrolix.baseapplication.data

class AttributeCharacteristicItem(val id: Int, val name: String, val img: String)
