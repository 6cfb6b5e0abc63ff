// Stand-ins for RevenueCat's Offerings, Offering, Package and PackageType (billing is replaced here).
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings internal constructor(val current: Offering?)

class Offering internal constructor(val identifier: String, val availablePackages: List<Package>)

class Package internal constructor(val identifier: String, val packageType: PackageType, val product: StoreProduct)

enum class PackageType { MONTHLY, TWO_MONTH, THREE_MONTH, SIX_MONTH, ANNUAL }
