/*
 * Posts a new HomeSwitchLedgerEvent on EventBus's default instance, so subscribers registered for
 * that type receive it.
 */
package com.pelvato.moneyledgers.viewmodel

import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent

import org.greenrobot.eventbus.EventBus

fun AddRecordViewModel.postBookSwitchEvent() {
    EventBus.getDefault()
        .post(
            HomeSwitchLedgerEvent()
        )
}
