/*
 * Decides which budget alert, if any, to raise after a new amount is added, and hands it to
 * viewModel.setNotification. The caller passes the usage percentage before and after the addition
 * together with the raw totals. The thresholds 100, 75, 50 and 25 are tested from the top down,
 * and the first tier that percent reaches while prevPercent was still below it is chosen. Inside a
 * tier, a disabled alert falls through to lower thresholds that were also newly crossed. At most
 * one setNotification call happens per invocation.
 */
package com.pelvato.moneyledgers.viewmodel

import android.graphics.Bitmap

import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.database.pojo.BudgetNotification
import com.pelvato.moneyledgers.database.pojo.BudgetV2

// Sends one alert for the highest enabled threshold crossed between prevPercent and percent
suspend fun AddRecordViewModel.notifyBudgetAlert(
    percent: Float,
    prevPercent: Float,
    notification: BudgetNotification,
    viewModel: AddRecordViewModel,
    budget: BudgetV2,
    budgetCategory: BudgetCategoryV2?,
    totalSpent: Long,
    convertedAmount: Long,
    totalBudget: Long,
    userBitmapNullable: Bitmap?
) {
    // A tier counts only when it is newly crossed, so spending that stays above a threshold sends
    // nothing more. For example, prev 98 and percent 103 enters here, while prev 101 and percent
    // 120 matches no branch at all.
    if (percent >= 100f && prevPercent < 100f) {
        if (notification.alert100 == 1) {
            // The 100 alert receives the overspend: totalBudget 1000, totalSpent 950 and
            // convertedAmount 120 give 950 + 120 - 1000 = 70. percent.toInt() truncates, so 107.9
            // is reported as 107.
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                100,
                totalSpent + convertedAmount - totalBudget,
                percent.toInt(),
                userBitmapNullable
            )
        } else if (notification.alert75 == 1 && prevPercent < 75f) {
            // The fallback tiers pass the remaining amount instead, which goes negative once
            // totalSpent + convertedAmount exceeds totalBudget. The prevPercent check skips a tier
            // that an earlier record already crossed.
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                75,
                totalBudget - totalSpent - convertedAmount,
                percent.toInt(),
                userBitmapNullable
            )
        } else if (notification.alert50 == 1 && prevPercent < 50f) {
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                50,
                totalBudget - totalSpent - convertedAmount,
                percent.toInt(),
                userBitmapNullable
            )
        } else if (notification.alert25 == 1 && prevPercent < 25f) {
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                25,
                totalBudget - totalSpent - convertedAmount,
                percent.toInt(),
                userBitmapNullable
            )
        }
    } else if (percent >= 75f && prevPercent < 75f) {
        // The same cascade runs one tier lower: with prev 30, percent 80, alert75 off and alert50
        // on, the 50 alert is sent and alert25 is never reached.
        if (notification.alert75 == 1) {
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                75,
                totalBudget - totalSpent - convertedAmount,
                percent.toInt(),
                userBitmapNullable
            )
        } else if (notification.alert50 == 1 && prevPercent < 50f) {
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                50,
                totalBudget - totalSpent - convertedAmount,
                percent.toInt(),
                userBitmapNullable
            )
        } else if (notification.alert25 == 1 && prevPercent < 25f) {
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                25,
                totalBudget - totalSpent - convertedAmount,
                percent.toInt(),
                userBitmapNullable
            )
        }
    } else if (percent >= 50f && prevPercent < 50f) {
        if (notification.alert50 == 1) {
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                50,
                totalBudget - totalSpent - convertedAmount,
                percent.toInt(),
                userBitmapNullable
            )
        } else if (notification.alert25 == 1 && prevPercent < 25f) {
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                25,
                totalBudget - totalSpent - convertedAmount,
                percent.toInt(),
                userBitmapNullable
            )
        }
    } else if (percent >= 25f && prevPercent < 25f) {
        // The 25 tier has nothing below it, so crossing 25 with alert25 off sends no notification.
        if (notification.alert25 == 1) {
            viewModel.setNotification(
                viewModel.app,
                budget,
                budgetCategory,
                25,
                totalBudget - totalSpent - convertedAmount,
                percent.toInt(),
                userBitmapNullable
            )
        }
    }
}
