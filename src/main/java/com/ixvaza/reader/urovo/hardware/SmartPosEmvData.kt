/*
 * Groups card fields such as the PAN, track data and expiry as nullable strings that can be
 * reassigned after construction.
 */
package com.ixvaza.reader.urovo.hardware

/**
 * No property has a default, so callers must pass all sixteen values, using null where one is
 * absent.
 */
data class SmartPosEmvData(
    var pan: String?,
    var arqcData: String?,
    var track1: String?,
    var track2: String?,
    var serviceCode: String?,
    var expireDate: String?,
    var apn: String?,
    var tsi: String?,
    var date:String?,
    var time:String?,
    var cardHolderName:String?,
    var cardOrg: String?,
    var cardSn: String?,
    var currency: String?,
    var applab: String?,
    var reversalData: String?
)
