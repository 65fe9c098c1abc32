/*
 * Immutable news record; Serializable so it can ride in an Intent extra.
 */
package com.drasario.wyjh.Bean

import java.io.Serializable

data class NewsData(
    val url:String,
    val title:String,
    val body:String,
    val name:String,
    val time:String
): Serializable
