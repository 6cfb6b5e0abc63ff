/*
 * Mutable pair of a code string and its Float exchange rate.
 */
package com.pelvato.moneyledgers.database.pojo

class ExchangeRate(
    var code: String,
    var rate: Float
)
