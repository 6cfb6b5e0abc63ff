/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.pelvato.moneyledgers.database.pojo;

public class SwitchLedgerEvent {

}
