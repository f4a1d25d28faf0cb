/*
 * One slide of the monograph gallery: an image reference, resolved offline or against the content
 * bucket, and its caption.
 */
package com.garrolix.baseapplication.ui.monograph.adapter

class MonographImage(val image: String, val comment: String)
