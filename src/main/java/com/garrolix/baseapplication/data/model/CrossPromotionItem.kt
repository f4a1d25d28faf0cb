/*
 * One promoted app: its display name, image and package name.
 */
package com.garrolix.baseapplication.data.model

class CrossPromotionItem(val name: String, val image: String, val packageName: String)
