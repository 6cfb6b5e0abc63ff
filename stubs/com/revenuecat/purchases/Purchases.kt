// Stand-in for RevenueCat's Purchases (billing is replaced here): it always answers unpaid, with no active entitlement,
// and refuses every purchase. The active entitlement ids live in the private field activeEntitlements, which main
// code never fills; only a test may add to it (through reflection).
package com.revenuecat.purchases

import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import java.text.NumberFormat
import java.util.Locale

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    private val activeEntitlements = mutableSetOf<String>()

    internal val customerInfo: CustomerInfo
        get() = CustomerInfo(activeEntitlements.associateWith { EntitlementInfo(it, true) })

    /** One current offering of placeholder packages; a package of n months costs n US dollars. */
    internal val offerings: Offerings
        get() = Offerings(Offering("default", listOf(PackageType.MONTHLY to 1, PackageType.SIX_MONTH to 6, PackageType.ANNUAL to 12).map { (type, months) ->
            val name = type.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
            val price = Price(NumberFormat.getCurrencyInstance(Locale.US).format(months), months * 1_000_000L, "USD")
            Package("\$rc_${type.name.lowercase()}", type, StoreProduct("placeholder_${type.name.lowercase()}", name, "Placeholder plan of $months month(s)", price))
        }))

    /** There is no account to leave. */
    fun logOut() {}

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases(configuration).also { instance = it }

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")
    }
}
