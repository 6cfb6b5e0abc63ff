// Stand-ins for RevenueCat's StoreProduct, Price and StoreTransaction models (billing is replaced here).
package com.revenuecat.purchases.models

class StoreProduct internal constructor(val id: String, val title: String, val description: String, val price: Price)

class Price internal constructor(val formatted: String, val amountMicros: Long, val currencyCode: String)

/** No purchase ever completes here, so none is made. */
class StoreTransaction private constructor()
