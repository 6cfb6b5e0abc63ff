// Stand-ins for RevenueCat's PurchasesError and PurchasesErrorCode (billing is replaced here).
package com.revenuecat.purchases

class PurchasesError internal constructor(val code: PurchasesErrorCode, val message: String)

enum class PurchasesErrorCode { PurchaseNotAllowedError }
