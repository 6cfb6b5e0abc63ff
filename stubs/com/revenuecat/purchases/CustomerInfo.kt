// Stand-ins for RevenueCat's CustomerInfo and EntitlementInfo (billing is replaced here): entitlements by id.
package com.revenuecat.purchases

class CustomerInfo internal constructor(val entitlements: Map<String, EntitlementInfo>)

class EntitlementInfo internal constructor(val identifier: String, val isActive: Boolean)
