/*
 * Posts a new HomeSwitchLedgerEvent on EventBus's default instance, the same event
 * postBookSwitchEvent posts.
 */
package com.pelvato.moneyledgers.viewmodel

import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent

import org.greenrobot.eventbus.EventBus

fun AddRecordViewModel.postBookGroupSwitchEvent() {
    EventBus.getDefault()
        .post(
            HomeSwitchLedgerEvent()
        )
}
