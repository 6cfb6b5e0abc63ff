/*
 * A class with no members, whose instances carry no data beyond their type.
 */
package com.pelvato.moneyledgers.database.pojo

class HomeSwitchLedgerEvent
