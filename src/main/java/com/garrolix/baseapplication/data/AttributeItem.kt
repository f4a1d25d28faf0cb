/*
 * An attribute with its id, name and the characteristics grouped under it.
 */
package com.garrolix.baseapplication.data

class AttributeItem(val id: Int, val name: String, val attributesCharacteristics: ArrayList<AttributeCharacteristicItem>)
