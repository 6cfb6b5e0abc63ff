/*
 * Loads the current RevenueCat offering once, when the view model is created, then publishes its
 * packages and preselects an annual one; setSelected lets the screen change that choice.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.getOfferingsWith

class PremiumProductViewModel(app: Application) : AndroidViewModel(app) {
	private var _product = MutableLiveData<List<Package>>(listOf())
	private var _selectedProduct = MutableLiveData<Package?>(null)
	
	val product: LiveData<List<Package>>
		get() = _product
	val selectedProduct: LiveData<Package?>
		get() = _selectedProduct
	
	init {
		Purchases.sharedInstance.getOfferingsWith {
			val current = it.current
			current?.let { offer ->
				offer.availablePackages?.let { list ->
					_product.value = list
					// If several packages are ANNUAL, the last one in the list stays selected; if
					// none are, the selection remains null.
					list.forEach { packages ->
						if (packages.packageType == PackageType.ANNUAL) {
							setSelected(packages)
						}
					}
				}
			}
		}
	}
	
	/**
	 * Assigns LiveData.value directly, so it must be called on the main thread.
	 */
	fun setSelected(pack: Package) {
		_selectedProduct.value = pack
	}
}
