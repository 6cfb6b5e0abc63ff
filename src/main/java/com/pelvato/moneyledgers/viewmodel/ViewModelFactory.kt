/*
 * Builds the screen ViewModels for an Android ViewModelProvider. Every ViewModel gets the same
 * Application and the same optional id string that this factory was created with. The provider
 * calls create with the class it wants. create checks a fixed list of candidate classes from top
 * to bottom, builds the first one the requested class can accept, and throws when none fits.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The factory keeps no per-request state, so one instance can serve several create calls. Each
 * ViewModel built this way gets this same id, which may be null.
 */
class ViewModelFactory(private val app: Application, private val id: String?) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom is true when modelClass is the candidate itself or one of its supertypes.
     * So the order of these checks decides the result for broad requests: asking for ViewModel
     * itself matches the first check and returns an AddTransferViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AddTransferViewModel::class.java)) {
            // The cast to T cannot be checked at run time because T is erased; the
            // isAssignableFrom test just above is what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return AddTransferViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(AddRecordViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddRecordViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(AddCategoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddCategoryViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(AddSubcategoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddSubcategoryViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(AddLedgerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddLedgerViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(AddLedgerGroupViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddLedgerGroupViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(AddBudgetViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddBudgetViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(SubcategoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SubcategoryViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(SubcategoryPickerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SubcategoryPickerViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(TransferViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TransferViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(DetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DetailViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(StatisticSubcategoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StatisticSubcategoryViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(BudgetDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BudgetDetailViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(AddRecurringViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddRecurringViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(RecurringDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RecurringDetailViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(BudgetSettingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BudgetSettingViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(BudgetExcludedCategoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BudgetExcludedCategoryViewModel(app, id) as T
        }

        if (modelClass.isAssignableFrom(BudgetViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BudgetViewModel(app, id) as T
        }

        // Reached only when the requested class is neither one of the listed ViewModels nor a
        // supertype of one, so the provider call fails instead of returning a ViewModel.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
