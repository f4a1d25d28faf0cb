package com.garrolix.baseapplication.data.model

/** prefix fills {FILENAME} of firebase_models_endpoint; name is "locale:text|…". */
class ARModelItem(val prefix: String, val name: String)
